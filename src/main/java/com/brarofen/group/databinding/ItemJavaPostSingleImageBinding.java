/*
 * Gives typed access to the views of a post-list item layout that shows one image, so callers
 * reach each view through a field rather than by id. An instance comes from either inflate
 * overload, which inflates the layout and passes its root to bind, or from calling bind on a view
 * already inflated from that layout. bind looks up every required view by id and builds the object
 * only when all are found; otherwise it throws an exception naming the first id that was missing.
 * All fields are final and set once in the private constructor, so an instance keeps pointing at
 * the same views for its whole life.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implementing ViewBinding obliges the class to expose getRoot, which lets code that only knows
 * the interface reach the root view.
 */
public final class ItemJavaPostSingleImageBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot; bind casts the view it receives to
     * ConstraintLayout, so the layout's outermost element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field below is non-null once an instance exists, because bind returns only
     * after each of its lookups has found a view.
     */
    @NonNull
    public final ConstraintLayout clTopHeader;

    @NonNull
    public final ConstraintLayout clUserOnLine;

    @NonNull
    public final FrameLayout flLikePost;

    @NonNull
    public final FrameLayout flReplayPost;

    @NonNull
    public final FrameLayout flSharedPost;

    @NonNull
    public final ImageView hotReplayLikeIcon;

    @NonNull
    public final FrameLayout hotReplayLikeLayout;

    @NonNull
    public final TextView hotReplayLikeNum;

    @NonNull
    public final TextView hotReplayMore;

    @NonNull
    public final TextView hotReplayText;

    /**
     * Typed as RoundImageView, so the view with this id in the layout must be that class or a
     * subclass; a different type fails with a ClassCastException at its assignment in bind, not
     * with the missing-view error.
     */
    @NonNull
    public final RoundImageView hotReplayUserAvatar;

    @NonNull
    public final TextView hotReplayUserName;

    @NonNull
    public final CardView itemCardHot;

    @NonNull
    public final CardView itemCardPostPic;

    @NonNull
    public final TextView itemLabelFlow;

    @NonNull
    public final ImageView itemPicHot;

    /**
     * The view with this id in the layout must be a SpannableFoldTextView; any other class fails
     * with a ClassCastException inside bind.
     */
    @NonNull
    public final SpannableFoldTextView itemPostDesc;

    @NonNull
    public final Button itemPostFollow;

    @NonNull
    public final ImageView itemPostPic;

    @NonNull
    public final TextView itemPostTime;

    @NonNull
    public final RoundImageView itemUserAvatar;

    @NonNull
    public final TextView itemUserName;

    @NonNull
    public final ImageView itemVideoIconHot;

    /**
     * Both this field and ivLikePost are GifImageView, so the layout must declare that widget and
     * not a plain ImageView for these ids.
     */
    @NonNull
    public final GifImageView ivGifSing;

    /**
     * Found through the snake_case id iv_item_user_sex while the field is camelCase; renaming the
     * id in the layout changes the constant bind reads.
     */
    @NonNull
    public final ImageView ivItemUserSex;

    @NonNull
    public final GifImageView ivLikePost;

    @NonNull
    public final LinearLayout llBottom;

    /**
     * Looked up through the id ll_sex, so the field name and the resource name differ.
     */
    @NonNull
    public final LinearLayout llSex;

    @NonNull
    public final Space spaceBottomLayout;

    @NonNull
    public final Space spaceBottomLayoutDetail;

    @NonNull
    public final Space spaceBottomLayoutHot;

    /**
     * Declared as a TextView, unlike the three Space fields above, so the layout must supply a
     * TextView or subclass for this id.
     */
    @NonNull
    public final TextView spaceReplayText;

    /**
     * Looked up through the snake_case id tv_item_user_age.
     */
    @NonNull
    public final TextView tvItemUserAge;

    @NonNull
    public final TextView tvLikePost;

    /**
     * RoundTextView comes from a third-party round-view library; the layout must use it or a
     * subclass for this id.
     */
    @NonNull
    public final RoundTextView tvPostStatus;

    @NonNull
    public final TextView tvReplayPost;

    @NonNull
    public final TextView tvUserState;

    /**
     * Typed as plain View, so any widget with this id satisfies the lookup without a cast failure.
     */
    @NonNull
    public final View viewBorder;

    @NonNull
    public final ConstraintLayout viewPostListHotReplay;

    /**
     * Only bind calls this constructor, so every argument has already been checked as non-null;
     * the parameter order must match both the field assignments and the call in bind, and adding a
     * view means changing all three.
     */
    private ItemJavaPostSingleImageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTopHeader,
            @NonNull ConstraintLayout clUserOnLine,
            @NonNull FrameLayout flLikePost,
            @NonNull FrameLayout flReplayPost,
            @NonNull FrameLayout flSharedPost,
            @NonNull ImageView hotReplayLikeIcon,
            @NonNull FrameLayout hotReplayLikeLayout,
            @NonNull TextView hotReplayLikeNum,
            @NonNull TextView hotReplayMore,
            @NonNull TextView hotReplayText,
            @NonNull RoundImageView hotReplayUserAvatar,
            @NonNull TextView hotReplayUserName,
            @NonNull CardView itemCardHot,
            @NonNull CardView itemCardPostPic,
            @NonNull TextView itemLabelFlow,
            @NonNull ImageView itemPicHot,
            @NonNull SpannableFoldTextView itemPostDesc,
            @NonNull Button itemPostFollow,
            @NonNull ImageView itemPostPic,
            @NonNull TextView itemPostTime,
            @NonNull RoundImageView itemUserAvatar,
            @NonNull TextView itemUserName,
            @NonNull ImageView itemVideoIconHot,
            @NonNull GifImageView ivGifSing,
            @NonNull ImageView ivItemUserSex,
            @NonNull GifImageView ivLikePost,
            @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llSex,
            @NonNull Space spaceBottomLayout,
            @NonNull Space spaceBottomLayoutDetail,
            @NonNull Space spaceBottomLayoutHot,
            @NonNull TextView spaceReplayText,
            @NonNull TextView tvItemUserAge,
            @NonNull TextView tvLikePost,
            @NonNull RoundTextView tvPostStatus,
            @NonNull TextView tvReplayPost,
            @NonNull TextView tvUserState,
            @NonNull View viewBorder,
            @NonNull ConstraintLayout viewPostListHotReplay) {
        // Plain assignments with no checks of their own; the non-null guarantee rests entirely on
        // bind.
        this.rootView = rootView;
        this.clTopHeader = clTopHeader;
        this.clUserOnLine = clUserOnLine;
        this.flLikePost = flLikePost;
        this.flReplayPost = flReplayPost;
        this.flSharedPost = flSharedPost;
        this.hotReplayLikeIcon = hotReplayLikeIcon;
        this.hotReplayLikeLayout = hotReplayLikeLayout;
        this.hotReplayLikeNum = hotReplayLikeNum;
        this.hotReplayMore = hotReplayMore;
        this.hotReplayText = hotReplayText;
        this.hotReplayUserAvatar = hotReplayUserAvatar;
        this.hotReplayUserName = hotReplayUserName;
        this.itemCardHot = itemCardHot;
        this.itemCardPostPic = itemCardPostPic;
        this.itemLabelFlow = itemLabelFlow;
        this.itemPicHot = itemPicHot;
        this.itemPostDesc = itemPostDesc;
        this.itemPostFollow = itemPostFollow;
        this.itemPostPic = itemPostPic;
        this.itemPostTime = itemPostTime;
        this.itemUserAvatar = itemUserAvatar;
        this.itemUserName = itemUserName;
        this.itemVideoIconHot = itemVideoIconHot;
        this.ivGifSing = ivGifSing;
        this.ivItemUserSex = ivItemUserSex;
        this.ivLikePost = ivLikePost;
        this.llBottom = llBottom;
        this.llSex = llSex;
        this.spaceBottomLayout = spaceBottomLayout;
        this.spaceBottomLayoutDetail = spaceBottomLayoutDetail;
        this.spaceBottomLayoutHot = spaceBottomLayoutHot;
        this.spaceReplayText = spaceReplayText;
        this.tvItemUserAge = tvItemUserAge;
        this.tvLikePost = tvLikePost;
        this.tvPostStatus = tvPostStatus;
        this.tvReplayPost = tvReplayPost;
        this.tvUserState = tvUserState;
        this.viewBorder = viewBorder;
        this.viewPostListHotReplay = viewPostListHotReplay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout on every call: the view passed to bind, or the root
        // that inflate created.
        return rootView;
    }

    @NonNull
    public static ItemJavaPostSingleImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes are not turned into layout params
        // until the view is later added to some parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJavaPostSingleImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching is wanted, handing parent over
        // only so the root gets layout params that fit it; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.item_java_post_single_image, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            // The root is added to parent before bind runs, so the lookups happen after the view
            // is already in the parent.
            parent.addView(root);
        }
        // Any missing view makes bind throw here, and the exception leaves this method with no
        // binding returned.
        return bind(root);
    }

    @NonNull
    public static ItemJavaPostSingleImageBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block on the first missing view, keeping its id for the error.
        int id;
        // A break from this labelled block skips the return and lands on the error lines after the
        // block, so the only normal exit is a fully built binding.
        missingId: {
            // The id is stored before each lookup so it still holds the failing id after a break;
            // for example, if clTopHeader is found but clUserOnLine is not, id equals
            // R.id.clUserOnLine when the block is left and the message names that resource.
            id = R.id.clTopHeader;
            // findChildViewById searches the root's child views and their descendants, not the
            // root itself, and returns null when nothing matches; the generic return type is cast
            // to the declared local type.
            ConstraintLayout clTopHeader = ViewBindings.findChildViewById(rootView, id);
            if (clTopHeader == null) {
                break missingId;
            }

            id = R.id.clUserOnLine;
            ConstraintLayout clUserOnLine = ViewBindings.findChildViewById(rootView, id);
            if (clUserOnLine == null) {
                break missingId;
            }

            id = R.id.flLikePost;
            FrameLayout flLikePost = ViewBindings.findChildViewById(rootView, id);
            if (flLikePost == null) {
                break missingId;
            }

            id = R.id.flReplayPost;
            FrameLayout flReplayPost = ViewBindings.findChildViewById(rootView, id);
            if (flReplayPost == null) {
                break missingId;
            }

            id = R.id.flSharedPost;
            FrameLayout flSharedPost = ViewBindings.findChildViewById(rootView, id);
            if (flSharedPost == null) {
                break missingId;
            }

            id = R.id.hotReplayLikeIcon;
            ImageView hotReplayLikeIcon = ViewBindings.findChildViewById(rootView, id);
            if (hotReplayLikeIcon == null) {
                break missingId;
            }

            id = R.id.hotReplayLikeLayout;
            FrameLayout hotReplayLikeLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotReplayLikeLayout == null) {
                break missingId;
            }

            id = R.id.hotReplayLikeNum;
            TextView hotReplayLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (hotReplayLikeNum == null) {
                break missingId;
            }

            id = R.id.hotReplayMore;
            TextView hotReplayMore = ViewBindings.findChildViewById(rootView, id);
            if (hotReplayMore == null) {
                break missingId;
            }

            id = R.id.hotReplayText;
            TextView hotReplayText = ViewBindings.findChildViewById(rootView, id);
            if (hotReplayText == null) {
                break missingId;
            }

            id = R.id.hotReplayUserAvatar;
            RoundImageView hotReplayUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (hotReplayUserAvatar == null) {
                break missingId;
            }

            id = R.id.hotReplayUserName;
            TextView hotReplayUserName = ViewBindings.findChildViewById(rootView, id);
            if (hotReplayUserName == null) {
                break missingId;
            }

            id = R.id.itemCardHot;
            // CardView is the AndroidX widget, so the layout must use androidx.cardview for this
            // id.
            CardView itemCardHot = ViewBindings.findChildViewById(rootView, id);
            if (itemCardHot == null) {
                break missingId;
            }

            id = R.id.itemCardPostPic;
            CardView itemCardPostPic = ViewBindings.findChildViewById(rootView, id);
            if (itemCardPostPic == null) {
                break missingId;
            }

            id = R.id.itemLabelFlow;
            TextView itemLabelFlow = ViewBindings.findChildViewById(rootView, id);
            if (itemLabelFlow == null) {
                break missingId;
            }

            id = R.id.itemPicHot;
            ImageView itemPicHot = ViewBindings.findChildViewById(rootView, id);
            if (itemPicHot == null) {
                break missingId;
            }

            id = R.id.itemPostDesc;
            SpannableFoldTextView itemPostDesc = ViewBindings.findChildViewById(rootView, id);
            if (itemPostDesc == null) {
                break missingId;
            }

            id = R.id.itemPostFollow;
            // A lookup yields null only when no view carries this id under the root, so a view
            // that is hidden but present still passes.
            Button itemPostFollow = ViewBindings.findChildViewById(rootView, id);
            if (itemPostFollow == null) {
                break missingId;
            }

            id = R.id.itemPostPic;
            ImageView itemPostPic = ViewBindings.findChildViewById(rootView, id);
            if (itemPostPic == null) {
                break missingId;
            }

            id = R.id.itemPostTime;
            TextView itemPostTime = ViewBindings.findChildViewById(rootView, id);
            if (itemPostTime == null) {
                break missingId;
            }

            id = R.id.itemUserAvatar;
            RoundImageView itemUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (itemUserAvatar == null) {
                break missingId;
            }

            id = R.id.itemUserName;
            TextView itemUserName = ViewBindings.findChildViewById(rootView, id);
            if (itemUserName == null) {
                break missingId;
            }

            id = R.id.itemVideoIconHot;
            ImageView itemVideoIconHot = ViewBindings.findChildViewById(rootView, id);
            if (itemVideoIconHot == null) {
                break missingId;
            }

            id = R.id.ivGifSing;
            GifImageView ivGifSing = ViewBindings.findChildViewById(rootView, id);
            if (ivGifSing == null) {
                break missingId;
            }

            // The constant here is the snake_case id, unlike the camelCase ids around it.
            id = R.id.iv_item_user_sex;
            ImageView ivItemUserSex = ViewBindings.findChildViewById(rootView, id);
            if (ivItemUserSex == null) {
                break missingId;
            }

            id = R.id.ivLikePost;
            GifImageView ivLikePost = ViewBindings.findChildViewById(rootView, id);
            if (ivLikePost == null) {
                break missingId;
            }

            id = R.id.llBottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            // Another snake_case id; its position in this chain decides which id is reported if
            // several views are missing, since only the first failure is named.
            id = R.id.ll_sex;
            LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
            if (llSex == null) {
                break missingId;
            }

            id = R.id.spaceBottomLayout;
            Space spaceBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottomLayout == null) {
                break missingId;
            }

            id = R.id.spaceBottomLayoutDetail;
            Space spaceBottomLayoutDetail = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottomLayoutDetail == null) {
                break missingId;
            }

            id = R.id.spaceBottomLayoutHot;
            Space spaceBottomLayoutHot = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottomLayoutHot == null) {
                break missingId;
            }

            id = R.id.spaceReplayText;
            TextView spaceReplayText = ViewBindings.findChildViewById(rootView, id);
            if (spaceReplayText == null) {
                break missingId;
            }

            // Lookups run in this fixed order, so with both tv_item_user_age and tvLikePost absent
            // the error names tv_item_user_age.
            id = R.id.tv_item_user_age;
            TextView tvItemUserAge = ViewBindings.findChildViewById(rootView, id);
            if (tvItemUserAge == null) {
                break missingId;
            }

            id = R.id.tvLikePost;
            TextView tvLikePost = ViewBindings.findChildViewById(rootView, id);
            if (tvLikePost == null) {
                break missingId;
            }

            id = R.id.tvPostStatus;
            RoundTextView tvPostStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPostStatus == null) {
                break missingId;
            }

            id = R.id.tvReplayPost;
            TextView tvReplayPost = ViewBindings.findChildViewById(rootView, id);
            if (tvReplayPost == null) {
                break missingId;
            }

            id = R.id.tvUserState;
            TextView tvUserState = ViewBindings.findChildViewById(rootView, id);
            if (tvUserState == null) {
                break missingId;
            }

            id = R.id.viewBorder;
            View viewBorder = ViewBindings.findChildViewById(rootView, id);
            if (viewBorder == null) {
                break missingId;
            }

            id = R.id.viewPostListHotReplay;
            // Last lookup; reaching the return below means all thirty-nine child views were found.
            ConstraintLayout viewPostListHotReplay = ViewBindings.findChildViewById(rootView, id);
            if (viewPostListHotReplay == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException when the view passed in is not a
            // ConstraintLayout, even if every child lookup succeeded.
            return new ItemJavaPostSingleImageBinding((ConstraintLayout) rootView, clTopHeader,
                    clUserOnLine, flLikePost, flReplayPost, flSharedPost, hotReplayLikeIcon,
                    hotReplayLikeLayout, hotReplayLikeNum, hotReplayMore, hotReplayText,
                    hotReplayUserAvatar, hotReplayUserName, itemCardHot, itemCardPostPic,
                    itemLabelFlow, itemPicHot, itemPostDesc, itemPostFollow, itemPostPic,
                    itemPostTime, itemUserAvatar, itemUserName, itemVideoIconHot, ivGifSing,
                    ivItemUserSex, ivLikePost, llBottom, llSex, spaceBottomLayout,
                    spaceBottomLayoutDetail, spaceBottomLayoutHot, spaceReplayText, tvItemUserAge,
                    tvLikePost, tvPostStatus, tvReplayPost, tvUserState, viewBorder,
                    viewPostListHotReplay);
        }
        // Reached only through a break, with id holding the lookup that failed; getResourceName
        // gives the full name in the form package:id/entry, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so it propagates out of bind and both inflate
        // overloads without being declared.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
