/*
 * Binds the views of the uc_wolf_activity_diamonds_kt layout to typed fields so callers reach each
 * widget without doing their own lookups. Callers either inflate the layout through one of the
 * inflate methods, which pass the new root to bind, or hand an already inflated root straight to
 * bind. bind finds each required child by resource ID in a fixed order, and the private
 * constructor stores the results in public final fields that cannot be reassigned. If a required
 * view is absent, no binding is built and a NullPointerException naming that ID is thrown, so a
 * returned binding has a view in every field.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.CursorChoiceEditText;

/**
 * Holds one reference per required view of the layout plus the root, and implements ViewBinding so
 * generic code can reach the root through getRoot.
 */
public final class UcWolfActivityDiamondsKtBinding implements ViewBinding {
    /**
     * The root returned by getRoot; bind fills it with the same FrameLayout object that also goes
     * into the public rootView field.
     */
    @NonNull
    private final FrameLayout rootView_;
    @NonNull
    public final View bottomView;
    @NonNull
    public final ConstraintLayout clTop;
    /**
     * diaMon1 to diaMon6 and diamond1 to diamond6 form two sets of six TextViews with matching
     * suffixes; each is looked up under its own ID, so adding a seventh needs a field, a
     * constructor parameter and a lookup step in bind.
     */
    @NonNull
    public final TextView diaMon1;
    @NonNull
    public final TextView diaMon2;
    @NonNull
    public final TextView diaMon3;
    @NonNull
    public final TextView diaMon4;
    @NonNull
    public final TextView diaMon5;
    @NonNull
    public final TextView diaMon6;
    @NonNull
    public final TextView diamond1;
    @NonNull
    public final TextView diamond2;
    @NonNull
    public final TextView diamond3;
    @NonNull
    public final TextView diamond4;
    @NonNull
    public final TextView diamond5;
    @NonNull
    public final TextView diamond6;
    @NonNull
    public final TextView diamondNum;
    @NonNull
    public final TextView diamondTital;
    /**
     * Uses the module's own CursorChoiceEditText type rather than a plain EditText; the layout
     * must declare that exact class or the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CursorChoiceEditText etCustomInput;
    @NonNull
    public final CursorChoiceEditText etCustomInputPack;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivBackPack;
    @NonNull
    public final ImageView ivBalanceIcon;
    @NonNull
    public final ImageView ivDiamond;
    @NonNull
    public final ImageView ivDiamondPack;
    @NonNull
    public final ImageView ivDiamondPackChangeList;
    @NonNull
    public final ImageView ivDiamondPackIcon;
    @NonNull
    public final ImageView ivDiamondPackTips;
    @NonNull
    public final ImageView ivDiamondPackTitle;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llNormal;
    @NonNull
    public final LinearLayout llRechargeContent1;
    @NonNull
    public final LinearLayout llRechargeContent2;
    @NonNull
    public final LinearLayout llViewPack;
    /**
     * myLinear1 is a plain LinearLayout while myLinear2 to myLinear6 are RoundLinearLayout, so
     * code that loops over all six cannot assume one type for them.
     */
    @NonNull
    public final LinearLayout myLinear1;
    @NonNull
    public final RoundLinearLayout myLinear2;
    @NonNull
    public final RoundLinearLayout myLinear3;
    @NonNull
    public final RoundLinearLayout myLinear4;
    @NonNull
    public final RoundLinearLayout myLinear5;
    @NonNull
    public final RoundLinearLayout myLinear6;
    @NonNull
    public final TextView needPays;
    @NonNull
    public final TextView needPaysPack;
    /**
     * The three payment-type buttons are bound separately from rgPayType, so callers can read or
     * set each button directly as well as through the group.
     */
    @NonNull
    public final RadioButton rbPaytypeAlipay;
    @NonNull
    public final RadioButton rbPaytypeWechat;
    @NonNull
    public final RadioButton rbPaytypeYwb;
    @NonNull
    public final RecyclerView recyclerPack;
    @NonNull
    public final RadioGroup rgPayType;
    @NonNull
    public final RelativeLayout rlCustomInputBg;
    @NonNull
    public final RelativeLayout rlCustomInputBgPack;
    /**
     * The same object as rootView_, because bind passes rootLayout for both parameters; it is
     * obtained by casting the root, since findChildViewById only searches beneath the view it is
     * given and would not find the root's own ID.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ScrollView scrollViewPack;
    @NonNull
    public final View topView;
    @NonNull
    public final TextView tvAttentionTip;
    @NonNull
    public final TextView tvDiamondPack;
    @NonNull
    public final TextView tvExplain;
    @NonNull
    public final TextView tvHint1;
    @NonNull
    public final TextView tvHint2;
    @NonNull
    public final TextView tvHintTop;
    @NonNull
    public final TextView tvInputExchange;
    @NonNull
    public final TextView tvInputExchangePack;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to build an instance. Many parameters share a type, so
     * swapping two TextViews in the call from bind would still compile but wire fields to the
     * wrong widgets; the parameter order here and the argument order in bind must be kept in step.
     */
    private UcWolfActivityDiamondsKtBinding(@NonNull FrameLayout rootView_, @NonNull View bottomView,
            @NonNull ConstraintLayout clTop, @NonNull TextView diaMon1, @NonNull TextView diaMon2,
            @NonNull TextView diaMon3, @NonNull TextView diaMon4, @NonNull TextView diaMon5,
            @NonNull TextView diaMon6, @NonNull TextView diamond1, @NonNull TextView diamond2,
            @NonNull TextView diamond3, @NonNull TextView diamond4, @NonNull TextView diamond5,
            @NonNull TextView diamond6, @NonNull TextView diamondNum, @NonNull TextView diamondTital,
            @NonNull CursorChoiceEditText etCustomInput, @NonNull CursorChoiceEditText etCustomInputPack,
            @NonNull ImageView ivBack, @NonNull ImageView ivBackPack, @NonNull ImageView ivBalanceIcon,
            @NonNull ImageView ivDiamond, @NonNull ImageView ivDiamondPack,
            @NonNull ImageView ivDiamondPackChangeList, @NonNull ImageView ivDiamondPackIcon,
            @NonNull ImageView ivDiamondPackTips, @NonNull ImageView ivDiamondPackTitle, @NonNull ImageView ivRight,
            @NonNull LinearLayout llContent, @NonNull LinearLayout llNormal,
            @NonNull LinearLayout llRechargeContent1, @NonNull LinearLayout llRechargeContent2,
            @NonNull LinearLayout llViewPack, @NonNull LinearLayout myLinear1,
            @NonNull RoundLinearLayout myLinear2, @NonNull RoundLinearLayout myLinear3,
            @NonNull RoundLinearLayout myLinear4, @NonNull RoundLinearLayout myLinear5,
            @NonNull RoundLinearLayout myLinear6, @NonNull TextView needPays, @NonNull TextView needPaysPack,
            @NonNull RadioButton rbPaytypeAlipay, @NonNull RadioButton rbPaytypeWechat,
            @NonNull RadioButton rbPaytypeYwb, @NonNull RecyclerView recyclerPack, @NonNull RadioGroup rgPayType,
            @NonNull RelativeLayout rlCustomInputBg, @NonNull RelativeLayout rlCustomInputBgPack,
            @NonNull FrameLayout rootView,
            @NonNull ScrollView scrollViewPack, @NonNull View topView, @NonNull TextView tvAttentionTip,
            @NonNull TextView tvDiamondPack, @NonNull TextView tvExplain, @NonNull TextView tvHint1,
            @NonNull TextView tvHint2, @NonNull TextView tvHintTop, @NonNull TextView tvInputExchange,
            @NonNull TextView tvInputExchangePack, @NonNull TextView tvTitle) {
        this.rootView_ = rootView_;
        this.bottomView = bottomView;
        this.clTop = clTop;
        this.diaMon1 = diaMon1;
        this.diaMon2 = diaMon2;
        this.diaMon3 = diaMon3;
        this.diaMon4 = diaMon4;
        this.diaMon5 = diaMon5;
        this.diaMon6 = diaMon6;
        this.diamond1 = diamond1;
        this.diamond2 = diamond2;
        this.diamond3 = diamond3;
        this.diamond4 = diamond4;
        this.diamond5 = diamond5;
        this.diamond6 = diamond6;
        this.diamondNum = diamondNum;
        this.diamondTital = diamondTital;
        this.etCustomInput = etCustomInput;
        this.etCustomInputPack = etCustomInputPack;
        this.ivBack = ivBack;
        this.ivBackPack = ivBackPack;
        this.ivBalanceIcon = ivBalanceIcon;
        this.ivDiamond = ivDiamond;
        this.ivDiamondPack = ivDiamondPack;
        this.ivDiamondPackChangeList = ivDiamondPackChangeList;
        this.ivDiamondPackIcon = ivDiamondPackIcon;
        this.ivDiamondPackTips = ivDiamondPackTips;
        this.ivDiamondPackTitle = ivDiamondPackTitle;
        this.ivRight = ivRight;
        this.llContent = llContent;
        this.llNormal = llNormal;
        this.llRechargeContent1 = llRechargeContent1;
        this.llRechargeContent2 = llRechargeContent2;
        this.llViewPack = llViewPack;
        this.myLinear1 = myLinear1;
        this.myLinear2 = myLinear2;
        this.myLinear3 = myLinear3;
        this.myLinear4 = myLinear4;
        this.myLinear5 = myLinear5;
        this.myLinear6 = myLinear6;
        this.needPays = needPays;
        this.needPaysPack = needPaysPack;
        this.rbPaytypeAlipay = rbPaytypeAlipay;
        this.rbPaytypeWechat = rbPaytypeWechat;
        this.rbPaytypeYwb = rbPaytypeYwb;
        this.recyclerPack = recyclerPack;
        this.rgPayType = rgPayType;
        this.rlCustomInputBg = rlCustomInputBg;
        this.rlCustomInputBgPack = rlCustomInputBgPack;
        this.rootView = rootView;
        this.scrollViewPack = scrollViewPack;
        this.topView = topView;
        this.tvAttentionTip = tvAttentionTip;
        this.tvDiamondPack = tvDiamondPack;
        this.tvExplain = tvExplain;
        this.tvHint1 = tvHint1;
        this.tvHint2 = tvHint2;
        this.tvHintTop = tvHintTop;
        this.tvInputExchange = tvInputExchange;
        this.tvInputExchangePack = tvInputExchangePack;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the FrameLayout that bind received and cast, which is the top of the inflated layout
     * and the view a caller attaches or sets as content.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView_;
    }

