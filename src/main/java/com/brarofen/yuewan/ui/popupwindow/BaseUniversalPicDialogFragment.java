/*
 * A dialog fragment that shows a generic home picture from a DataBean. It sizes the picture from
 * the screen and the picture's stored width and height, the same way as the room-invitation
 * dialog. The hooks find the picture and the close button and set this as their listener. initData
 * sizes and loads the picture, or closes when there is nothing to show. Tapping the picture hands
 * the whole DataBean to BaseUniversalInter before closing; the close button or a touch outside
 * only closes.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.R;
import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.yuewan.entity.HomeTipsBean;

/**
 * 首页通用图片弹窗（DialogFragment 版，与 BaseUniversalPicPop 相同）：点图片把整条 DataBean 交给
 * BaseUniversalInter 并关闭，点关闭或弹窗外只关闭。
 */
public class BaseUniversalPicDialogFragment extends TWBaseDialogFragment implements View.OnClickListener {
    private RequestOptions options = new RequestOptions()
            .placeholder(R.color.base_transparent) // 占位图
            .error(R.color.base_transparent) // 报错图
            .fallback(R.color.base_transparent) // url为空的图
            .fitCenter()
            .priority(Priority.IMMEDIATE)  // 优先级
            .diskCacheStrategy(DiskCacheStrategy.ALL); // 缓存源资源和转换后的资源

    private Context mContext;
    /**
     * The picture's fields sit under getData(), but the callback receives the whole bean.
     */
    private HomeTipsBean.DataBean dataBean;
    /**
     * May be null; a picture tap then only closes the dialog.
     */
    private BaseUniversalInter baseUniversalInter;

    private ImageView iv_imageview;
    private ImageView iv_close_pop;

    public BaseUniversalPicDialogFragment(Context context, HomeTipsBean.DataBean dataBean, BaseUniversalInter baseUniversalInter) {
        super(context);
        this.mContext = context;
        this.dataBean = dataBean;
        this.baseUniversalInter = baseUniversalInter;
    }

    @Override
    protected int getLayoutRes() {
        return com.brarofen.yuewan.R.layout.dialog_universal_pic;
    }

    @Override
    protected void initView(View view) {
        iv_imageview = view.findViewById(com.brarofen.yuewan.R.id.iv_imageview);
        iv_close_pop = view.findViewById(com.brarofen.yuewan.R.id.iv_close_pop);
    }

    @Override
    protected void initListener() {
        iv_close_pop.setOnClickListener(this);
        iv_imageview.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without the picture's data the dialog closes at once and loads nothing.
        if (dataBean == null || dataBean.getData() == null) {
            dismiss();
            return;
        }
        int screenWidth = DimensionUtil.screenWidth();
        int screenHeight = DimensionUtil.screenHeight();
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
        // 横屏或宽高比不小于0.75时按半屏宽缩放，否则按屏宽减去边距缩放
        if (screenWidth >= screenHeight || (float) screenWidth / (float) screenHeight >= 0.75f) {
            p.width = screenWidth / 2;
            p.height = (int) ((p.width * dataBean.getData().getHeight() * 1.0) / dataBean.getData().getWidth());
        } else {
            // In portrait under 0.75, the height starts as the screen width minus 100 dp, e.g.
            // 1080 - 300 = 780 at density 3. It is then scaled by height over width, so a 600x900
            // picture gives 780 * 900 / 600 = 1170, and p.width keeps its layout value.
            p.height = screenWidth - DimensionUtil.dp2px(100);
            p.height = (int) ((p.height * dataBean.getData().getHeight() * 1.0) / dataBean.getData().getWidth());
        }
        iv_imageview.setLayoutParams(p);
        // The transparent options leave the sized area blank for a null or failing picture URL.
        GlideTools.glideLoadeCrossFade300(mContext, dataBean.getData().getPic(), iv_imageview, options);
    }

    @Override
    protected boolean isCancelableOutside() {
        // Lets a touch outside the dialog close it without calling the callback.
        return true;
    }

    @Override
    public float getDimAmount() {
        // Dims the screen behind the dialog by 30 percent.
        return 0.3f;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.brarofen.yuewan.R.id.iv_close_pop) {
            dismiss();
        } else if (id == com.brarofen.yuewan.R.id.iv_imageview) {
            // The callback runs while the dialog still shows, then it closes.
            if (baseUniversalInter != null) {
                baseUniversalInter.updateSure(dataBean);
            }
            dismiss();
        }
    }

    /**
     * Told of a picture tap, with the whole entry.
     */
    public interface BaseUniversalInter {
        void updateSure(HomeTipsBean.DataBean dataBean);
    }
}
