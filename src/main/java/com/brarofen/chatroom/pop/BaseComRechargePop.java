/*
 * Bottom-sheet popup that lets the user pick a recharge package or type a custom amount, choose a
 * payment channel and pay. Each time it shows, onShowing loads the package list and balance from
 * ChatRoomService, refills the shared listData and selects the first package. clickPosition,
 * selectedAmount and payMode are state shared by the grid cells, the custom input field, its text
 * watcher and the pay button, and clickDiamondsTab is where the selection moves and the button is
 * relabelled. The pay button routes on payMode to a WeChat order, an Alipay order or payByCoin,
 * and each of these reports success through RechargePayResultBack.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.KeyboardUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.pop.BaseCommonSureText2Pop;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.RechargeListData;
import com.brarofen.chatroom.bean.pay.AlipayBean;
import com.brarofen.chatroom.bean.pay.AlipayRecharge;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.inter.RechargePayResultBack;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.views.CashierInputFilter;
import com.brarofen.chatroom.views.CursorChoiceEditText;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.pay.IPayCallback;
import com.brarofen.pay.PayManager;
import com.brarofen.pay.WeChatPayData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseComRechargePop extends BasePopupWindow {
    private final Context mContext;
    private LinearLayout llContent;
    private TextView tvBalance, tvBalanceUnit, tvDiamondNeed, tvInputExchange, tvPayMode;
    private ProgressBar progressBar;
    private LinearLayout llDiamondNeed;
    private ImageView ivRechargeIcon, ivDiamond, ivPayMode;
    private RecyclerView recyclerView;
    /**
     * Package rows from the last list request. The list is passed to the adapter at creation and
     * later refilled in place with clear and addAll; it is never reassigned.
     */
    public List<RechargeListData.DiamondBean> listData = new ArrayList<>();

    private CommonAdapter mAdapter;

    private CursorChoiceEditText etCustomInput;
    private ViewGroup llPayMode;
    private RoundTextView tvPay;
    private Dialog dialog;
    /**
     * Sent unchanged as the id argument of each payment request.
     */
    public int typeId;

    /**
     * Amount to charge, shown after ￥ on the pay button. It comes from the chosen package's money
     * or from the custom input digits, and is 0 when nothing payable is chosen.
     */
    private int selectedAmount = 0;
    /**
     * Current selection: 0 means the custom input field, and 1..listData.size() means the package
     * at list index clickPosition - 1. It starts at 1, so the first package is the default.
     */
    private int clickPosition = 1;
    /**
     * Payment channel: 1 is WeChat (the default), 2 is Alipay and 3 pays in 点点币 through payByCoin.
     */
    private int payMode = 1;
    /**
     * Balance from the list response's getMoney, handed to the pay mode picker.
     */
    private float dianBalance = 0;
    private RechargePayResultBack resultBack;
    /**
     * A value of 1 switches the popup to 紫晶: icons, unit text, list request argument 2 and the
     * limit flags. Any other value keeps the diamond setup.
     */
    private int rechargeType;

    /**
     * Builds the popup on the given dialog and keeps that dialog so the pay mode picker opened
     * later receives it too. initView must run before initListener because the listeners attach to
     * the views initView looks up.
     */
    public BaseComRechargePop(Context context, Dialog dialog, RechargePayResultBack resultBack, int typeId) {
        super(dialog);
        mContext = context;
        this.dialog = dialog;
        this.typeId = typeId;
        this.resultBack = resultBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        initView();
        initListener();
    }

    /**
     * Context-only variant: dialog stays null, so the pay mode picker is built without one.
     */
    public BaseComRechargePop(Context context, RechargePayResultBack resultBack, int typeId) {
        super(context);
        mContext = context;
        this.typeId = typeId;
        this.resultBack = resultBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        initView();
        initListener();
    }

    /**
     * @param rechargeType 充值类型
     */
    public void setRechargeType(int rechargeType) {
        // initView already ran in the constructor while this field held its default 0, so the 紫晶
        // icons and unit text are applied here. List requests and cell binding read the stored
        // value later.
        this.rechargeType = rechargeType;
        if (1 == rechargeType) {
            ivRechargeIcon.setImageResource(R.drawable.room_lucky_magic_amethyst);
            ivDiamond.setImageResource(R.drawable.room_lucky_magic_amethyst);
            tvBalanceUnit.setText("紫晶");
        }
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the panel up from the bottom over 200 ms.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM
                .duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Uses a 200 ms translation toward the bottom for closing.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM
                .duration(200)).toShow();
    }

    @Override
    public View onCreateContentView() {
        // initView looks up every view id in this layout, so each of those ids must exist in
        // pop_common_recharge.
        return createPopupById(R.layout.pop_common_recharge);
    }

    private void initView() {
        llContent = findViewById(R.id.llContent);
        tvBalance = findViewById(R.id.tvBalance);
        tvBalanceUnit = findViewById(R.id.tvBalanceUnit);
        progressBar = findViewById(R.id.progressBar);
        llDiamondNeed = findViewById(R.id.llDiamondNeed);
        tvDiamondNeed = findViewById(R.id.tvDiamondNeed);
        ivRechargeIcon = findViewById(R.id.ivRechargeIcon);
        recyclerView = findViewById(R.id.recyclerView);
        ivDiamond = findViewById(R.id.ivDiamond);
        etCustomInput = findViewById(R.id.etCustomInput);
        tvInputExchange = findViewById(R.id.tvInputExchange);
        llPayMode = findViewById(R.id.llPayMode);
        ivPayMode = findViewById(R.id.ivPayMode);
        tvPayMode = findViewById(R.id.tvPayMode);
        tvPay = findViewById(R.id.tvPay);

        if (1 == rechargeType) {
            ivRechargeIcon.setImageResource(R.drawable.room_lucky_magic_amethyst);
            ivDiamond.setImageResource(R.drawable.room_lucky_magic_amethyst);
            tvBalanceUnit.setText("紫晶");
        }
        // Platform "164" gets its own balance text colour and pay button colour; other platforms
        // keep the layout's colours.
        if ("164".equals(PlatformUtil.getPlatform())) {
            tvBalance.setTextColor(ColorUtils.parseColor("#2dc1e2"));
            tvPay.getDelegate().setBackgroundColor(ColorUtils.parseColor("#ff932e"));
        }

        initRecycleView();
    }

    private void initRecycleView() {
        // Binds one package cell: unit icon chosen by rechargeType, diamond count, price prefixed
        // with ￥, selection highlight and an optional tag.
        mAdapter = new CommonAdapter<RechargeListData.DiamondBean>(mContext, R.layout.item_pop_common_recharge, listData) {
            @Override
            protected void convert(ViewHolder holder, RechargeListData.DiamondBean diamondBean, final int position) {
                if (1 == rechargeType) {
                    holder.setImageResource(R.id.ivRechargeUnit, R.drawable.icon_purple_small);
                } else {
                    holder.setImageResource(R.id.ivRechargeUnit, R.drawable.room_ic_mine_wallet_small);

                }
                holder.setText(R.id.tvRechargeItem, diamondBean.getDiamond() + "");
                holder.setText(R.id.tvRechargePrice, "￥" + diamondBean.getMoney());
                RoundTextView tvTag = holder.getView(R.id.tvDesc);
                RoundConstraintLayout clItem = holder.getView(R.id.clItemContent);
                if ("164".equals(PlatformUtil.getPlatform())) {
                    tvTag.getDelegate().setBackgroundColor(ColorUtils.parseColor("#ff932e"));
                    // Adapter positions are 0-based and clickPosition is 1-based, so the third
                    // cell (position 2) is highlighted when clickPosition is 3. Binding the
                    // selected cell also writes its money into selectedAmount.
                    if (position + 1 == clickPosition) {
                        clItem.getDelegate().setBackgroundColor(ColorUtils.parseColor("#DBF8FF"));
                        selectedAmount = diamondBean.getMoney();
                    } else {
                        clItem.getDelegate().setBackgroundColor(ColorUtils.parseColor("#f1f5f9"));
                    }
                } else {
                    // Outside platform "164", the selected cell gets a tinted background and a
                    // stroke of width 1 in #ff6691. Unselected cells set the stroke back to 0
                    // because recycled holders keep the settings of the cell they showed before.
                    if (position + 1 == clickPosition) {
                        clItem.getDelegate().setBackgroundColor(ColorUtils.parseColor("#1aff6691"));
                        clItem.getDelegate().setStrokeWidth(1);
                        // 设置颜色
                        clItem.getDelegate().setStrokeColor(ColorUtils.parseColor("#ff6691"));
                        selectedAmount = diamondBean.getMoney();
                    } else {
                        clItem.getDelegate().setBackgroundColor(ColorUtils.parseColor("#f1f5f9"));
                        clItem.getDelegate().setStrokeWidth(0);
                    }
                }
                // The titles of all extra data entries are joined with no separator into the tag.
                // A null or empty list hides the tag.
                if (diamondBean.getExtraData() != null && !diamondBean.getExtraData().isEmpty()) {
                    tvTag.setVisibility(View.VISIBLE);
                    StringBuilder buffer = new StringBuilder();
                    for (int i = 0; i < diamondBean.getExtraData().size(); i++) {
                        buffer.append(diamondBean.getExtraData().get(i).getTitle());
                    }

                    holder.setText(R.id.tvDesc, buffer.toString());
                } else {
                    tvTag.setVisibility(View.GONE);
                }

            }
        };

        // Tapping the already selected cell does nothing. Any other cell selects position + 1, so
        // the first cell selects 1.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position + 1 != clickPosition) {
                    clickDiamondsTab(position+1);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Three packages per row. Nested scrolling is off, so the grid does not scroll on its own
        // inside the panel.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        // Tapping the panel background only hides the keyboard for the custom input.
        llContent.setOnClickListener(v -> KeyboardUtils.hideSoftInput(etCustomInput));
        // Opens the pay mode picker with the current balance and mode. If this popup was built on
        // a dialog, that dialog is passed to the picker too.
        llPayMode.setOnClickListener(v -> {
            BaseComPayModePop pop;
            if (dialog != null) {
                pop = new BaseComPayModePop(mContext, dianBalance, payMode, dialog, null);
            } else {
                pop = new BaseComPayModePop(mContext, dianBalance, payMode, null);
            }
            pop.setRechargePayModeBack(typeMode -> {
                // Picking the mode that is already active changes nothing. Otherwise the icon and
                // label follow the new mode, falling back to WeChat for 1 or any unknown value.
                if (payMode != typeMode) {
                    payMode = typeMode;
                    int res = R.drawable.room_ic_weichat_pay;
                    String payModeName = "微信";
                    if (2 == payMode) {
                        res = R.drawable.room_ic_alipay_pay;
                        payModeName = "支付宝";
                    } else if (3 == payMode) {
                        res = R.drawable.icon_pay_list_item;
                        payModeName = "点点币";
                    }
                    ivPayMode.setImageResource(res);
                    tvPayMode.setText(payModeName);
                    //刷新当前选中项的支付按钮文字
                    clickDiamondsTab(clickPosition);
                }
            });
            pop.showPopupWindow();
        });

        tvPay.setOnClickListener(v -> clickPayBtn());

        // Focusing the field switches the selection to custom (position 0), which prefills ￥.
        // Losing focus clears both the field and the exchange preview.
        etCustomInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                clickDiamondsTab(0);
            } else {
                tvInputExchange.setText("");
                etCustomInput.setText("");
            }
        });

        etCustomInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String editStr = editable.toString().trim();
                // Empty text, a lone ￥, or digits that parse to 0 such as "￥0" zero selectedAmount
                // and disable the pay button. A lone ￥ ends up disabled whichever branch handles
                // it.
                if (TextUtils.isEmpty(editStr) || editStr == "￥" || (editStr.length() > 1 && !TextUtils.isEmpty(editStr.replace("￥", "")) && Integer.parseInt(editStr.replace("￥", "")) == 0)) {
                    selectedAmount = 0;
                    tvPay.setText("立即支付");
                    tvPay.setAlpha(0.5f);
                    tvPay.setClickable(false);
                    tvInputExchange.setText("");
                    return;
                }
                String replace = editStr.replace("￥", "");
                if (!TextUtils.isEmpty(replace)) {
                    // Worked example: "￥25" gives selectedAmount 25, an exchange preview of 250
                    // (ten per unit), and the label 需支付￥25, or 需支付25点点币 when payMode is 3.
                    selectedAmount = Integer.parseInt(replace);
                    tvInputExchange.setText(selectedAmount * 10 + "");
                    tvPay.setAlpha(1.0f);
                    tvPay.setClickable(true);
                    tvPay.setText(payMode == 3 ? "需支付" + selectedAmount + "点点币" : "需支付￥" + selectedAmount);
                } else {
                    selectedAmount = 0;
                    tvPay.setText("立即支付");
                    tvPay.setAlpha(0.5f);
                    tvPay.setClickable(false);
                    tvInputExchange.setText("");
                }
            }
        });

        // Every edit passes through CashierInputFilter before the watcher above sees the text.
        etCustomInput.setFilters(new InputFilter[] {new CashierInputFilter(etCustomInput)});
    }

    /**
     * Runs on every show. The needed-diamonds row appears only when setCreateWolfNeedDiamond
     * supplied a positive count; the package list is then reloaded.
     */
    private void initData() {
        boolean needRecharge = false;
        if (rechargeDiamonds > 0) {
            tvDiamondNeed.setText(rechargeDiamonds + "钻石");
            needRecharge = true;
        }
        llDiamondNeed.setVisibility(needRecharge ? View.VISIBLE : View.GONE);

        getPopList();
    }

    /**
     * Moves the selection and relabels the pay button. It is also called after a pay mode change
     * and after each list load, to refresh the label.
     */
    private void clickDiamondsTab(int position) {
        clickPosition = position;
        // Rebinding every cell redraws the highlight, and the selected cell's bind writes
        // selectedAmount as well.
        mAdapter.notifyDataSetChanged();
        // Choosing a package empties the custom field first. The watcher then briefly zeroes
        // selectedAmount and disables the button, which is why the amount and button state are set
        // only after this block.
        if (position != 0) {
            etCustomInput.setText("");
            KeyboardUtils.hideSoftInput(etCustomInput);
            etCustomInput.clearFocus();
        }

        // An out-of-range position, such as 1 while the list is still empty, leaves the amount at
        // 0.
        if (position > 0 && position <= listData.size()) {
            selectedAmount = listData.get(position - 1).getMoney();
        } else {
            selectedAmount = 0;
        }

        // The custom choice starts disabled with ￥ prefilled; the text watcher enables the button
        // once nonzero digits are typed.
        if (position == 0) {
            etCustomInput.setText("￥");
            tvPay.setText("立即支付");
            tvPay.setAlpha(0.5f);
            tvPay.setClickable(false);
            tvInputExchange.setText("");
            return;
        }

        tvPay.setAlpha(1.0f);
        tvPay.setClickable(true);
        tvPay.setText(payMode == 3 ? "需支付" + selectedAmount + "点点币" : "需支付￥" + selectedAmount);
    }

    /**
     * Custom amounts under 10 are refused with a toast; package amounts go through as they are. A
     * loading dialog is shown before the channel request, and each channel's onNext cancels it.
     */
    private void clickPayBtn() {
        if (selectedAmount < 10 && clickPosition == 0) {
            BaseToastUtils.getInstance().showToast("单次自定义充值金额最低￥10哦~");
            return;
        }

        CommonDialog.show(mContext, "", false);
        if (1 == payMode) {
            weChatPay(selectedAmount, typeId);
        } else if (2 == payMode) {
            serviceAlipay(selectedAmount, typeId);
        } else if (3 == payMode) {
            payByCoin(selectedAmount, typeId);
        }
    }

    /**
     * Diamonds still needed, set through setCreateWolfNeedDiamond before showing. A value of 0 or
     * less hides the needed row.
     */
    private int rechargeDiamonds;

    public void setCreateWolfNeedDiamond(int rechargeDiamonds) {
        this.rechargeDiamonds = rechargeDiamonds;
    }


    @Override
    public void onShowing() {
        // Data reloads on each show, after the base class has handled showing.
        super.onShowing();
        initData();
    }

    /**
     * The progress bar stays visible until the request ends either way. The request argument is 2
     * for the 紫晶 type and 1 otherwise. A response with code 0 and a non-null list replaces
     * listData, stores the balance for the pay mode picker and shows the 紫晶 count (getNumber) or
     * the diamond count (getDiamond).
     */
    public void getPopList() {
        progressBar.setVisibility(View.VISIBLE);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getDeiamondKtInfo(rechargeType == 1 ? 2 : 1).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RechargeListData>>() {
                    @Override
                    public void onNext(BaseResp<RechargeListData> responseBody) {
                        super.onNext(responseBody);
                        if (responseBody != null && responseBody.getCode() == 0 && responseBody.getData() != null && responseBody.getData().getList() != null) {
                            dianBalance = responseBody.getData().getMoney();
                            listData.clear();
                            listData.addAll(responseBody.getData().getList());
                            // Selecting 1 after the refill redraws the grid and sets the pay label
                            // from the first package's money. On an empty list selectedAmount
                            // stays 0.
                            clickDiamondsTab(1);
                            tvBalance.setText(1 == rechargeType ? responseBody.getData().getNumber() + "" : responseBody.getData().getDiamond() + "");
                        } else {

                            // An unusable response keeps the previous list and selection.
                            BaseToastUtils.getInstance().showToast("充值数据请求失败");
                        }
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Transport errors also keep the previous list and selection.
                        progressBar.setVisibility(View.GONE);
                        BaseToastUtils.getInstance().showToast("充值数据请求失败");
                    }
                });
    }

    /*调起微信 支付*/
    private void weChatPay(float mount, int id) {
        // The amount is sent as text made from a float, so 25 becomes "25.0". Error 0 hands the
        // returned order fields to paywx, and 7 opens the limit popup with the flag for the
        // current rechargeType. Error 8 forwards the message and money to the chat room service's
        // tips popup, or shows a toast when there is no data. Any other error shows the server
        // message or a fallback.
        CommonDialog.cancelDialog();
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .wxpay1("json", mount + "", id, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayRecharge>() {
                    @Override
                    public void onNext(AlipayRecharge alipayRecharge) {
                        super.onNext(alipayRecharge);
                        CommonDialog.cancelDialog();
                        // A response the shared interceptor consumes gets no further handling
                        // here.
                        if (NetResponseInterceptorUtil.intercept(alipayRecharge)) {
                            return;
                        }
                        if (alipayRecharge.getError() == 0) {
                            paywx(alipayRecharge.getData());

                        } else if (alipayRecharge.getError() == 7) {
                            // With error 7 and null data, nothing is shown.
                            if (alipayRecharge.getData() != null) {
                                boolean isLimit = 1 == rechargeType ? alipayRecharge.getData().isLimited_diamond() : alipayRecharge.getData().isLimited_number();
                                showRechargeLimitPop(alipayRecharge.getError_msg(), alipayRecharge.getTips(), isLimit);
                            }
                        } else if (alipayRecharge.getError() == 8) {
                            if (alipayRecharge.getData() != null) {
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    ARouterUtil.navigationChatRoomService().showRechargeTipsPop(getContext(), alipayRecharge.getError_msg(), alipayRecharge.getData().getMoney());
                                }
                            } else {
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayRecharge.getError_msg()) ? "支付失败" : alipayRecharge.getError_msg());
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(alipayRecharge.getError_msg()) ? alipayRecharge.getError_msg() : "支付失败");
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        CommonDialog.cancelDialog();
                    }
                });
    }

    private void paywx(AlipayRecharge.DataBean alipayWx) {

        // The WeChat SDK call needs a live Activity. With any other context, or with a finishing
        // Activity, nothing is launched.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {

            PayManager.payWeChat((Activity) mContext, new WeChatPayData(alipayWx.getNoncestr(), alipayWx.getAppid(), alipayWx.getSign(),
                    alipayWx.getPartnerid(), alipayWx.getPrepayid(), alipayWx.getTimestamp(), alipayWx.getPackageX()), new IPayCallback() {
                @Override
                public void onSuccess() {

                    BaseToastUtils.getInstance().showToast("支付成功");
                    if (resultBack != null) {
                        resultBack.onRechargeSuccess(payMode);
                        dismiss();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Each of the four listed SDK codes gets its own toast; any other failure code
                    // shows nothing.
                    if (code == 9001) {

                        BaseToastUtils.getInstance().showToast("您没有安装微信...");
                    } else if (code == 9002) {

                        BaseToastUtils.getInstance().showToast("当前版本不支持支付功能...");
                    } else if (code == -2) {

                        BaseToastUtils.getInstance().showToast("支付已取消");
                    } else if (code == -1) {

                        BaseToastUtils.getInstance().showToast("支付失败");
                    }
                }
            });


        }
    }

    /**
     * Alipay's data is a plain string. On error 0 it is the order info handed to payV2. On 7 and 8
     * it is parsed as JSON for the limit flag or the money, and a parse failure leaves the flag
     * false or the money an empty string.
     */
    private void serviceAlipay(float mount, int id) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .aliapppay1("json", mount + "", id, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayBean>() {
                    @Override
                    public void onNext(AlipayBean alipayBean) {
                        super.onNext(alipayBean);
                        CommonDialog.cancelDialog();
                        if (NetResponseInterceptorUtil.intercept(alipayBean)) {
                            return;
                        }
                        if (alipayBean.getError() == 0) {
                            payV2(alipayBean.data);
                        } else if (alipayBean.error == 7) {
                            boolean isLimit = false;
                            if (!TextUtils.isEmpty(alipayBean.data)) {
                                try {
                                    JSONObject object = new JSONObject(alipayBean.data);
                                    isLimit = 1 == rechargeType ? object.optBoolean("limited_diamond") : object.optBoolean("limited_number");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            showRechargeLimitPop(alipayBean.getError_msg(), alipayBean.getTips(), isLimit);
                        } else if (alipayBean.getError() == 8) {
                            String money = "";
                            if (!TextUtils.isEmpty(alipayBean.data)) {
                                try {
                                    JSONObject object = new JSONObject(alipayBean.data);
                                    money = object.optString("money");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Without the routed chat room service, an error 8 response shows
                            // nothing.
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().showRechargeTipsPop(getContext(), alipayBean.getError_msg(), money);
                            }

                        } else {

                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayBean.getError_msg()) ? "支付失败" : alipayBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        CommonDialog.cancelDialog();
                    }
                });
    }


    /**
     * Like paywx, this launches only from a live Activity. Success shows a toast, notifies
     * resultBack with the current payMode and dismisses; every failure code shows one generic
     * toast.
     */
    public void payV2(final String orderInfo) {
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            PayManager.payAli((Activity) mContext, orderInfo, new IPayCallback() {
                @Override
                public void onSuccess() {

                    BaseToastUtils.getInstance().showToast("支付成功");
                    if (resultBack != null) {
                        resultBack.onRechargeSuccess(payMode);
                    }
                    dismiss();
                }

                @Override
                public void onFailure(int code, String msg) {
                    BaseToastUtils.getInstance().showToast("支付失败");
                }
            });


        }
    }

    /**
     * Shows a confirm popup with the server's title and tips text, passing the inverse of showHint
     * as the last argument. Its sure action calls dismiss, then asks resultBack to recharge,
     * passing 1 for the default type and 0 for the 紫晶 type.
     */
    private void showRechargeLimitPop(String title, String cont, boolean showHint) {
        BaseCommonSureText2Pop pop = new BaseCommonSureText2Pop(getContext(), new BaseCommonSureText2Pop.BaseSureBack() {
            @Override
            public void clickSure() {
                dismiss();
                if (resultBack != null) {
                    // 充值
                    resultBack.clickRecharge(0, 1 == rechargeType ? 0 : 1);
                }
            }

            @Override
            public void clickNo() {
            }
        });
        pop.updataUi(title, cont, "知道了", 1 == rechargeType ? "充值钻石" : "充值紫晶", !showHint);
        pop.showPopupWindow();
    }

    /**
     * The amount goes to diamondrRecharge as a number, not as text. Code 0 shows a success toast,
     * notifies resultBack with payMode and dismisses. Other codes show the server message or a
     * fallback, and a transport error shows a generic toast.
     */
    private void payByCoin(float mount, int id) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .diamondrRecharge(mount, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> noDataBaseResp) {
                        super.onNext(noDataBaseResp);
                        CommonDialog.cancelDialog();
                        if (NetResponseInterceptorUtil.intercept(noDataBaseResp)) {
                            return;
                        }
                        if (noDataBaseResp.getCode() == 0) {
                            BaseToastUtils.getInstance().showToast("支付成功");
                            if (resultBack != null) {
                                resultBack.onRechargeSuccess(payMode);
                            }
                            dismiss();
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(noDataBaseResp.getMessage()) ? "支付失败" : noDataBaseResp.getMessage());

                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BaseToastUtils.getInstance().showToast("支付失败");
                    }
                });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // When the context is a LifecycleOwner, this popup is removed from its observers before
        // onDestroy runs.
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        onDestroy();
    }
}