    /**
     * Inflates with no parent and without attaching. The root therefore gets no layout params from
     * a parent, and the caller must add getRoot to a view hierarchy itself.
     */
    @NonNull
    public static UcWolfActivityDiamondsKtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally adds it to parent. When attachToParent is true, parent
     * must be non-null, because it is dereferenced directly to add the view.
     */
    @NonNull
    public static UcWolfActivityDiamondsKtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the inflated layout as the return value; LayoutInflater returns
        // the parent instead when asked to attach, and bind needs the layout's own root. A
        // non-null parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.uc_wolf_activity_diamonds_kt, parent, false);
        // Attaching happens here by hand, after inflation, so that the root found above is the one
        // that gets added and later bound.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path ends in bind, so a missing view in the layout fails here with the
        // same exception as a direct bind call.
        return bind(root);
    }

    /**
     * Looks up each required child of rootView by ID and builds the binding. The lookups run in a
     * fixed order and stop at the first missing view, so when several are absent only the first
     * one in this order is reported.
     */
    @NonNull
    public static UcWolfActivityDiamondsKtBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the ID of the
        // lookup that failed and can be turned into a resource name for the error message.
        int id;
        // A break from this block skips the constructor call at its end and jumps to the throw
        // below; reaching the end of the block means every lookup succeeded.
        missingId: {
            // Each step sets id first, then looks it up, then checks for null; keeping that order
            // is what lets the error report the right ID.
            id = R.id.bottomView;
            // findChildViewById is generic, so the result is cast to the declared type on
            // assignment; if the layout holds a view of a different class under this ID, the
            // assignment throws ClassCastException instead of the NullPointerException below.
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            // A null result means no descendant of rootView carries this ID, so the block is left
            // with id still set to R.id.bottomView.
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.clTop;
            ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.dia_mon1;
            TextView diaMon1 = ViewBindings.findChildViewById(rootView, id);
            if (diaMon1 == null) {
                break missingId;
            }

            id = R.id.dia_mon2;
            TextView diaMon2 = ViewBindings.findChildViewById(rootView, id);
            if (diaMon2 == null) {
                break missingId;
            }

            id = R.id.dia_mon3;
            TextView diaMon3 = ViewBindings.findChildViewById(rootView, id);
            if (diaMon3 == null) {
                break missingId;
            }

            id = R.id.dia_mon4;
            TextView diaMon4 = ViewBindings.findChildViewById(rootView, id);
            if (diaMon4 == null) {
                break missingId;
            }

            id = R.id.dia_mon5;
            TextView diaMon5 = ViewBindings.findChildViewById(rootView, id);
            if (diaMon5 == null) {
                break missingId;
            }

            id = R.id.dia_mon6;
            TextView diaMon6 = ViewBindings.findChildViewById(rootView, id);
            if (diaMon6 == null) {
                break missingId;
            }

            id = R.id.diamond1;
            TextView diamond1 = ViewBindings.findChildViewById(rootView, id);
            if (diamond1 == null) {
                break missingId;
            }

            id = R.id.diamond2;
            TextView diamond2 = ViewBindings.findChildViewById(rootView, id);
            if (diamond2 == null) {
                break missingId;
            }

            id = R.id.diamond3;
            TextView diamond3 = ViewBindings.findChildViewById(rootView, id);
            if (diamond3 == null) {
                break missingId;
            }

            id = R.id.diamond4;
            TextView diamond4 = ViewBindings.findChildViewById(rootView, id);
            if (diamond4 == null) {
                break missingId;
            }

            id = R.id.diamond5;
            TextView diamond5 = ViewBindings.findChildViewById(rootView, id);
            if (diamond5 == null) {
                break missingId;
            }

            id = R.id.diamond6;
            TextView diamond6 = ViewBindings.findChildViewById(rootView, id);
            if (diamond6 == null) {
                break missingId;
            }

            id = R.id.diamond_num;
            TextView diamondNum = ViewBindings.findChildViewById(rootView, id);
            if (diamondNum == null) {
                break missingId;
            }

            id = R.id.diamond_tital;
            TextView diamondTital = ViewBindings.findChildViewById(rootView, id);
            if (diamondTital == null) {
                break missingId;
            }

            // The typed lookup requires the view under this ID to be a CursorChoiceEditText or a
            // subclass of it, so changing the widget class in the layout alone breaks this step.
            id = R.id.etCustomInput;
            CursorChoiceEditText etCustomInput = ViewBindings.findChildViewById(rootView, id);
            if (etCustomInput == null) {
                break missingId;
            }

            id = R.id.etCustomInputPack;
            CursorChoiceEditText etCustomInputPack = ViewBindings.findChildViewById(rootView, id);
            if (etCustomInputPack == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBackPack;
            ImageView ivBackPack = ViewBindings.findChildViewById(rootView, id);
            if (ivBackPack == null) {
                break missingId;
            }

            id = R.id.ivBalanceIcon;
            ImageView ivBalanceIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBalanceIcon == null) {
                break missingId;
            }

            id = R.id.ivDiamond;
            ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
            if (ivDiamond == null) {
                break missingId;
            }

            id = R.id.ivDiamondPack;
            ImageView ivDiamondPack = ViewBindings.findChildViewById(rootView, id);
            if (ivDiamondPack == null) {
                break missingId;
            }

            id = R.id.ivDiamondPackChangeList;
            ImageView ivDiamondPackChangeList = ViewBindings.findChildViewById(rootView, id);
            if (ivDiamondPackChangeList == null) {
                break missingId;
            }

            id = R.id.ivDiamondPackIcon;
            ImageView ivDiamondPackIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDiamondPackIcon == null) {
                break missingId;
            }

            id = R.id.ivDiamondPackTips;
            ImageView ivDiamondPackTips = ViewBindings.findChildViewById(rootView, id);
            if (ivDiamondPackTips == null) {
                break missingId;
            }

            id = R.id.ivDiamondPackTitle;
            ImageView ivDiamondPackTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivDiamondPackTitle == null) {
                break missingId;
            }

            id = R.id.ivRight;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.llNormal;
            LinearLayout llNormal = ViewBindings.findChildViewById(rootView, id);
            if (llNormal == null) {
                break missingId;
            }

            id = R.id.llRechargeContent1;
            LinearLayout llRechargeContent1 = ViewBindings.findChildViewById(rootView, id);
            if (llRechargeContent1 == null) {
                break missingId;
            }

            id = R.id.llRechargeContent2;
            LinearLayout llRechargeContent2 = ViewBindings.findChildViewById(rootView, id);
            if (llRechargeContent2 == null) {
                break missingId;
            }

            id = R.id.llViewPack;
            LinearLayout llViewPack = ViewBindings.findChildViewById(rootView, id);
            if (llViewPack == null) {
                break missingId;
            }

            // Looked up as a plain LinearLayout while the next five are RoundLinearLayout; the
            // layout's classes must match these types one for one.
            id = R.id.my_linear1;
            LinearLayout myLinear1 = ViewBindings.findChildViewById(rootView, id);
            if (myLinear1 == null) {
                break missingId;
            }

            id = R.id.my_linear2;
            RoundLinearLayout myLinear2 = ViewBindings.findChildViewById(rootView, id);
            if (myLinear2 == null) {
                break missingId;
            }

            id = R.id.my_linear3;
            RoundLinearLayout myLinear3 = ViewBindings.findChildViewById(rootView, id);
            if (myLinear3 == null) {
                break missingId;
            }

            id = R.id.my_linear4;
            RoundLinearLayout myLinear4 = ViewBindings.findChildViewById(rootView, id);
            if (myLinear4 == null) {
                break missingId;
            }

            id = R.id.my_linear5;
            RoundLinearLayout myLinear5 = ViewBindings.findChildViewById(rootView, id);
            if (myLinear5 == null) {
                break missingId;
            }

            id = R.id.my_linear6;
            RoundLinearLayout myLinear6 = ViewBindings.findChildViewById(rootView, id);
            if (myLinear6 == null) {
                break missingId;
            }

            id = R.id.need_pays;
            TextView needPays = ViewBindings.findChildViewById(rootView, id);
            if (needPays == null) {
                break missingId;
            }

            id = R.id.needPaysPack;
            TextView needPaysPack = ViewBindings.findChildViewById(rootView, id);
            if (needPaysPack == null) {
                break missingId;
            }

            // The three radio buttons are found as descendants of the root, not of rgPayType, so
            // they bind even if the layout nests them inside other containers in the group.
            id = R.id.rb_paytype_alipay;
            RadioButton rbPaytypeAlipay = ViewBindings.findChildViewById(rootView, id);
            if (rbPaytypeAlipay == null) {
                break missingId;
            }

            id = R.id.rb_paytype_wechat;
            RadioButton rbPaytypeWechat = ViewBindings.findChildViewById(rootView, id);
            if (rbPaytypeWechat == null) {
                break missingId;
            }

            id = R.id.rb_paytype_ywb;
            RadioButton rbPaytypeYwb = ViewBindings.findChildViewById(rootView, id);
            if (rbPaytypeYwb == null) {
                break missingId;
            }

            id = R.id.recyclerPack;
            RecyclerView recyclerPack = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPack == null) {
                break missingId;
            }

            id = R.id.rg_pay_type;
            RadioGroup rgPayType = ViewBindings.findChildViewById(rootView, id);
            if (rgPayType == null) {
                break missingId;
            }

            id = R.id.rlCustomInputBg;
            RelativeLayout rlCustomInputBg = ViewBindings.findChildViewById(rootView, id);
            if (rlCustomInputBg == null) {
                break missingId;
            }

            id = R.id.rlCustomInputBgPack;
            RelativeLayout rlCustomInputBgPack = ViewBindings.findChildViewById(rootView, id);
            if (rlCustomInputBgPack == null) {
                break missingId;
            }

            // The root layout itself serves as the "rootView" view.
            FrameLayout rootLayout = (FrameLayout) rootView;

            // This first lookup after the root cast means the cast only runs when every earlier
            // lookup succeeded; a root that is not a FrameLayout surfaces as ClassCastException
            // only once bottomView through rlCustomInputBgPack are all present.
            id = R.id.scrollViewPack;
            ScrollView scrollViewPack = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewPack == null) {
                break missingId;
            }

            id = R.id.topView;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tv_attention_tip;
            TextView tvAttentionTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAttentionTip == null) {
                break missingId;
            }

            id = R.id.tvDiamondPack;
            TextView tvDiamondPack = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamondPack == null) {
                break missingId;
            }

            id = R.id.tvExplain;
            TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
            if (tvExplain == null) {
                break missingId;
            }

            id = R.id.tvHint1;
            TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
            if (tvHint1 == null) {
                break missingId;
            }

            id = R.id.tvHint2;
            TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHint2 == null) {
                break missingId;
            }

            id = R.id.tvHintTop;
            TextView tvHintTop = ViewBindings.findChildViewById(rootView, id);
            if (tvHintTop == null) {
                break missingId;
            }

            id = R.id.tvInputExchange;
            TextView tvInputExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvInputExchange == null) {
                break missingId;
            }

            id = R.id.tvInputExchangePack;
            TextView tvInputExchangePack = ViewBindings.findChildViewById(rootView, id);
            if (tvInputExchangePack == null) {
                break missingId;
            }

            // The last required view; once this check passes, every local passed to the
            // constructor below is non-null.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when no break happened; rootLayout is passed twice, first as the
            // getRoot value and again as the public rootView field.
            return new UcWolfActivityDiamondsKtBinding(rootLayout, bottomView, clTop, diaMon1,
                    diaMon2, diaMon3, diaMon4, diaMon5, diaMon6, diamond1, diamond2, diamond3, diamond4,
                    diamond5, diamond6, diamondNum, diamondTital, etCustomInput, etCustomInputPack,
                    ivBack, ivBackPack, ivBalanceIcon, ivDiamond, ivDiamondPack, ivDiamondPackChangeList,
                    ivDiamondPackIcon, ivDiamondPackTips, ivDiamondPackTitle, ivRight, llContent, llNormal,
                    llRechargeContent1, llRechargeContent2, llViewPack, myLinear1, myLinear2, myLinear3,
                    myLinear4, myLinear5, myLinear6, needPays, needPaysPack, rbPaytypeAlipay, rbPaytypeWechat,
                    rbPaytypeYwb, recyclerPack, rgPayType, rlCustomInputBg, rlCustomInputBgPack, rootLayout,
                    scrollViewPack, topView, tvAttentionTip, tvDiamondPack, tvExplain, tvHint1, tvHint2,
                    tvHintTop, tvInputExchange, tvInputExchangePack, tvTitle);
        }
        // id still holds the failing lookup's value, so getResourceName yields its full name in
        // package:type/entry form; for example, if clTop were missing the message would end in
        // :id/clTop.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException so callers see a missing required view as a null
        // lookup, with the concatenated resource name telling which view the layout lacked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
