/*
 * A centred popup over the base_30black background that shows a result image given by the server.
 * The constructor stores its arguments, then finds the views, sets the click listeners and starts
 * the image load, in that order, because each step uses the fields the one before set. A tap on
 * the image tells FirstStrokeSuccessBack and then dismisses; a tap on the close area or outside
 * only dismisses.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.R;
import com.brarofen.android.uitl.bitmap.GlideTools;

import razerdp.basepopup.BasePopupWindow;

/**
 * 首充成功弹窗：显示服务端给的结果图片，点图片通知调用方（进入首充房间）并关闭，点关闭只关闭。
 */
public class BaseFirstStrokeSuccessPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private String imageResult;
    private FirstStrokeSuccessBack successBack;
    private ImageView iv_imageview;
    private RelativeLayout rl_close_pop;
    /**
     * Transparent placeholder, error and fallback keep the pop blank instead of showing a broken
     * picture while loading, on failure or for a null URL. fitCenter keeps the whole image
     * visible.
     */
    private RequestOptions options = new RequestOptions().placeholder(R.color.base_transparent).error(R.color.base_transparent)
            .fallback(R.color.base_transparent).fitCenter().priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL);

    public BaseFirstStrokeSuccessPop(Context context, String imageResult, FirstStrokeSuccessBack successBack) {
        super(context);
        mContext = context;
        this.imageResult = imageResult;
        this.successBack = successBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_30black);
        // A touch outside dismisses without calling the callback.
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        // The layout comes from the app's R, while the imported com.brarofen.android.R supplies
        // only the colours used here.
        return createPopupById(com.brarofen.yuewan.R.layout.pop_chongzhi_success);
    }

    private void initView() {
        iv_imageview = findViewById(com.brarofen.yuewan.R.id.iv_imageview);
        rl_close_pop = findViewById(com.brarofen.yuewan.R.id.rl_close_pop);
    }

    private void initListener() {
        rl_close_pop.setOnClickListener(this);
        iv_imageview.setOnClickListener(this);
    }

    private void initData() {
        GlideTools.glideLoadeCrossFade300(mContext, imageResult, iv_imageview, options);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.brarofen.yuewan.R.id.rl_close_pop) {
            dismiss();
        } else if (id == com.brarofen.yuewan.R.id.iv_imageview) {
            if (successBack != null) {
                // The callback runs before dismiss, so the caller acts while the pop still shows.
                successBack.clickFirstStrokeSuccess();
            }
            dismiss();
        }
    }

    /**
     * The caller implements this to react to a tap on the result image; it gets no arguments.
     */
    public interface FirstStrokeSuccessBack {
        void clickFirstStrokeSuccess();
    }
}
