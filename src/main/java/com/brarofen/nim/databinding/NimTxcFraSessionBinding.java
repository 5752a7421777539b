/*
 * Binds the session page layout to typed view fields. inflate inflates
 * R.layout.nim_txc_fra_session and passes the root to bind, which looks up eight child views by id
 * in a fixed order. bind stops at the first absent view by throwing through missing. An instance
 * is only constructed once every lookup succeeds, so every public field is non-null once a binding
 * exists. The root itself is cast to RelativeLayout, so the layout's top element has to be one.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarofen.nim.R;

/**
 * 消息页（TXCNimSessionFragment）的 Binding：顶栏 toolbar 里的分页标签、搜索与更多按钮，通知提示条，
 * 其下的分页 vpContent。对应布局：R.layout.nim_txc_fra_session。
 */
public final class NimTxcFraSessionBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final ViewPager vpContent;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivToolbarMore;

    @NonNull
    public final RelativeLayout rlNotification;

    @NonNull
    public final TextView tvNotificationSetting;

    @NonNull
    public final ImageView ivNotificationNotShow;

    private NimTxcFraSessionBinding(@NonNull RelativeLayout rootView, @NonNull SlidingTabLayout tabLayout, @NonNull RelativeLayout toolbar, @NonNull ViewPager vpContent, @NonNull ImageView ivSearch, @NonNull ImageView ivToolbarMore, @NonNull RelativeLayout rlNotification, @NonNull TextView tvNotificationSetting, @NonNull ImageView ivNotificationNotShow) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.vpContent = vpContent;
        this.ivSearch = ivSearch;
        this.ivToolbarMore = ivToolbarMore;
        this.rlNotification = rlNotification;
        this.tvNotificationSetting = tvNotificationSetting;
        this.ivNotificationNotShow = ivNotificationNotShow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static NimTxcFraSessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NimTxcFraSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing parent while the attach flag is false lets the inflater build layout params from
        // the parent without adding the view. Adding it happens separately below, and only when
        // attachToParent asks for it.
        View root = inflater.inflate(R.layout.nim_txc_fra_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NimTxcFraSessionBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a view is missing, the id given to missing
        // is the one that failed. Lookups run in field order, so the first absent view is the one
        // reported.
        int id;
        id = R.id.tabLayout;
        SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.toolbar;
        RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            return missing(rootView, id);
        }
        id = R.id.vpContent;
        ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
        if (vpContent == null) {
            return missing(rootView, id);
        }
        id = R.id.ivSearch;
        ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
        if (ivSearch == null) {
            return missing(rootView, id);
        }
        id = R.id.ivToolbarMore;
        ImageView ivToolbarMore = ViewBindings.findChildViewById(rootView, id);
        if (ivToolbarMore == null) {
            return missing(rootView, id);
        }
        id = R.id.rlNotification;
        RelativeLayout rlNotification = ViewBindings.findChildViewById(rootView, id);
        if (rlNotification == null) {
            return missing(rootView, id);
        }
        id = R.id.tvNotificationSetting;
        TextView tvNotificationSetting = ViewBindings.findChildViewById(rootView, id);
        if (tvNotificationSetting == null) {
            return missing(rootView, id);
        }
        id = R.id.ivNotificationNotShow;
        ImageView ivNotificationNotShow = ViewBindings.findChildViewById(rootView, id);
        if (ivNotificationNotShow == null) {
            return missing(rootView, id);
        }
        // The cast assumes the root view is a RelativeLayout. Any other root type fails here with
        // ClassCastException, even after every child was found.
        return new NimTxcFraSessionBinding((RelativeLayout) rootView, tabLayout, toolbar, vpContent, ivSearch, ivToolbarMore, rlNotification, tvNotificationSetting, ivNotificationNotShow);
    }

    /**
     * Declared to return the binding so bind can write return missing(...), but it always throws.
     * The message carries the resource name from getResourceName, in its full package:id/name
     * form.
     */
    private static NimTxcFraSessionBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
