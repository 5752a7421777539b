/*
 * Wraps the recent-contacts bottom sheet layout in a typed holder. Either inflate overload builds
 * the tree from R.layout.nim_dialog_recent_contacts_bottom_sheet and ends in bind. bind looks up
 * the three required children and passes them, with the root cast to LinearLayout, to the private
 * constructor. As a result, every instance that is returned has all four final references set.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.nim.R;

/**
 * 最近联系人底部抽屉布局（nim_dialog_recent_contacts_bottom_sheet）的 ViewBinding 绑定类。
 *
 * <p>根布局为 {@code LinearLayout}，包含：</p>
 * <ol>
 *     <li>{@link #rlTitleBar} 标题栏，其中有 {@link #ivClose} 关闭按钮；</li>
 *     <li>{@link #flRecentContactsContainer} 最近联系人内容容器。</li>
 * </ol>
 */
public final class NimDialogRecentContactsBottomSheetBinding implements ViewBinding {

    /** 根布局（LinearLayout）。 */
    @NonNull
    private final LinearLayout rootView;

    /** 标题栏。 */
    @NonNull
    public final RelativeLayout rlTitleBar;

    /** 标题栏中的关闭按钮。 */
    @NonNull
    public final ImageView ivClose;

    /** 最近联系人内容容器。 */
    @NonNull
    public final FrameLayout flRecentContactsContainer;

    private NimDialogRecentContactsBottomSheetBinding(@NonNull LinearLayout rootView,
                                                      @NonNull RelativeLayout rlTitleBar,
                                                      @NonNull ImageView ivClose,
                                                      @NonNull FrameLayout flRecentContactsContainer) {
        this.rootView = rootView;
        this.rlTitleBar = rlTitleBar;
        this.ivClose = ivClose;
        this.flRecentContactsContainer = flRecentContactsContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NimDialogRecentContactsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the XML root are not turned into
        // LayoutParams until some container adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NimDialogRecentContactsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent,
                                                                    boolean attachToParent) {
        // attachToRoot is fixed at false, so the inflater only uses parent to build the root's
        // LayoutParams. Attaching happens in the branch below, which needs a non-null parent
        // because it calls addView on it.
        View root = inflater.inflate(R.layout.nim_dialog_recent_contacts_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NimDialogRecentContactsBottomSheetBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so a failed lookup leaves that view's id behind.
        // The error therefore names the first missing child in the order container, close button,
        // title bar; for example, if iv_close and rl_title_bar are both absent, the message cites
        // iv_close.
        int id = R.id.fl_recent_contacts_container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.iv_close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close != null) {
                id = R.id.rl_title_bar;
                RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
                if (titleBar != null) {
                    // The cast throws ClassCastException if rootView is not a LinearLayout, even
                    // when all three children were found.
                    return new NimDialogRecentContactsBottomSheetBinding((LinearLayout) rootView, titleBar, close, container);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
