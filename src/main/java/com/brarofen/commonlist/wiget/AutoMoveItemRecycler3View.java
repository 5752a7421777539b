/*
 * Fills in AutoMoveItemRecyclerView's two size hooks with fixed dp values; all three constructors
 * simply pass through to the parent.
 */
package com.brarofen.commonlist.wiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The moving avatar row of {@link AutoMoveItemRecyclerView} with smaller avatars lying less over
 * each other.
 */
public class AutoMoveItemRecycler3View extends AutoMoveItemRecyclerView {

    public AutoMoveItemRecycler3View(@NonNull Context context) {
        super(context);
    }

    public AutoMoveItemRecycler3View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMoveItemRecycler3View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getAvatarSizeDp() {
        // 18 dp, four less than AutoMoveItemRecycler2View returns.
        return 18;
    }

    @Override
    protected int getAvatarOverlapDp() {
        // 4 dp, under a quarter of the 18 dp avatar size.
        return 4;
    }
}
