/*
 * Shows a centred popup where the user types a question of up to 24 characters, toggles an open
 * flag and sends it along with a gift. Callers construct it, pass gift data and callbacks through
 * one of the setGiftInfoBean overloads, then show it. The publish button disables itself and calls
 * sendGif, which validates the text and posts a request built by buildMap to the normal-gift or
 * packet-gift endpoint chosen by mGiftType. On success the result goes to the room callback or the
 * IM service according to mSource, a single receiver uid is stored, and the popup dismisses.
 * Failures re-enable the button and show a toast, or open limit dialogs that can resend with a
 * confirm code.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.pop.BaseCommonSureTextPop;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.GiftSuccessBackBean;
import com.brarofen.chatroom.bean.NewSendGiftSuccessBean;
import com.brarofen.chatroom.bean.NewSendPacketGiftSuccessBean;
import com.brarofen.chatroom.bean.SendGiftInfo;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.inter.ManyGiftInterBack;
import com.brarofen.chatroom.inter.RechargeBackInter;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.Urls;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.callback.ImRechargeBackInter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * Holds the gift request context set by setGiftInfoBean together with the question text and
 * open-flag input; the popup content is inflated from pop_gift_white_lie_edit.
 */
public class BaseGiftWhiteLieEditPop extends BasePopupWindow {
    private View mIvClose;
    private View mLlCheckedOpen;
    private View mIvCheckedOpen;
    private View mBtnCustomPublish;
    private ManyGiftInterBack mManyGiftInterBack;
    private RechargeBackInter mRechargeBackInter;
    private ImRechargeBackInter mImRechargeBackInter;
    private OnClickClose mOnClickClose;
    /**
     * 1 sends through sendNormalGift and 2 through sendPacketGift; the value also selects which
     * keys buildMap writes.
     */
    private int mGiftType;
    /**
     * Read by buildMap and addReport for gift id, count, receivers, cid and worth, so it must be
     * set before publishing; onDismiss does not clear it.
     */
    private SendGiftInfo mSendGiftInfo;
    /**
     * Chooses where a success result goes: 1 to mManyGiftInterBack, 2 to the IM service. Other
     * values notify neither, but still show the toast, store the uid and dismiss.
     */
    private int mSource;
    private EditText mEtInput;
    private TextView mTvTextCount;
    private BaseGiftWhiteLiePop.OnGiftSendSuccess mOnGiftSendSuccess;
    private final Context mContext;
    /**
     * Current state of the open toggle. It starts from the constructor argument, is flipped by the
     * ll_checked_open row, is sent as open=1 or 0, and is handed to OnClickClose.
     */
    boolean mIsOpenChecked;

    public BaseGiftWhiteLieEditPop(Context context, boolean isOpenChecked) {
        super(context);
        mContext = context;
        mIsOpenChecked = isOpenChecked;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // Tapping outside closes the popup only in horizontal screen mode; otherwise the close
        // icon is the way out.
        setOutSideDismiss(SystemUtil.isHorizontalScreen());
        // initView must run before initListener, because the listeners attach to views that
        // initView looks up.
        initView();
        initListener();
    }

    /**
     * Overload for the chat room path: it stores a RechargeBackInter and leaves
     * mImRechargeBackInter as it was. Call an overload again after any dismissal, because
     * onDismiss nulls the callbacks.
     */
    public void setGiftInfoBean(int giftType, int source, ManyGiftInterBack manyGiftInterBack, SendGiftInfo sendGiftInfo, RechargeBackInter rechargeBackInter) {
        mGiftType = giftType;
        mSource = source;
        mManyGiftInterBack = manyGiftInterBack;
        mSendGiftInfo = sendGiftInfo;
        mRechargeBackInter = rechargeBackInter;
    }

