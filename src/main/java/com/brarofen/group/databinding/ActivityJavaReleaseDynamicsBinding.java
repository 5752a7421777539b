/*
 * Binds the views of the activity_java_release_dynamics layout to typed final fields, so callers
 * reach each view without looking it up again. An instance comes from inflate, which inflates the
 * layout and hands the root to bind, or from calling bind directly on a root that is already
 * inflated. bind resolves twenty views by id in a fixed order. It either builds the instance or
 * throws, naming the first id it could not find. getRoot returns the RelativeLayout at the top of
 * the layout.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;
import com.brarofen.group.view.BottomMessageLayoutView;
import com.brarofen.post.view.LabelReleaseFlowLayout;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is set
 * once to a view that bind has already checked for null.
 */
public final class ActivityJavaReleaseDynamicsBinding implements ViewBinding {
    /**
     * This is the layout's top view; bind casts it to RelativeLayout, so the layout's root element
     * must be a RelativeLayout or bind fails with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etContentEdit;

    @NonNull
    public final ImageView ivAnnRestrict;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llAnnRestrict;

    @NonNull
    public final LinearLayout llBottomOpera;

    @NonNull
    public final LinearLayout llLabel;

    /**
     * Found under the snake_case id lv_bottom_message_layout, unlike most ids in this class, which
     * match their field names.
     */
    @NonNull
    public final BottomMessageLayoutView lvBottomMessageLayout;

    @NonNull
    public final ImageView releaseIvPic;

    @NonNull
    public final ImageView releaseIvVideo;

    @NonNull
    public final RelativeLayout rlSubLabel;

    @NonNull
    public final RecyclerView rvFirstLevelLabel;

    /**
     * Despite the rv prefix this field is a LabelReleaseFlowLayout, not a RecyclerView, and the
     * layout must declare that class for the lookup to succeed.
     */
    @NonNull
    public final LabelReleaseFlowLayout rvLabel;

    @NonNull
    public final RecyclerView rvPic;

    @NonNull
    public final RecyclerView rvSubLabel;

    @NonNull
    public final TextView tvAnnRestrict;

    @NonNull
    public final TextView tvAnnRestrictTitle;

    @NonNull
    public final RoundTextView tvRelease;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTag;

