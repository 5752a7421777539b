/*
 * Shows a goods item's title and picture in a centred pop, bound once in the constructor from the
 * given data, with no controls other than a tap that closes it.
 */
package com.brarofen.usercenter.shop.leyuanshop.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData;

import razerdp.basepopup.BasePopupWindow;

/**
 * The game shop's large skin preview: the goods' picture and name; a tap closes it.
 */
public class GameGoosSpinePreviewtPop extends BasePopupWindow {

    public GameGoosSpinePreviewtPop(Context context, SubShoppingServiceData data) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        ((TextView) findViewById(R.id.tvPreviewName)).setText(data.getTitle());
        GlideTools.loadImageFitXy(context, data.getIcon(), (ImageView) findViewById(R.id.ivPreviewGoods));
        // Tapping llPreviewRoot dismisses the pop.
        findViewById(R.id.llPreviewRoot).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        // The constructor looks up tvPreviewName, ivPreviewGoods and llPreviewRoot without null
        // checks, so this layout must contain all three.
        return createPopupById(R.layout.uc_pop_goods_spine_preview);
    }
}
