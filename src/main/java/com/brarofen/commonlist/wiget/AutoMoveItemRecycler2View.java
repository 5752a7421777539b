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
 * The moving avatar row of {@link AutoMoveItemRecyclerView} with larger avatars lying further
 * over each other.
 */
public class AutoMoveItemRecycler2View extends AutoMoveItemRecyclerView {

    public AutoMoveItemRecycler2View(@NonNull Context context) {
        super(context);
    }

    public AutoMoveItemRecycler2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMoveItemRecycler2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getAvatarSizeDp() {
        // 22 dp, four more than AutoMoveItemRecycler3View returns.
        return 22;
    }

    @Override
    protected int getAvatarOverlapDp() {
        // 8 dp, more than a third of the 22 dp avatar size.
        return 8;
    }
}
