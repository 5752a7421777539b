/*
 * Keeps a sliding window of avatar URLs in a horizontal row. putData copies the list into
 * mAvatars, puts its first entries into mShown, which is the adapter's data, and sets mNext to the
 * next index to come in. mMoveRunnable then drops the head of mShown, appends mAvatars[mNext] and
 * posts itself again after MOVE_INTERVAL ms. putData, onResume and onAttachedToWindow start the
 * cycle through startMoving; onPause, onDestroy and detaching cancel it. Nothing here adds the
 * view as a lifecycle observer; onDestroy only removes it.
 */
package com.brarofen.commonlist.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarofen.android.uitl.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of round avatars on a room card. It shows the first mStartAnimCount avatars; when there
 * are more, every interval the first one leaves and the next one of the list (round and round)
 * comes in at the end. The moving pauses while its lifecycle owner is paused and stops when it is
 * destroyed.
 */
public class AutoMoveItemRecyclerView extends RecyclerView implements DefaultLifecycleObserver {
    private static final long MOVE_INTERVAL = 2000L;

    private final List<String> mAvatars = new ArrayList<>();
    private final List<String> mShown = new ArrayList<>();
    private final AvatarAdapter mAdapter = new AvatarAdapter();
    private int mStartAnimCount = 3;
    /**
     * Index in mAvatars of the next avatar to append; it wraps to 0 past the end.
     */
    private int mNext;
    /**
     * The runnable and startMoving both check this flag, so a move that is already queued does
     * nothing while paused.
     */
    private boolean mPaused;

    private final Runnable mMoveRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the loop without posting again once every avatar fits, e.g. 3 avatars with
            // mStartAnimCount 3.
            if (mPaused || mAvatars.size() <= mShown.size()) {
                return;
            }
            // Removing the head before appending keeps mShown the same size, so one item leaves at
            // the start and one comes in at the end.
            mShown.remove(0);
            mAdapter.notifyItemRemoved(0);
            mShown.add(mAvatars.get(mNext));
            mAdapter.notifyItemInserted(mShown.size() - 1);
            // Example with 5 avatars and 3 shown: [0,1,2] mNext 3 → [1,2,3] mNext 4 → [2,3,4]
            // mNext 0 → [3,4,0] mNext 1, so the window never holds one avatar twice.
            mNext = (mNext + 1) % mAvatars.size();
            postDelayed(this, MOVE_INTERVAL);
        }
    };

    public AutoMoveItemRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AutoMoveItemRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoMoveItemRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(mAdapter);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Side of one avatar, in dp.
     */
    protected int getAvatarSizeDp() {
        return 20;
    }

    /**
     * How far an avatar lies over the one before it, in dp.
     */
    protected int getAvatarOverlapDp() {
        return 6;
    }

    public int getMStartAnimCount() {
        return mStartAnimCount;
    }

    /**
     * How many avatars are on show at once.
     */
    public void setMStartAnimCount(int count) {
        this.mStartAnimCount = count;
    }

    /**
     * Shows these avatar addresses, starting over from the first; a null list shows none.
     */
    public void putData(@Nullable List<String> avatars) {
        // Cancels a queued move so it cannot slide the old window after the lists are replaced.
        removeCallbacks(mMoveRunnable);
        mAvatars.clear();
        mShown.clear();
        if (avatars != null) {
            mAvatars.addAll(avatars);
        }
        // mStartAnimCount capped by the list size; a later setMStartAnimCount takes effect only at
        // the next putData.
        int count = Math.min(mStartAnimCount, mAvatars.size());
        mShown.addAll(mAvatars.subList(0, count));
        // count % size is 0 when the whole list fits, and the empty check avoids a division by
        // zero.
        mNext = mAvatars.isEmpty() ? 0 : count % mAvatars.size();
        mAdapter.notifyDataSetChanged();
        startMoving();
    }

    private void startMoving() {
        // Removing before posting keeps at most one move queued when several callers start it.
        removeCallbacks(mMoveRunnable);
        if (!mPaused && mAvatars.size() > mShown.size()) {
            postDelayed(mMoveRunnable, MOVE_INTERVAL);
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        mPaused = false;
        startMoving();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        mPaused = true;
        removeCallbacks(mMoveRunnable);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        removeCallbacks(mMoveRunnable);
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mMoveRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startMoving();
    }

    private class AvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            int size = DimensionUtil.dp2px(getAvatarSizeDp());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
            lp.setMarginStart(-DimensionUtil.dp2px(getAvatarOverlapDp()));
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) imageView.getLayoutParams();
            // The first position gets no overlap, so the row starts at its edge; the margin is set
            // on every bind because holders are reused at any position.
            lp.setMarginStart(position == 0 ? 0 : -DimensionUtil.dp2px(getAvatarOverlapDp()));
            imageView.setLayoutParams(lp);
            Glide.with(imageView).load(mShown.get(position)).circleCrop().into(imageView);
        }

        @Override
        public int getItemCount() {
            return mShown.size();
        }
    }
}