    /**
     * This only stores the references; it does no null checks of its own and relies on bind having
     * rejected any missing view first.
     */
    private ActivityJavaReleaseDynamicsBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText etContentEdit, @NonNull ImageView ivAnnRestrict,
            @NonNull ImageView ivArrow, @NonNull ImageView ivBack,
            @NonNull LinearLayout llAnnRestrict, @NonNull LinearLayout llBottomOpera,
            @NonNull LinearLayout llLabel, @NonNull BottomMessageLayoutView lvBottomMessageLayout,
            @NonNull ImageView releaseIvPic, @NonNull ImageView releaseIvVideo,
            @NonNull RelativeLayout rlSubLabel, @NonNull RecyclerView rvFirstLevelLabel,
            @NonNull LabelReleaseFlowLayout rvLabel, @NonNull RecyclerView rvPic,
            @NonNull RecyclerView rvSubLabel, @NonNull TextView tvAnnRestrict,
            @NonNull TextView tvAnnRestrictTitle, @NonNull RoundTextView tvRelease,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.etContentEdit = etContentEdit;
        this.ivAnnRestrict = ivAnnRestrict;
        this.ivArrow = ivArrow;
        this.ivBack = ivBack;
        this.llAnnRestrict = llAnnRestrict;
        this.llBottomOpera = llBottomOpera;
        this.llLabel = llLabel;
        this.lvBottomMessageLayout = lvBottomMessageLayout;
        this.releaseIvPic = releaseIvPic;
        this.releaseIvVideo = releaseIvVideo;
        this.rlSubLabel = rlSubLabel;
        this.rvFirstLevelLabel = rvFirstLevelLabel;
        this.rvLabel = rvLabel;
        this.rvPic = rvPic;
        this.rvSubLabel = rvSubLabel;
        this.tvAnnRestrict = tvAnnRestrict;
        this.tvAnnRestrictTitle = tvAnnRestrictTitle;
        this.tvRelease = tvRelease;
        this.tvSubTitle = tvSubTitle;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The same root is returned on every call, so views reached through it and through the
        // fields are one and the same.
        return rootView;
    }

    @NonNull
    public static ActivityJavaReleaseDynamicsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved against any container,
        // and the returned view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJavaReleaseDynamicsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build LayoutParams suited to
        // parent without adding the view, so the optional addView below attaches it exactly once.
        View root = inflater.inflate(R.layout.activity_java_release_dynamics, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws a
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        // bind runs on the root whether or not it was attached, so a missing view fails here even
        // after the root is in the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityJavaReleaseDynamicsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Any failed lookup breaks out of this block to the throw below; the only normal exit is
        // the return at its end.
        missingId: {
            // Lookups run in this order and stop at the first miss, so when several views are
            // missing only the earliest one in this sequence is reported.
            id = R.id.etContentEdit;
            EditText etContentEdit = ViewBindings.findChildViewById(rootView, id);
            if (etContentEdit == null) {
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

            id = R.id.llAnnRestrict;
            LinearLayout llAnnRestrict = ViewBindings.findChildViewById(rootView, id);
            if (llAnnRestrict == null) {
                break missingId;
            }

            // The resource id is ll_bottom_opera while the field is llBottomOpera; renaming the id
            // in the layout means changing this R constant too.
            id = R.id.ll_bottom_opera;
            LinearLayout llBottomOpera = ViewBindings.findChildViewById(rootView, id);
            if (llBottomOpera == null) {
                break missingId;
            }

            id = R.id.llLabel;
            LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
            if (llLabel == null) {
                break missingId;
            }

            id = R.id.lv_bottom_message_layout;
            BottomMessageLayoutView lvBottomMessageLayout = ViewBindings.findChildViewById(rootView, id);
            if (lvBottomMessageLayout == null) {
                break missingId;
            }

            id = R.id.releaseIvPic;
            ImageView releaseIvPic = ViewBindings.findChildViewById(rootView, id);
            if (releaseIvPic == null) {
                break missingId;
            }

            id = R.id.releaseIvVideo;
            ImageView releaseIvVideo = ViewBindings.findChildViewById(rootView, id);
            if (releaseIvVideo == null) {
                break missingId;
            }

            id = R.id.rlSubLabel;
            RelativeLayout rlSubLabel = ViewBindings.findChildViewById(rootView, id);
            if (rlSubLabel == null) {
                break missingId;
            }

            id = R.id.rvFirstLevelLabel;
            RecyclerView rvFirstLevelLabel = ViewBindings.findChildViewById(rootView, id);
            if (rvFirstLevelLabel == null) {
                break missingId;
            }

            id = R.id.rvLabel;
            // findChildViewById is generic, so if the view found has another class, the assignment
            // throws ClassCastException rather than reaching the missing-view exception.
            LabelReleaseFlowLayout rvLabel = ViewBindings.findChildViewById(rootView, id);
            if (rvLabel == null) {
                break missingId;
            }

            id = R.id.rv_pic;
            RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
            if (rvPic == null) {
                break missingId;
            }

            id = R.id.rvSubLabel;
            RecyclerView rvSubLabel = ViewBindings.findChildViewById(rootView, id);
            if (rvSubLabel == null) {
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

            id = R.id.tvRelease;
            RoundTextView tvRelease = ViewBindings.findChildViewById(rootView, id);
            if (tvRelease == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // Reached only when all twenty lookups returned non-null views.
            return new ActivityJavaReleaseDynamicsBinding((RelativeLayout) rootView, etContentEdit,
                    ivAnnRestrict, ivArrow, ivBack, llAnnRestrict, llBottomOpera, llLabel,
                    lvBottomMessageLayout, releaseIvPic, releaseIvVideo, rlSubLabel,
                    rvFirstLevelLabel, rvLabel, rvPic, rvSubLabel, tvAnnRestrict,
                    tvAnnRestrictTitle, tvRelease, tvSubTitle, tvTag);
        }
        // getResourceName yields a name of the form package:id/entry, so a missing tvTag produces
        // a message ending in id/tvTag.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown here instead of returning a partly filled binding, so
        // callers never see null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
