/*
 * Shows a centred popup with a user's nickname and avatar and plays an SVGA animation from the
 * given data. It closes itself when the animation loader's callback fires. The constructor looks
 * up the views first and then fills them. With null data it dismisses at once, and on dismiss the
 * animation is stopped and cleared.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.typebean.TypeId33Type52;
import com.brarofen.chatroom.utils.SvgnImageUtils;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 爵位展示弹窗
 */
public class BaseKnighthoodPop extends BasePopupWindow {
    private TextView tv_name;
    private SVGAImageView siv_image_pic;
    private RoundImageView riv_header;
    private TypeId33Type52.DataBeanX dataBeanX;
    private Context context;

    public BaseKnighthoodPop(Context context,  TypeId33Type52.DataBeanX dataBeanX) {
        super(context);
        this.context = context;
        this.dataBeanX = dataBeanX;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_transparent);
        // Despite its name, initListener only looks up views; it has to run before initData uses
        // them.
        initListener();
        initData();
    }

    /**
     * 打开时候 动画
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow();
    }


    /**
     * 关闭时候 动画
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_knighthood);
    }


    private void initListener() {
        siv_image_pic = findViewById(R.id.siv_image_pic);
        riv_header = findViewById(R.id.riv_header);
        tv_name = findViewById(R.id.tv_name);

    }

    private void initData() {
        if (null != dataBeanX) {
            tv_name.setText(dataBeanX.getNickname());
            GlideTools.loadImageCenterCrop(context, dataBeanX.getAvatar(), riv_header, 0, 1);
            // The callback closes the popup, guarded by isShowing so a popup already closed isn't
            // dismissed again.
            SvgnImageUtils.getInstance().loadSvgnNetByParameter(SVGAParser.Companion.shareParser(), siv_image_pic
                    , dataBeanX.getSvga_app(), 1, view -> {
                        if (isShowing()) {
                            dismiss();
                        }
                    });
        } else {
            // Runs from the constructor, so a null payload never leaves a visible popup.
            dismiss();
        }
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // Stops playback and clears the view so the animation doesn't keep running after the popup
        // closes.
        if (null != siv_image_pic) {
            siv_image_pic.stopAnimation();
            siv_image_pic.clear();
        }
    }
}
