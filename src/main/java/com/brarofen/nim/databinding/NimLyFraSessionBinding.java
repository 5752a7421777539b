/*
 * Binds the session page layout, whose root is a RelativeLayout with descendants tabLayout,
 * toolbar and vpContent. inflate creates the tree without attaching it, adds it to parent on
 * request, and hands it to bind. bind finds the three children in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarofen.nim.R;

/**
 * 乐园消息页（LYNimSessionFragment）的 Binding：顶栏 toolbar 里的分页标签 tabLayout，其下的分页
 * vpContent。对应布局：R.layout.nim_ly_fra_session。
 */
public final class NimLyFraSessionBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final ViewPager vpContent;

    private NimLyFraSessionBinding(@NonNull RelativeLayout rootView, @NonNull SlidingTabLayout tabLayout,
                                     @NonNull RelativeLayout toolbar, @NonNull ViewPager vpContent) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NimLyFraSessionBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form never attaches and has no parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NimLyFraSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.nim_ly_fra_session, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, where a null parent throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NimLyFraSessionBinding bind(@NonNull View rootView) {
        // Lookups run in the order tabLayout, toolbar, vpContent; id is updated before each, so
        // after a failed lookup it holds that view's id.
        int id = R.id.tabLayout;
        SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
            id = R.id.toolbar;
            RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                id = R.id.vpContent;
                ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
                if (vpContent != null) {
                    // The cast assumes the root is a RelativeLayout and throws ClassCastException
                    // otherwise.
                    return new NimLyFraSessionBinding((RelativeLayout) rootView, tabLayout, toolbar, vpContent);
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
