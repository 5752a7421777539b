/*
 * Binds the views of the activity_my_match layout to typed final fields. It follows the same
 * pattern as the other bindings here: inflate builds the view tree and delegates to bind, which
 * resolves thirteen views by id in a fixed order. bind then either constructs the instance or
 * throws, naming the first id not found. The root is a ConstraintLayout, returned by getRoot.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.group.R;
import com.brarofen.group.match.view.MatchBannerView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Only bind creates instances, because the constructor is private, and each field holds a non-null
 * view that bind has checked.
 */
public final class ActivityMyMatchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Despite the fl prefix this is a RelativeLayout, and the layout must declare it as one for
     * the lookup to succeed.
     */
    @NonNull
    public final RelativeLayout flLoading;

    /**
     * A GifImageView from the pl.droidsonroids gif library, found under the id gif.
     */
    @NonNull
    public final GifImageView gif;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final ImageView ivHelp;

    @NonNull
    public final TextView ldt;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final MatchBannerView matchBannerView;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final RecyclerView rvMyMatch;

    /**
     * A SmartRefreshLayout from the scwang refresh library, found under srl_my_match.
     */
    @NonNull
    public final SmartRefreshLayout srlMyMatch;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView tvCreateMatch;

    /**
     * It only stores references already checked by bind; it performs no validation of its own.
     */
    private ActivityMyMatchBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout flLoading, @NonNull GifImageView gif, @NonNull ImageView ivBack,
            @NonNull ImageView ivEmpty, @NonNull ImageView ivHelp, @NonNull TextView ldt,
            @NonNull LinearLayout llEmpty, @NonNull MatchBannerView matchBannerView,
            @NonNull RelativeLayout rlTitleBar, @NonNull RecyclerView rvMyMatch,
            @NonNull SmartRefreshLayout srlMyMatch, @NonNull TextView titleBar,
            @NonNull TextView tvCreateMatch) {
        this.rootView = rootView;
        this.flLoading = flLoading;
        this.gif = gif;
        this.ivBack = ivBack;
        this.ivEmpty = ivEmpty;
        this.ivHelp = ivHelp;
        this.ldt = ldt;
        this.llEmpty = llEmpty;
        this.matchBannerView = matchBannerView;
        this.rlTitleBar = rlTitleBar;
        this.rvMyMatch = rvMyMatch;
        this.srlMyMatch = srlMyMatch;
        this.titleBar = titleBar;
        this.tvCreateMatch = tvCreateMatch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left detached and its layout_ attributes are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams; attaching
        // happens below, so the root is added once.
        View root = inflater.inflate(R.layout.activity_my_match, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyMatchBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Breaking out of this block skips the return and goes straight to the throw, with id
        // holding the lookup that failed.
        missingId: {
            id = R.id.flLoading;
            RelativeLayout flLoading = ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.gif;
            GifImageView gif = ViewBindings.findChildViewById(rootView, id);
            if (gif == null) {
                break missingId;
            }

            // This layout uses the snake_case id iv_back, while the release-dynamics binding looks
            // up ivBack, so the two ids are distinct constants.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.iv_help;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.ldt;
            TextView ldt = ViewBindings.findChildViewById(rootView, id);
            if (ldt == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.match_banner_view;
            MatchBannerView matchBannerView = ViewBindings.findChildViewById(rootView, id);
            if (matchBannerView == null) {
                break missingId;
            }

            id = R.id.rl_title_bar;
            RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleBar == null) {
                break missingId;
            }

            id = R.id.rv_my_match;
            RecyclerView rvMyMatch = ViewBindings.findChildViewById(rootView, id);
            if (rvMyMatch == null) {
                break missingId;
            }

            id = R.id.srl_my_match;
            SmartRefreshLayout srlMyMatch = ViewBindings.findChildViewById(rootView, id);
            if (srlMyMatch == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TextView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_create_match;
            TextView tvCreateMatch = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateMatch == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // class throws ClassCastException here.
            return new ActivityMyMatchBinding((ConstraintLayout) rootView, flLoading, gif, ivBack,
                    ivEmpty, ivHelp, ldt, llEmpty, matchBannerView, rlTitleBar, rvMyMatch,
                    srlMyMatch, titleBar, tvCreateMatch);
        }
        // The integer id is turned into its package:id/entry name, so a missing tv_create_match
        // produces a message ending in id/tv_create_match.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