    /**
     * Overload for the IM path: the same fields, but it stores an ImRechargeBackInter. On error
     * -2, getErrorMsg calls whichever recharge callback is non-null.
     */
    public void setGiftInfoBean(int giftType, int source, ManyGiftInterBack manyGiftInterBack, SendGiftInfo sendGiftInfo, ImRechargeBackInter imRechargeBackInter) {
        mGiftType = giftType;
        mSource = source;
        mManyGiftInterBack = manyGiftInterBack;
        mSendGiftInfo = sendGiftInfo;
        mImRechargeBackInter = imRechargeBackInter;
    }

    public void setOnClose(OnClickClose onClose) {
        mOnClickClose = onClose;
    }

    public void setOnPublishSuccess(BaseGiftWhiteLiePop.OnGiftSendSuccess onGiftSendSuccess) {
        mOnGiftSendSuccess = onGiftSendSuccess;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Scales from 10% to full size about the centre over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_gift_white_lie_edit);
    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mBtnCustomPublish = findViewById(R.id.btn_custom_publish);
        mEtInput = (EditText) findViewById(R.id.et_input);
        mLlCheckedOpen = findViewById(R.id.ll_checked_open);
        mIvCheckedOpen = findViewById(R.id.iv_checked_open);
        mTvTextCount = (TextView) findViewById(R.id.tv_text_count);
        // Applies the constructor flag to the indicator so the first frame matches mIsOpenChecked.
        changeCheckOpen(mIsOpenChecked);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    String str = editable.toString();
                    StringBuilder sb = new StringBuilder();
                    sb.append(str.length())
                            .append("/24");

