/*
 * A dropdown popup that shows HeroType names as a radio-style list. showBelow sizes the popup to
 * the anchor and measures the content. It then snapshots and blurs the screen area where the popup
 * will appear, and places that image behind the list. Tapping a different row records the new
 * position, dismisses the popup and then tells the selection listener; tapping the checked row
 * only dismisses. Every dismiss call, from any path, is reported to the dismiss listener.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.chatroom.R;

import java.util.List;

public class HeroTypePopupWindow extends PopupWindow {
    
    private final Context context;
    private final View contentView;
    private final RecyclerView rvHeroType;
    private final HeroTypeAdapter adapter;
    private OnHeroTypeSelectedListener listener;
    private OnHeroTypeDismissListener dismissListener;
    /**
     * This is the checked row index. It starts at 0, so the first row is checked until
     * setSelectedPosition or a tap changes it.
     */
    private int selectedPosition = 0;
    
    public interface OnHeroTypeSelectedListener {
        void onSelected(HeroType type, int position);
    }
    
    public interface OnHeroTypeDismissListener {
        void onDismiss();
    }
    
    /**
     * An immutable value holding a display name, a type string and a subtype number, which is
     * handed back to the listener on selection.
     */
    public static class HeroType {
        private final String name;
        private final String type;
        private final int subType;
        
        public HeroType(String name, String type, int subType) {
            this.name = name;
            this.type = type;
            this.subType = subType;
        }
        
        public String getName() {
            return name;
        }
        
        public String getType() {
            return type;
        }
        
        public int getSubType() {
            return subType;
        }
    }
    
    public HeroTypePopupWindow(Context context, List<HeroType> heroTypes) {
        super(context);
        this.context = context;
        
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_hero_type_list, null);
        setContentView(contentView);
        
        // The 98dp width only applies until showBelow replaces it with the anchor's width.
        setWidth(DimensionUtil.dp2px(98f));
        
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets the focusable, outside-touchable window close on outside
        // touches and on back.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
        rvHeroType = contentView.findViewById(R.id.rv_hero_type);

        rvHeroType.setLayoutManager(new LinearLayoutManager(context));
        // The adapter keeps the caller's list rather than copying it, and a null list shows no
        // rows.
        adapter = new HeroTypeAdapter(heroTypes);
        rvHeroType.setAdapter(adapter);
    }
    
    public void setOnHeroTypeSelectedListener(OnHeroTypeSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnHeroTypeDismissListener(OnHeroTypeDismissListener listener) {
        this.dismissListener = listener;
    }
    
    /**
     * The full notify redraws every radio button so that only the new position appears checked.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
    
    public void showBelow(View anchor) {
        int width = anchor.getWidth();
        setWidth(width);

        // The content is measured at the exact anchor width with unbounded height, which gives the
        // popup's natural height before it is shown. The capture needs that height.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthMeasureSpec, heightMeasureSpec);
        int contentHeight = contentView.getMeasuredHeight();

        int[] anchorLoc = new int[2];
        anchor.getLocationInWindow(anchorLoc);
        int captureLeft = anchorLoc[0];
        // The extra 4 matches the offsetY passed to showAsDropDown, so the captured strip is the
        // one the popup will cover.
        int captureTop = anchorLoc[1] + anchor.getHeight() + 4;

        Bitmap blurredBitmap = captureRegionAndBlur(
            anchor.getRootView(),
            captureLeft,
            captureTop,
            width,
            contentHeight
        );

        // When no blurred image is available, the plain content view is shown unchanged.
        if (blurredBitmap != null) {
            android.widget.FrameLayout container = new android.widget.FrameLayout(context);
            
            android.widget.ImageView bgImageView = new android.widget.ImageView(context);
            bgImageView.setImageBitmap(blurredBitmap);
            bgImageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            container.addView(bgImageView, new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT
            ));
            
            // A view can have only one parent. On a second showBelow the content is still inside
            // the previous container, and addView would throw without this detach.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            // The content is made transparent so the blurred image behind it shows through.
            contentView.setBackgroundColor(Color.TRANSPARENT);
            container.addView(contentView, new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT
            ));
            
            setContentView(container);
        }

        int offsetY = 4;
        showAsDropDown(anchor, 0, offsetY);
    }
    
    private Bitmap captureRegionAndBlur(View rootView, int left, int top, int width, int height) {
        try {
            int rootWidth = rootView.getWidth();
            int rootHeight = rootView.getHeight();
            
            // Views that are not yet laid out report a size of 0, and a bitmap cannot have a zero
            // dimension, so null is returned instead.
            if (rootWidth <= 0 || rootHeight <= 0 || width <= 0 || height <= 0) {
                return null;
            }
            
            android.graphics.Bitmap screenBitmap = android.graphics.Bitmap.createBitmap(
                rootWidth,
                rootHeight,
                android.graphics.Bitmap.Config.ARGB_8888
            );
            android.graphics.Canvas canvas = new android.graphics.Canvas(screenBitmap);
            rootView.draw(canvas);

            // The region is clipped to the snapshot. With a root 1080 wide, left 1000 and width
            // 200, captureWidth becomes 80.
            int captureLeft = Math.max(0, left);
            int captureTop = Math.max(0, top);
            int captureWidth = Math.min(width, screenBitmap.getWidth() - captureLeft);
            int captureHeight = Math.min(height, screenBitmap.getHeight() - captureTop);
            
            // A region that lies wholly outside the snapshot yields nothing, so the large bitmap
            // is freed before returning.
            if (captureWidth <= 0 || captureHeight <= 0) {
                screenBitmap.recycle();
                return null;
            }
            
            android.graphics.Bitmap regionBitmap = android.graphics.Bitmap.createBitmap(
                screenBitmap, captureLeft, captureTop, captureWidth, captureHeight
            );

            // The full-screen bitmap is the largest allocation, so it is recycled as soon as the
            // crop exists.
            screenBitmap.recycle();

            android.graphics.Bitmap blurredBitmap = blurBitmap(regionBitmap, 25f);

            regionBitmap.recycle();
            
            return blurredBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private android.graphics.Bitmap blurBitmap(android.graphics.Bitmap bitmap, float radius) {
        // The output bitmap takes the input's size and config, so both allocations match for the
        // blur.
        android.graphics.Bitmap output = android.graphics.Bitmap.createBitmap(bitmap);
        
        android.renderscript.RenderScript rs = android.renderscript.RenderScript.create(context);
        android.renderscript.ScriptIntrinsicBlur blurScript = 
            android.renderscript.ScriptIntrinsicBlur.create(rs, 
                android.renderscript.Element.U8_4(rs));
        
        android.renderscript.Allocation input = 
            android.renderscript.Allocation.createFromBitmap(rs, bitmap);
        android.renderscript.Allocation output2 = 
            android.renderscript.Allocation.createFromBitmap(rs, output);
        
        // ScriptIntrinsicBlur accepts radii only up to 25, so larger requests are capped there.
        float adjustedRadius = Math.min(radius, 25f);
        blurScript.setRadius(adjustedRadius);
        
        blurScript.setInput(input);
        blurScript.forEach(output2);
        // The blur writes into the output allocation, and copyTo moves those pixels into the
        // returned bitmap.
        output2.copyTo(output);
        
        // Destroying the RenderScript context after each blur frees its resources, since a new one
        // is created on every call.
        rs.destroy();
        
        return output;
    }
    
    @Override
    public void dismiss() {
        // PopupWindow routes outside touches and back through dismiss, so the listener hears about
        // every close, including those after a selection.
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
    
    private class HeroTypeAdapter extends RecyclerView.Adapter<HeroTypeAdapter.VH> {
        private final List<HeroType> data;
        
        HeroTypeAdapter(List<HeroType> data) {
            this.data = data;
        }
        
        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_hero_type_popup, parent, false);
            return new VH(v);
        }
        
        @Override
        public void onBindViewHolder(VH holder, int position) {
            HeroType item = data.get(position);
            holder.tvName.setText(item.getName());

            // Only the row at selectedPosition is checked, and the others are cleared, which
            // resets recycled holders.
            holder.rbCheck.setChecked(position == selectedPosition);

            holder.itemView.setOnClickListener(v -> {
                // The holder's current adapter position is read at click time, because the bound
                // position can be stale after data changes.
                int pos = holder.getAdapterPosition();
                // A holder with no position, or a tap on the row already checked, only closes the
                // popup, and the selection listener is not called.
                if (pos == RecyclerView.NO_POSITION || pos == selectedPosition) {
                    dismiss();
                    return;
                }
                selectedPosition = pos;
                notifyDataSetChanged();
                // The popup closes before onSelected runs, so the dismiss listener always fires
                // before the selection listener.
                dismiss();
                if (listener != null) {
                    listener.onSelected(data.get(pos), pos);
                }
            });
        }
        
        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }
        
        class VH extends RecyclerView.ViewHolder {
            TextView tvName;
            RadioButton rbCheck;
            
            VH(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_hero_type_name);
                rbCheck = itemView.findViewById(R.id.rb_hero_type);
            }
        }
    }
}
