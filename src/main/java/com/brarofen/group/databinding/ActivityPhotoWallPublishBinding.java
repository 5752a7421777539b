/*
 * Binds the views of the activity_photo_wall_publish layout to typed final fields, so callers can
 * use them directly. inflate creates the view tree, optionally adds it to a parent, and passes the
 * root to bind. bind looks up eighteen views by id in a fixed order and stops at the first one
 * missing, throwing an exception that names it. Otherwise it builds the binding around the
 * ConstraintLayout root that getRoot returns.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.StatusBarView;
import com.brarofen.android.widget.SwitchButton;
import com.brarofen.group.R;

/**
 * The private constructor means instances come only from bind, and each public field refers to a
 * view that bind found to be non-null.
 */
public final class ActivityPhotoWallPublishBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so the layout's top element must be of that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etContentEdit;

    /**
     * A StatusBarView found under fake_status_bar; its field name is the camelCase form of that
     * id.
     */
    @NonNull
    public final StatusBarView fakeStatusBar;

    @NonNull
    public final ImageView ivAnnRestrict;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivBack;

    /**
     * The field and id are spelled ivPhotoVisiable; the lookup uses that exact R constant, so the
     * layout must keep the same spelling.
     */
    @NonNull
    public final ImageView ivPhotoVisiable;

    @NonNull
    public final LinearLayout llAnnRestrict;

    @NonNull
    public final LinearLayout llPhoneMine;

    @NonNull
    public final LinearLayout llPublishExplain;

    @NonNull
    public final LinearLayout llVisiable;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * This is the SwitchButton class from com.brarofen.android.widget, and a view of any other
     * class under this id makes the lookup throw ClassCastException.
     */
    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final TextView tvAnnRestrict;

    @NonNull
    public final TextView tvAnnRestrictTitle;

    @NonNull
    public final TextView tvMinePhoto;

    @NonNull
    public final TextView tvMinePhotoDes;

    @NonNull
    public final TextView tvPhotoVisiable;

    /**
     * A RoundTextView from the flyco roundview library, found under tvPublish.
     */
    @NonNull
    public final RoundTextView tvPublish;

    /**
     * It only copies the references passed in by bind and adds no checks.
     */
    private ActivityPhotoWallPublishBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etContentEdit, @NonNull StatusBarView fakeStatusBar,
            @NonNull ImageView ivAnnRestrict, @NonNull ImageView ivArrow, @NonNull ImageView ivBack,
            @NonNull ImageView ivPhotoVisiable, @NonNull LinearLayout llAnnRestrict,
            @NonNull LinearLayout llPhoneMine, @NonNull LinearLayout llPublishExplain,
            @NonNull LinearLayout llVisiable, @NonNull RecyclerView recyclerView,
            @NonNull SwitchButton switchButton, @NonNull TextView tvAnnRestrict,
            @NonNull TextView tvAnnRestrictTitle, @NonNull TextView tvMinePhoto,
            @NonNull TextView tvMinePhotoDes, @NonNull TextView tvPhotoVisiable,
            @NonNull RoundTextView tvPublish) {
        this.rootView = rootView;
        this.etContentEdit = etContentEdit;
        this.fakeStatusBar = fakeStatusBar;
        this.ivAnnRestrict = ivAnnRestrict;
        this.ivArrow = ivArrow;
        this.ivBack = ivBack;
        this.ivPhotoVisiable = ivPhotoVisiable;
        this.llAnnRestrict = llAnnRestrict;
        this.llPhoneMine = llPhoneMine;
        this.llPublishExplain = llPublishExplain;
        this.llVisiable = llVisiable;
        this.recyclerView = recyclerView;
        this.switchButton = switchButton;
        this.tvAnnRestrict = tvAnnRestrict;
        this.tvAnnRestrictTitle = tvAnnRestrictTitle;
        this.tvMinePhoto = tvMinePhoto;
        this.tvMinePhotoDes = tvMinePhotoDes;
        this.tvPhotoVisiable = tvPhotoVisiable;
        this.tvPublish = tvPublish;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoWallPublishBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument form with a null parent, so the root stays detached and its
        // layout_ attributes are not applied against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoWallPublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is always false; a true attachToParent is handled
        // by the explicit addView below.
        View root = inflater.inflate(R.layout.activity_photo_wall_publish, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, since addView is invoked on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoWallPublishBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks here to the throw after the block; only the return at the end
        // leaves the method normally.
        missingId: {
            // The order of these lookups decides which id is reported when more than one view is
            // missing, because the first miss stops the search.
            id = R.id.etContentEdit;
            EditText etContentEdit = ViewBindings.findChildViewById(rootView, id);
            if (etContentEdit == null) {
                break missingId;
            }

            // This id is snake_case while most ids in this class are camelCase, so the field name
            // is not always the id name.
            id = R.id.fake_status_bar;
            StatusBarView fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.ivAnnRestrict;
            ImageView ivAnnRestrict = ViewBindings.findChildViewById(rootView, id);
            if (ivAnnRestrict == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivPhotoVisiable;
            ImageView ivPhotoVisiable = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotoVisiable == null) {
                break missingId;
            }

            id = R.id.llAnnRestrict;
            LinearLayout llAnnRestrict = ViewBindings.findChildViewById(rootView, id);
            if (llAnnRestrict == null) {
                break missingId;
            }

            id = R.id.llPhoneMine;
            LinearLayout llPhoneMine = ViewBindings.findChildViewById(rootView, id);
            if (llPhoneMine == null) {
                break missingId;
            }

            id = R.id.llPublishExplain;
            LinearLayout llPublishExplain = ViewBindings.findChildViewById(rootView, id);
            if (llPublishExplain == null) {
                break missingId;
            }

            id = R.id.llVisiable;
            LinearLayout llVisiable = ViewBindings.findChildViewById(rootView, id);
            if (llVisiable == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.switchButton;
            SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.tvAnnRestrict;
            TextView tvAnnRestrict = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnRestrict == null) {
                break missingId;
            }

            id = R.id.tvAnnRestrictTitle;
            TextView tvAnnRestrictTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnRestrictTitle == null) {
                break missingId;
            }

            id = R.id.tvMinePhoto;
            TextView tvMinePhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvMinePhoto == null) {
                break missingId;
            }

            id = R.id.tvMinePhotoDes;
            TextView tvMinePhotoDes = ViewBindings.findChildViewById(rootView, id);
            if (tvMinePhotoDes == null) {
                break missingId;
            }

            id = R.id.tvPhotoVisiable;
            TextView tvPhotoVisiable = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoVisiable == null) {
                break missingId;
            }

            id = R.id.tvPublish;
            RoundTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
            if (tvPublish == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups found their views; the cast of rootView can
            // still throw if the root is not a ConstraintLayout.
            return new ActivityPhotoWallPublishBinding((ConstraintLayout) rootView, etContentEdit,
                    fakeStatusBar, ivAnnRestrict, ivArrow, ivBack, ivPhotoVisiable, llAnnRestrict,
                    llPhoneMine, llPublishExplain, llVisiable, recyclerView, switchButton,
                    tvAnnRestrict, tvAnnRestrictTitle, tvMinePhoto, tvMinePhotoDes,
                    tvPhotoVisiable, tvPublish);
        }
        // Converts the failing integer id to a package:id/entry name, for example ending in
        // id/tvPublish when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no binding with a null field is ever returned to the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