                    if (str.length() > 24) {
                        SpannableString spannableStringBuilder = new SpannableString(sb.toString());
                        ForegroundColorSpan foregroundColorSpan =
                                new ForegroundColorSpan(Color.parseColor("#F82323"));

                        spannableStringBuilder.setSpan(
                                foregroundColorSpan,
                                sb.toString().length() - 2,
                                sb.toString().length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvTextCount.setText(spannableStringBuilder);
                    } else {
                        mTvTextCount.setText(sb.toString());
                    }
                }
            }
        });
    }

    private void initListener() {
        // NoDoubleClickListener filters rapid repeat taps. The button is disabled at once and
        // re-enabled only on a validation failure, a generic server error or a network error.
        mBtnCustomPublish.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                setButtonClick(false);
                // Code 0 means no limit confirmation, so buildMap omits remindLimitConfirmCode.
                sendGif(0);
            }
        });
        mIvClose.setOnClickListener(this::onViewClicked);
        mLlCheckedOpen.setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        // Dismisses first, then hands the caller the toggle state as it stands at closing.
        if (id == R.id.iv_close) {
            dismiss();
            if (mOnClickClose != null) {
                mOnClickClose.onClickClose(mIsOpenChecked);
            }
        } else if (id == R.id.ll_checked_open) {
            changeCheckOpen(!mIsOpenChecked);
        }
    }

    private void setButtonClick(boolean click) {
        mBtnCustomPublish.setEnabled(click);
    }

    /**
     * INVISIBLE keeps the indicator's space in the layout, so toggling does not shift the row.
     */
    private void changeCheckOpen(boolean isOpen) {
        if (isOpen) {
            mIvCheckedOpen.setVisibility(View.VISIBLE);
            mIsOpenChecked = true;
        } else {
            mIvCheckedOpen.setVisibility(View.INVISIBLE);
            mIsOpenChecked = false;
        }
    }

    /**
     * With the callbacks dropped, a response that arrives after closing hits the null checks and
     * skips them. A reopened popup needs setGiftInfoBean again.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        mManyGiftInterBack = null;
        mRechargeBackInter = null;
        mImRechargeBackInter = null;
    }

    /**
     * code is 0 from the publish button, or -1010/-1011 when resent from the max-limit dialog.
     * Validation uses the trimmed text: empty or over 24 characters re-enables the button, shows a
     * toast and returns before the loading dialog appears.
     */
    private void sendGif(int code) {
        final String trim = mEtInput.getText().toString().trim();
        if (trim.isEmpty()) {
            setButtonClick(true);
            BaseToastUtils.getInstance().showToast("请输入真心话为空哦！");
            return;
        } else if (trim.length() > 24) {
            setButtonClick(true);
            BaseToastUtils.getInstance().showToast("问题不能超过24个字！");
            return;
        }

        // Loading dialog; every onNext and onError path below cancels it.
        CommonDialog.show(mContext, "", false, null);

        // Only one of the two request blocks runs, since mGiftType holds a single value.
        if (mGiftType == 1) {
            CommonServiceFactory
                    .getInstance()
                    .createCommonService(ChatRoomService.class)
                    .sendNormalGift(buildMap(mGiftType, code))
                    .compose(RxUtil.io_main())
                    .subscribe(new CommonObserver<NewSendGiftSuccessBean>() {

                        @Override
                        public void onNext(NewSendGiftSuccessBean newSendGiftSuccess) {
                            super.onNext(newSendGiftSuccess);
                            CommonDialog.cancelDialog();
                            // Error 0 with giftinfo present is success. The gift data is copied
                            // into a GiftSuccessBackBean for the room callback, or passed field by
                            // field to the IM service.
                            if (newSendGiftSuccess.getError() == 0) {
                                if (newSendGiftSuccess.getGiftinfo() != null) {
                                    NewSendGiftSuccessBean.GiftinfoBean giftinfo = newSendGiftSuccess.getGiftinfo();
                                    List<Integer> uids = getArrayUidsByStrUid(giftinfo.getUids());
                                    if (mSource == 1) {
                                        final GiftSuccessBackBean giftSuccessBackBean = new GiftSuccessBackBean(giftinfo.getId(), giftinfo.getNum(),
                                                giftinfo.getSvga(), giftinfo.getShowtype(),
                                                giftinfo.getPic(), giftinfo.getTitle(),
                                                giftinfo.getGif(), uids, giftinfo.getGiftime(),
                                                giftinfo.getTips_type(), giftinfo.getIs_show(),
                                                giftinfo.getVideo_pc_url(), giftinfo.getVideo_app_url(),
                                                giftinfo.getVideo_sound(), giftinfo.getVideo_type());

                                        // Price and md5 are not constructor arguments, so they are
                                        // set after the bean is built.
                                        giftSuccessBackBean.setPrice(giftinfo.getDiamond());
                                        giftSuccessBackBean.setVideo_app_md5(giftinfo.getVideo_app_md5());

                                        if (mManyGiftInterBack != null) {
                                            mManyGiftInterBack.sendGiftSucces(giftSuccessBackBean);
                                        }
                                    } else if (mSource == 2) {
                                        if (ARouterUtil.navigationImService() != null) {
                                            ARouterUtil.navigationImService().successSendGift(mContext, giftinfo.getId(), giftinfo.getNum(),
                                                    giftinfo.getSvga(), giftinfo.getShowtype(),
                                                    giftinfo.getPic(), giftinfo.getTitle(),
                                                    giftinfo.getGif(), uids, giftinfo.getGiftime(),
                                                    giftinfo.getTips_type(), giftinfo.getVideo_app_url(),
                                                    giftinfo.getVideo_sound(), giftinfo.getVideo_type(),
                                                    giftinfo.getVideo_app_md5());
                                        }
                                    }
                                    if (mOnGiftSendSuccess != null) {
                                        mOnGiftSendSuccess.onSuccess();
                                    }
                                    BaseToastUtils.getInstance().showToast("发送成功");
                                    // Stores the receiver only when exactly one uid came back:
                                    // "12" stores 12, while "12,34" stores 0.
                                    MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID, uids.size() == 1 ? uids.get(0) : 0);
                                    dismiss();
                                }
                            } else {
                                // -1009, -1010 and -1011 open limit dialogs instead of a toast and
                                // leave the button disabled. Any other code re-enables the button
                                // and shows the text from getErrorMsg, which for -2 also starts a
                                // recharge.
                                if (newSendGiftSuccess.getError() == -1009) {
                                    showSendGiftLimitPop(newSendGiftSuccess.getError_msg());
                                } else if (newSendGiftSuccess.getError() == -1010) {
                                    showSendGiftMaxLimitPop(newSendGiftSuccess.getError_msg(), newSendGiftSuccess.getError());
                                } else if (newSendGiftSuccess.getError() == -1011) {
                                    showSendGiftMaxLimitPop(newSendGiftSuccess.getError_msg(), newSendGiftSuccess.getError());
                                } else {
                                    setButtonClick(true);
                                    BaseToastUtils.getInstance().showToast(getErrorMsg(newSendGiftSuccess.getError(), newSendGiftSuccess.getError_msg()));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            CommonDialog.cancelDialog();
                            setButtonClick(true);
                            BaseToastUtils.getInstance().showToast("礼物赠送失败");
                        }
                    });
        }

        // Packet gifts always pass code 0, and buildMap ignores code for type 2, so the
        // limit-confirm flow does not reach this request.
        if (mGiftType == 2) {
            CommonServiceFactory
                    .getInstance()
                    .createCommonService(ChatRoomService.class).sendPacketGift(buildMap(mGiftType, 0))
                    .compose(RxUtil.io_main())
                    .subscribe(new CommonObserver<NewSendPacketGiftSuccessBean>() {

                        @Override
                        public void onNext(NewSendPacketGiftSuccessBean val) {
                            super.onNext(val);
                            CommonDialog.cancelDialog();
                            // Any non-zero error, or a missing giftinfo, shows the server message
                            // in a toast, or a fixed failure text when that message is null, then
                            // re-enables the button.
                            if (val != null && val.getError() == 0 && val.getGiftinfo() != null) {
                                NewSendPacketGiftSuccessBean.GiftinfoBean giftinfo = val.getGiftinfo();
                                List<Integer> uids = getArrayUidsByStrUid(giftinfo.getUids());
                                if (mSource == 1) {
                                    final GiftSuccessBackBean giftSuccessBackBean = new GiftSuccessBackBean(giftinfo.getId(), giftinfo.getNum(),
                                            giftinfo.getSvga(), giftinfo.getShowtype(),
                                            giftinfo.getPic(), giftinfo.getTitle(),
                                            giftinfo.getGif(), uids, giftinfo.getGiftime(),
                                            giftinfo.getTips_type(), giftinfo.getIs_show(),
                                            giftinfo.getVideo_pc_url(), giftinfo.getVideo_app_url(),
                                            giftinfo.getVideo_sound(), giftinfo.getVideo_type());

                                    giftSuccessBackBean.setPrice(giftinfo.getDiamond());
                                    giftSuccessBackBean.setVideo_app_md5(giftinfo.getVideo_app_md5());
                                    if (mManyGiftInterBack != null) {
                                        mManyGiftInterBack.sendGiftSucces(giftSuccessBackBean);
                                    }
                                } else if (mSource == 2) {
                                    if (ARouterUtil.navigationImService() != null) {
                                        ARouterUtil.navigationImService().successSendGift(mContext, giftinfo.getId(), giftinfo.getNum(),
                                                giftinfo.getSvga(), giftinfo.getShowtype(),
                                                giftinfo.getPic(), giftinfo.getTitle(),
                                                giftinfo.getGif(), uids, giftinfo.getGiftime(),
                                                giftinfo.getTips_type(), giftinfo.getVideo_app_url(),
                                                giftinfo.getVideo_sound(), giftinfo.getVideo_type(),
                                                giftinfo.getVideo_app_md5());
                                    }
                                }

                                // Same single-receiver rule as the normal-gift path: one uid is
                                // stored, otherwise 0.
                                MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID, uids.size() == 1 ? uids.get(0) : 0);

                                if (mOnGiftSendSuccess != null) {
                                    mOnGiftSendSuccess.onSuccess();
                                }
                                BaseToastUtils.getInstance().showToast("发送成功");
                                dismiss();
                            } else {
                                BaseToastUtils.getInstance().showToast(val.getError_msg() != null ? val.getError_msg() : "礼物赠送失败");
                                setButtonClick(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setButtonClick(true);
                            CommonDialog.cancelDialog();
                            BaseToastUtils.getInstance().showToast("礼物赠送失败");
                        }
                    });
        }
    }

    /**
     * Maps a server error code to toast text. Codes -2, 3 and 10 prefer the server message when it
     * is non-empty. -2 also calls each non-null recharge callback with 0 and sends a report, so
     * calling this method has side effects. Unknown codes fall back to a fixed failure text.
     */
    private String getErrorMsg(int error, String msg) {
        String s = "";
        if (error == -1) {
            s = "未登录";
        } else if (error == -2) {
            if (mRechargeBackInter != null) {
                mRechargeBackInter.clickRecharge(0);
            }
            if (mImRechargeBackInter != null) {
                mImRechargeBackInter.imRecharge(0);
            }
            addReport();
            if (TextUtils.isEmpty(msg)) {
                s = "礼物赠送失败";
            } else {
                s = msg;
            }
        } else if (error == 1) {
            s = "参数错误";
        } else if (error == 2) {
            s = "礼物不存在";
        } else if (error == 3) {
            if (TextUtils.isEmpty(msg)) {
                s = "不能给自己赠送";
            } else {
                s = msg;
            }
        } else if (error == 9) {
            s = "未知错误，请重试";
        } else if (error == 10) {
            if (TextUtils.isEmpty(msg)) {
                s = "游戏桌无法使用该礼物";
            } else {
                s = msg;
            }
        } else {
            s = "礼物赠送失败";
        }
        return s;
    }

    /**
     * Splits the comma-separated uid string, skips empty pieces and trims the rest. For example,
     * "12, 34,,56" gives [12, 34, 56]. A piece that is not a number throws NumberFormatException
     * out of onNext.
     */
    private List<Integer> getArrayUidsByStrUid(String uids) {
        String[] uss = uids.split(",");
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < uss.length; i++) {
            String us = uss[i];
            if (TextUtils.isEmpty(us) || ",".equals(us.trim())) {
                continue;
            }
            list.add(Integer.parseInt(us.trim()));
        }
        return list;
    }

    /**
     * Builds the form fields for both endpoints. Type 1 names the gift and receivers "id" and
     * "uids"; type 2 uses "giftid" and "teacherid" and adds "worth". A null cid becomes "0".
     * remindLimitConfirmCode is added only for type 1 with a non-zero code.
     */
    private HashMap<String, String> buildMap(int type, int code) {
        HashMap<String, String> map = new HashMap<>();

        if (type == 1) {
            map.put("id", mSendGiftInfo.giftId);
            map.put("num", mSendGiftInfo.sendGiftCount);
            map.put("uids", mSendGiftInfo.receiveGiftUserIds);
            map.put("anonymous", "0");
            map.put("source", "4");
            map.put("actid", "199");
            map.put("cid", mSendGiftInfo.cid == null ? "0" : mSendGiftInfo.cid);
            map.put("tid", "0");

            if (code != 0) {
                map.put("remindLimitConfirmCode", code + "");
            }
        } else if (type == 2) {
            map.put("giftid", mSendGiftInfo.giftId);
            map.put("num", mSendGiftInfo.sendGiftCount);
            map.put("teacherid", mSendGiftInfo.receiveGiftUserIds);
            map.put("anonymous", "0");
            map.put("source", "4");
            map.put("actid", "199");
            map.put("cid", mSendGiftInfo.cid == null ? "0" : mSendGiftInfo.cid);
            map.put("tid", "0");
            map.put("worth", mSendGiftInfo.giftWorth);
        }

        // The question, open flag and question_gift marker are added for every type. The question
        // is trimmed again here, matching the length checked in sendGif.
        map.put("question", mEtInput.getText().toString().trim());
        map.put("open", mIsOpenChecked ? "1" : "0");
        map.put("question_gift", "1");
        return map;
    }

    /**
     * Two-step dialog for -1009. clickSure opens the consume-check web page with the platform
     * appended. clickNo opens a second confirmation, whose clickSure opens the same page and whose
     * clickNo posts setGiftRemindSetting. Neither step resends the gift or re-enables the publish
     * button.
     */
    private void showSendGiftLimitPop(String msg) {

        BaseCommonSureTextPop baseCommonSureTextPop = new BaseCommonSureTextPop(getContext(), new BaseCommonSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                if (ARouterUtil.navigationChatRoomService() != null) {
                    ARouterUtil.navigationChatRoomService().startWebActivity(Urls.CONSUME_CHECK_URL + "&platform=" + PlatformUtil.getPlatform(), false);
                }
            }

            @Override
            public void clickNo() {
                BaseCommonSureTextPop baseCommonSureTextPop = new BaseCommonSureTextPop(getContext(), new BaseCommonSureTextPop.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            ARouterUtil.navigationChatRoomService().startWebActivity(Urls.CONSUME_CHECK_URL + "&platform=" + PlatformUtil.getPlatform(), false);
                        }
                    }

                    @Override
                    public void clickNo() {
                        setGiftRemindSetting();
                    }
                });
                baseCommonSureTextPop.updataUi("温馨提示", "是否放弃首次打赏限额设置", "确定", "设置");
                baseCommonSureTextPop.showPopupWindow();
            }
        });
        // An empty server message is replaced by the fixed prompt text.
        baseCommonSureTextPop.updataUi("温馨提示", TextUtils.isEmpty(msg) ? "用户首次打赏时需要设置限额" : msg, "放弃",
                "设置");
        baseCommonSureTextPop.showPopupWindow();
    }

    /**
     * Fire-and-forget request: the observer overrides nothing, so the result gets only
     * CommonObserver's default handling.
     */
    private void setGiftRemindSetting() {
        CommonServiceFactory
                .getInstance()
                .createCommonService(ChatRoomService.class)
                .setGiftRemindSetting("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                });
    }

    /**
     * Shared by -1010 and -1011. Confirming calls sendGif with the error code, which buildMap
     * sends as remindLimitConfirmCode for normal gifts. Cancelling does nothing, so the publish
     * button stays disabled.
     */
    private void showSendGiftMaxLimitPop(String msg, final int error) {

        BaseCommonSureTextPop baseCommonSureTextPop = new BaseCommonSureTextPop(getContext(), new BaseCommonSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                sendGif(error);
            }

            @Override
            public void clickNo() {

            }
        });

        // A missing message gets a daily-limit text for -1011 and a single-payment text for any
        // other code.
        if (TextUtils.isEmpty(msg)) {
            if (-1011 == error) {
                msg = "今日消费已通过最大限额，确定是否继续打赏？";
            } else {
                msg = "单笔消费已通过最大限额，确定是否继续打赏？";
            }
        }
        baseCommonSureTextPop.updataUi("温馨提示", msg, "取消", "确定");
        baseCommonSureTextPop.showPopupWindow();
    }

    /**
     * Sends a recharge report tagged with the room id (cid, or "0" when null), but only when
     * ReportUtils allows reporting. Exceptions while building or sending are caught and printed,
     * so they do not stop getErrorMsg from returning its text.
     */
    public void addReport() {
        if (!ReportUtils.isAppCanReport()) {
            return;
        }
        try {
            HashMap<String, String> mHashMap = new HashMap<>();
            mHashMap.put("room_id", (mSendGiftInfo.cid == null ? "0" : mSendGiftInfo.cid) + "");
            mHashMap.put("recharge_entrance", "white_lie_recharge");
            mHashMap.put("action", "recharge");
            ReportEvenUtils.reportEven(mHashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the open toggle state when the close icon is tapped.
     */
    public interface OnClickClose {
        void onClickClose(boolean isOpen);
    }
}
