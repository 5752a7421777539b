/*
 * Shows a centred popup where the user picks one of three server-supplied questions, or opens the
 * custom-question editor, and decides whether the question is public before sending a gift. The
 * caller must call one of the setGiftInfoBean overloads before any send, because buildMap reads
 * mSendGiftInfo. sendGif posts to the normal-gift or red-packet endpoint according to mGiftType.
 * On success the result goes to ManyGiftInterBack for source 1 or to the IM service for source 2,
 * then the popup dismisses. The error codes -1009, -1010 and -1011 open confirmation prompts, and
 * the last two can resend with the code as a confirmation flag.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.flyco.roundview.RoundLinearLayout;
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
import com.brarofen.chatroom.bean.BaseListBean1;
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

public class BaseGiftWhiteLiePop extends BasePopupWindow {

    private TextView mBtnPublish;
    private View mIvClose;
    private View mIvSelectOne;
    private View mIvSelectTwo;
    private View mIvSelectThree;
    private View mRlQuestionOne;
    private View mRlQuestionTwo;
    private View mRlQuestionThree;
    private TextView mTvQuestionOne;
    private TextView mTvQuestionTwo;
    private TextView mTvQuestionThree;
    private View mLlCheckedOpen;
    private View mIvCheckedOpen;
    private View mLlFreshQuestion;
    private RoundLinearLayout mEtCustomQuestion;
    private View mTvBtnNoPublish;

    /**
     * Kept separately from the popup's own context because it is handed to the edit popup, the
     * loading dialog and the IM success callback.
     */
    private final Context mContext;

    private int mGiftType;  //礼物类型 普通礼物-1 红包礼物-2
    private int mSource;    //来源 战队团队房-1 圈子房-2
    /**
     * Stays at its default 0 until the first overload of setGiftInfoBean sets it. The
     * constructor's question fetch runs before any setter, so that first request sends 0, and only
     * a later refresh sends the value set here.
     */
    private int mCid;       // 房间号，圈子房为0

    private ManyGiftInterBack mManyGiftInterBack; //战队团队房发送礼物成功回调接口
    private RechargeBackInter rechargeBackInter;   //战队团队房余额不足充值接口

    private ImRechargeBackInter imRechargeBackInter;  //圈子房余额不足充值接口

    private SendGiftInfo mSendGiftInfo;
    private BaseGiftWhiteLieEditPop mBaseGiftWhiteLieEditPop;

    /**
     * Always points at one of the three question TextViews, never at a copy of its text. buildMap
     * reads the text at send time, so a refresh that replaces the texts changes what is sent while
     * the selection stays on the same row.
     */
    private TextView mCurrentTextQuestion; //当前选中的问题
    private boolean mIsOpenChecked = true;  //是否公开
    /**
     * Each publish button sets this flag just before calling sendGif. A resend from the max-limit
     * prompt reuses whatever value the last button press left here.
     */
    private boolean mIsDirectSendGift = false;   //是否不截胡，直接发送礼物

    /**
     * Overload for source 1: it stores the room id and the team-room recharge callback.
     * imRechargeBackInter keeps whatever value it had before.
     */
    public void setGiftInfoBean(int giftType, int source, int cId, ManyGiftInterBack
            manyGiftInterBack, SendGiftInfo sendGiftInfo, RechargeBackInter RechargeBackInter) {
        this.mGiftType = giftType;
        this.mSource = source;
        this.mCid = cId;
        this.mManyGiftInterBack = manyGiftInterBack;
        this.mSendGiftInfo = sendGiftInfo;
        this.rechargeBackInter = RechargeBackInter;
    }

    /**
     * Overload for source 2: it takes the IM recharge callback and leaves mCid and
     * rechargeBackInter untouched, so mCid remains 0 unless the other overload ran first.
     */
    public void setGiftInfoBean(int giftType, int source, ManyGiftInterBack
            manyGiftInterBack, SendGiftInfo sendGiftInfo, ImRechargeBackInter imRechargeBackInter) {
        this.mGiftType = giftType;
        this.mSource = source;
        this.mManyGiftInterBack = manyGiftInterBack;
        this.mSendGiftInfo = sendGiftInfo;
        this.imRechargeBackInter = imRechargeBackInter;
    }

    /**
     * Outside-touch dismissal is enabled only when SystemUtil.isHorizontalScreen returns true.
     * initView must run before initListener, because the listeners attach to the views it finds.
     * initData runs last because its fetch writes into the question TextViews.
     */
    public BaseGiftWhiteLiePop(Context context) {
        super(context);
        this.mContext = context;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(SystemUtil.isHorizontalScreen());
        initView();
        initListener();
        initData();
    }

    /**
     * Called after a successful send from this popup, and also handed on to the custom-question
     * edit popup so its own publish reports through the same listener.
     */
    private OnGiftSendSuccess mOnGiftSendSuccess;

    public void setSendGiftSuccess(OnGiftSendSuccess mOnGiftSendSuccess) {
        this.mOnGiftSendSuccess = mOnGiftSendSuccess;
    }

    public interface OnGiftSendSuccess {
        void onSuccess();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size about the centre over 360 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirrors the show animation by shrinking from full size to 10% over 360 ms. It is still
        // built with toShow().
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_gift_white_lie);
    }

    /**
     * Only the first question's marker is made visible here. The markers for questions two and
     * three keep whatever visibility the layout gives them until a row is clicked.
     */
    private void initView() {
        mBtnPublish = findViewById(R.id.tv_btn_publish);
        mIvClose = findViewById(R.id.iv_close);
        mIvSelectOne = findViewById(R.id.iv_select_one);
        mIvSelectTwo = findViewById(R.id.iv_select_two);
        mIvSelectThree = findViewById(R.id.iv_select_three);
        mRlQuestionOne = findViewById(R.id.rl_question_one);
        mRlQuestionTwo = findViewById(R.id.rl_question_two);
        mRlQuestionThree = findViewById(R.id.rl_question_three);
        mTvQuestionOne = findViewById(R.id.tv_question_one);
        mTvQuestionTwo = findViewById(R.id.tv_question_two);
        mTvQuestionThree = findViewById(R.id.tv_question_three);
        mLlCheckedOpen = findViewById(R.id.ll_checked_open);
        mIvCheckedOpen = findViewById(R.id.iv_checked_open);
        mLlFreshQuestion = findViewById(R.id.ll_fresh_question);
        mEtCustomQuestion = findViewById(R.id.rl_custom_question);
        mTvBtnNoPublish = findViewById(R.id.tv_btn_no_publish);

        // Question one is the default selection, so a send without any row click uses its text.
        mCurrentTextQuestion = mTvQuestionOne;
        mIvSelectOne.setVisibility(View.VISIBLE);
    }

    private void initData() {
        getWhiteLieQuestion();
    }

    /**
     * Both send buttons disable themselves before sending, and only the failure paths in sendGif
     * enable them again. The argument 0 means a first attempt that carries no limit-confirmation
     * code.
     */
    private void initListener() {
        mBtnPublish.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                setButtonClick(false);
                mIsDirectSendGift = false;
                sendGif(0);
            }
        });
        mIvClose.setOnClickListener(this::onViewClicked);
        mRlQuestionOne.setOnClickListener(this::onViewClicked);
        mRlQuestionTwo.setOnClickListener(this::onViewClicked);
        mRlQuestionThree.setOnClickListener(this::onViewClicked);
        mLlCheckedOpen.setOnClickListener(this::onViewClicked);
        mLlFreshQuestion.setOnClickListener(this::onViewClicked);
        mTvBtnNoPublish.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                setButtonClick(false);
                mIsDirectSendGift = true;
                sendGif(0);
            }
        });
        // Hides this popup and opens the editor in its place, passing the current public flag. A
        // new editor is created only when none exists or the old one is not showing, so a repeated
        // tap cannot stack two editors.
        mEtCustomQuestion.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dismiss();
                if (mBaseGiftWhiteLieEditPop == null || !mBaseGiftWhiteLieEditPop.isShowing()) {
                    mBaseGiftWhiteLieEditPop = new BaseGiftWhiteLieEditPop(mContext, mIsOpenChecked);
                    // Only sources 1 and 2 pass gift info to the editor; any other source leaves
                    // the editor without it.
                    if (mSource == 1) {
                        mBaseGiftWhiteLieEditPop.setGiftInfoBean(mGiftType, mSource, mManyGiftInterBack, mSendGiftInfo, rechargeBackInter);
                    } else if (mSource == 2) {
                        mBaseGiftWhiteLieEditPop.setGiftInfoBean(mGiftType, mSource, mManyGiftInterBack, mSendGiftInfo, imRechargeBackInter);
                    }
                    mBaseGiftWhiteLieEditPop.setOnPublishSuccess(mOnGiftSendSuccess);
                    // When the editor closes, this popup reappears and takes over the editor's
                    // public choice. For example, if the user turns public off in the editor,
                    // isOpen is false and changeCheckOpen(false) hides the tick here.
                    mBaseGiftWhiteLieEditPop.setOnClose(new BaseGiftWhiteLieEditPop.OnClickClose() {
                        @Override
                        public void onClickClose(boolean isOpen) {
                            showPopupWindow();
                            if (mIsOpenChecked != isOpen) {
                                changeCheckOpen(isOpen);
                            }
                        }
                    });
                    mBaseGiftWhiteLieEditPop.showPopupWindow();
                }
            }
        });
    }

    /**
     * 获取问题列表
     */
    private void getWhiteLieQuestion() {
        // The loading dialog cannot be cancelled by the user. doFinally closes it on success and
        // on error alike, so neither callback needs to close it itself.
        CommonDialog.show(mContext, null, false, null);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getWhiteLieQuestionList("json", mCid)
                .compose(RxUtil.io_main())
                .doFinally(CommonDialog::cancelDialog)
                .subscribe(new CommonObserver<BaseListBean1<String>>() {
                    @Override
                    public void onNext(BaseListBean1<String> stringBaseList) {
                        super.onNext(stringBaseList);
                        // The response fills the rows only when it holds exactly three questions.
                        // A list of two or four items counts as a failure and dismisses the popup,
                        // just like a missing body.
                        if (stringBaseList != null && stringBaseList.isOk()
                                && stringBaseList.data != null && stringBaseList.data.size() == 3) {
                            List<String> datas = stringBaseList.data;
                            mTvQuestionOne.setText(datas.get(0));
                            mTvQuestionTwo.setText(datas.get(1));
                            mTvQuestionThree.setText(datas.get(2));
                        } else if (stringBaseList != null && !TextUtils.isEmpty(stringBaseList.error_msg)) {
                            BaseToastUtils.getInstance().showToast(stringBaseList.error_msg);
                            dismiss();
                        } else {
                            dismiss();
                            BaseToastUtils.getInstance().showToast("获取礼物信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 设置button的是否可点击状态
     */
    private void setButtonClick(boolean isClick) {
        // Enables or disables both send buttons together, so the user cannot start a plain send
        // while a question send is in flight, or the other way round.
        mBtnPublish.setEnabled(isClick);
        mTvBtnNoPublish.setEnabled(isClick);
    }

    /**
     * 控件点击事件
     */
    private void onViewClicked(View view) {
        // Each question row moves mCurrentTextQuestion to its TextView and shows only that row's
        // marker, so exactly one marker is visible after any row click.
        int i = view.getId();
        if (i == R.id.iv_close) {
            dismiss();
        } else if (i == R.id.rl_question_one) {
            mCurrentTextQuestion = mTvQuestionOne;
            mIvSelectOne.setVisibility(View.VISIBLE);
            mIvSelectTwo.setVisibility(View.INVISIBLE);
            mIvSelectThree.setVisibility(View.INVISIBLE);
        } else if (i == R.id.rl_question_two) {
            mCurrentTextQuestion = mTvQuestionTwo;
            mIvSelectOne.setVisibility(View.INVISIBLE);
            mIvSelectTwo.setVisibility(View.VISIBLE);
            mIvSelectThree.setVisibility(View.INVISIBLE);
        } else if (i == R.id.rl_question_three) {
            mCurrentTextQuestion = mTvQuestionThree;
            mIvSelectOne.setVisibility(View.INVISIBLE);
            mIvSelectTwo.setVisibility(View.INVISIBLE);
            mIvSelectThree.setVisibility(View.VISIBLE);
        } else if (i == R.id.ll_checked_open) {
            changeCheckOpen(!mIsOpenChecked);
        } else if (i == R.id.ll_fresh_question) {
            // A refresh fetches a new set of questions but keeps the selected row index.
            getWhiteLieQuestion();
        }
    }

    /**
     * 设置是否公开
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
     * 发送礼物
     */
    private void sendGif(int limitFlag) {
        // limitFlag is 0 on the first attempt and a negative limit code on a confirmed resend.
        // Each callback branch closes the loading dialog itself, because this chain has no
        // doFinally.
        CommonDialog.show(mContext, "", false, null);
        HashMap<String, String> map = buildMap(mGiftType, limitFlag);
        if (mGiftType == 1) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                    .sendNormalGift(map)
                    .compose(RxUtil.io_main())
                    .subscribe(new CommonObserver<NewSendGiftSuccessBean>() {
                        @Override
                        public void onNext(NewSendGiftSuccessBean newSendGiftSuccessBean) {
                            super.onNext(newSendGiftSuccessBean);
                            CommonDialog.cancelDialog();
                            // Error 0 means success. A response whose giftinfo is null is left
                            // without a toast or dismissal.
                            if (newSendGiftSuccessBean.getError() == 0) {
                                if (newSendGiftSuccessBean.getGiftinfo() != null) {
                                    NewSendGiftSuccessBean.GiftinfoBean giftinfo = newSendGiftSuccessBean.getGiftinfo();
                                    // Both sources need the recipients as integers, so the comma
                                    // string is parsed once here before the branch.
                                    List<Integer> uids = getArrayUidsByStrUid(giftinfo.getUids());
                                    /**
                                     * 战队团队房
                                     */
                                    if (mSource == 1) {
                                        GiftSuccessBackBean giftSuccessBackBean1 = new GiftSuccessBackBean(
                                                giftinfo.getId(), giftinfo.getNum(), giftinfo.getSvga(), giftinfo.getShowtype(),
                                                giftinfo.getPic(), giftinfo.getTitle(), giftinfo.getGif(), uids, giftinfo.getGiftime()
                                                , giftinfo.getTips_type(), giftinfo.getIs_show(), giftinfo.getVideo_pc_url(), giftinfo.getVideo_app_url(),
                                                giftinfo.getVideo_sound(), giftinfo.getVideo_type());
                                        giftSuccessBackBean1.setPrice(giftinfo.getDiamond());
                                        giftSuccessBackBean1.setVideo_app_md5(giftinfo.getVideo_app_md5());
                                        if (mManyGiftInterBack != null) {
                                            mManyGiftInterBack.sendGiftSucces(giftSuccessBackBean1);
                                        }
                                    } else if (mSource == 2) {
                                        /**
                                         * 圈子房
                                         */
                                        if (ARouterUtil.navigationImService() != null) {
                                            ARouterUtil.navigationImService().successSendGift(mContext,
                                                    giftinfo.getId(), giftinfo.getNum(), giftinfo.getSvga(), giftinfo.getShowtype(),
                                                    giftinfo.getPic(), giftinfo.getTitle(), giftinfo.getGif(), uids, giftinfo.getGiftime(),
                                                    giftinfo.getTips_type(), giftinfo.getVideo_app_url(), giftinfo.getVideo_sound(), giftinfo.getVideo_type(),
                                                    giftinfo.getVideo_app_md5());
                                        }
                                    }
                                    // Remembers the receiver only for a single-recipient gift. For
                                    // example, uids "12" stores 12, while "12,34" stores 0.
                                    MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID, uids.size() == 1 ? uids.get(0) : 0);
                                    BaseToastUtils.getInstance().showToast("发送成功");

                                    if (mOnGiftSendSuccess != null) {
                                        mOnGiftSendSuccess.onSuccess();
                                    }
                                    dismiss();
                                }
                            } else if (newSendGiftSuccessBean.getError() == -1009) { // 首次送礼
                                showSendGiftLimitPop(newSendGiftSuccessBean.getError_msg());
                            } else if (newSendGiftSuccessBean.getError() == -1010) { //单笔最大限额
                                showSendGiftMaxLimitPop(newSendGiftSuccessBean.getError_msg(), newSendGiftSuccessBean.getError());
                            } else if (newSendGiftSuccessBean.getError() == -1011) { //当日最大限额
                                showSendGiftMaxLimitPop(newSendGiftSuccessBean.getError_msg(), newSendGiftSuccessBean.getError());
                            } else {
                                // getErrorMsg is called exactly once here because code -2 also
                                // triggers the recharge callbacks and a report. Calling it twice
                                // would fire them twice.
                                BaseToastUtils.getInstance().showToast(getErrorMsg(newSendGiftSuccessBean.getError(), newSendGiftSuccessBean.getError_msg()));
                                setButtonClick(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            CommonDialog.cancelDialog();
                            BaseToastUtils.getInstance().showToast("礼物赠送失败");
                            setButtonClick(true);
                        }
                    });
        } else if (mGiftType == 2) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).sendPacketGift(map)
                    .compose(RxUtil.io_main())
                    .subscribe(new CommonObserver<NewSendPacketGiftSuccessBean>() {
                        @Override
                        public void onNext(NewSendPacketGiftSuccessBean newSendGiftSuccess) {
                            super.onNext(newSendGiftSuccess);
                            CommonDialog.cancelDialog();
                            // Red-packet replies have no limit codes. Any non-zero error, or a
                            // missing giftinfo, goes straight to the toast and re-enables the
                            // buttons.
                            if (newSendGiftSuccess != null && newSendGiftSuccess.getError() == 0
                                    && newSendGiftSuccess.getGiftinfo() != null) {
                                NewSendPacketGiftSuccessBean.GiftinfoBean giftinfo = newSendGiftSuccess.getGiftinfo();
                                List<Integer> uids = getArrayUidsByStrUid(giftinfo.getUids());
                                /**
                                 * 战队团队房
                                 */
                                if (mSource == 1) {
                                    GiftSuccessBackBean giftSuccessBackBean1 = new GiftSuccessBackBean(giftinfo.getId(), giftinfo.getNum(),
                                            giftinfo.getSvga(), giftinfo.getShowtype(), giftinfo.getPic(), giftinfo.getTitle(), giftinfo.getGif(), uids, giftinfo.getGiftime(),
                                            giftinfo.getTips_type(), giftinfo.getIs_show(), giftinfo.getVideo_pc_url(), giftinfo.getVideo_app_url(), giftinfo.getVideo_sound(), giftinfo.getVideo_type());
                                    giftSuccessBackBean1.setPrice(giftinfo.getDiamond());
                                    giftSuccessBackBean1.setVideo_app_md5(giftinfo.getVideo_app_md5());

                                    if (mManyGiftInterBack != null) {
                                        mManyGiftInterBack.sendGiftSucces(giftSuccessBackBean1);
                                    }
                                } else if (mSource == 2) {
                                    /**
                                     * 圈子房
                                     */
                                    if (ARouterUtil.navigationImService() != null) {
                                        ARouterUtil.navigationImService().successSendGift(mContext, giftinfo.getId(), giftinfo.getNum(),
                                                giftinfo.getSvga(), giftinfo.getShowtype(), giftinfo.getPic(), giftinfo.getTitle(), giftinfo.getGif(),
                                                uids, giftinfo.getGiftime(), giftinfo.getTips_type(),
                                                giftinfo.getVideo_app_url(), giftinfo.getVideo_sound(), giftinfo.getVideo_type(), giftinfo.getVideo_app_md5());
                                    }
                                }
                                // Unlike the normal-gift branch, the success listener fires here
                                // before the last-uid write and the toast. Neither of those
                                // depends on the listener.
                                if (mOnGiftSendSuccess != null) {
                                    mOnGiftSendSuccess.onSuccess();
                                }
                                MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID, uids.size() == 1 ? uids.get(0) : 0);
                                BaseToastUtils.getInstance().showToast("发送成功");
                                dismiss();
                            } else {
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(newSendGiftSuccess.getError_msg())
                                        ? "礼物赠送失败" : newSendGiftSuccess.getError_msg()
                                );
                                setButtonClick(true);
                            }
                        }


                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            CommonDialog.cancelDialog();
                            BaseToastUtils.getInstance().showToast("礼物赠送失败");
                            setButtonClick(true);
                        }
                    });
        }
    }

    /**
     * 返回错误码需要显示的错误信息
     */
    private String getErrorMsg(int ErrorCode, String ErrorMsg) {
        // Code -2 does more than pick a message: it calls every recharge callback that is set,
        // possibly both, and sends a recharge report. Codes -2, 3 and 10 prefer the server's text,
        // while -1, 1, 2 and 9 always use fixed text.
        switch (ErrorCode) {
            case -1:
                return "未登录";
            case -2:
                if (rechargeBackInter != null) {
                    rechargeBackInter.clickRecharge(0);
                }

                if (imRechargeBackInter != null) {
                    imRechargeBackInter.imRecharge(0);
                }
                addReport();
                if (TextUtils.isEmpty(ErrorMsg)) {
                    return "礼物赠送失败";
                } else {
                    return ErrorMsg;
                }
            case 1:
                return "参数错误";
            case 2:
                return "礼物不存在";
            case 3:
                if (TextUtils.isEmpty(ErrorMsg)) {
                    return "不能给自己赠送";
                } else {
                    return ErrorMsg;
                }
            case 9:
                return "未知错误，请重试";
            case 10:
                if (TextUtils.isEmpty(ErrorMsg)) {
                    return "游戏桌无法使用该礼物";
                } else {
                    return ErrorMsg;
                }
            default:
                return "礼物赠送失败";
        }
    }

    /**
     * Splits on commas, skips empty pieces and trims each id before parsing. For example, "
     * 12,,34" gives [12, 34]. A non-numeric piece such as "a" makes Integer.parseInt throw
     * NumberFormatException, and a null input fails at split.
     */
    private List<Integer> getArrayUidsByStrUid(String strUids) {
        String[] array = strUids.split(",");
        List<Integer> uids = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            String id = array[i];
            if (!(TextUtils.isEmpty(id) || ",".equals(id.trim()))) {
                uids.add(Integer.parseInt(id.trim()));
            }
        }
        return uids;
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        mManyGiftInterBack = null;
        rechargeBackInter = null;
    }

    /**
     * The parameter shadows the field of the same name; callers pass the field, so both hold the
     * same value.
     */
    private HashMap<String, String> buildMap(int mGiftType, int limitFlag) {
        HashMap<String, String> map = new HashMap<>();
        if (mGiftType == 1) {
            // The normal-gift endpoint takes the gift under "id" and the recipients under "uids".
            // The red-packet branch uses "giftid" and "teacherid" for the same values and adds
            // "worth".
            map.put("id", mSendGiftInfo.giftId);
            map.put("num", mSendGiftInfo.sendGiftCount);
            map.put("uids", mSendGiftInfo.receiveGiftUserIds);
            map.put("anonymous", "0");
            map.put("source", "4");
            map.put("actid", "199");
            // A null room id in the gift info is sent as "0".
            map.put("cid", mSendGiftInfo.cid == null ? "0" : mSendGiftInfo.cid);
            map.put("tid", "0");

            // Only normal gifts carry the confirmation code. For example, after the user confirms
            // a -1010 prompt, this entry is "-1010", while the first attempt with flag 0 omits it.
            if (limitFlag != 0) {
                map.put("remindLimitConfirmCode", limitFlag + "");
            }
        } else if (mGiftType == 2) {  //红包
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

        // Question fields are added for either gift type unless the user chose the plain send. The
        // text is trimmed, and "open" is "1" when public and "0" otherwise.
        if (!mIsDirectSendGift) {
            map.put("question", mCurrentTextQuestion.getText().toString().trim());
            map.put("open", mIsOpenChecked ? "1" : "0");
            map.put("question_gift", "1");
        }
        return map;
    }

    /**
     * Handles the first-gift case: one button opens the consumption-check web page with the
     * platform appended, and the other asks whether to abandon the setting. Only the second
     * prompt's negative choice calls setGiftRemindSetting.
     */
    private void showSendGiftLimitPop(String error_msg) {
        BaseCommonSureTextPop mBaseCommonSureTextPop = new BaseCommonSureTextPop(getContext(), new BaseCommonSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                if (ARouterUtil.navigationChatRoomService() != null) {
                    ARouterUtil.navigationChatRoomService().startWebActivity(Urls.CONSUME_CHECK_URL + "&platform=" + PlatformUtil.getPlatform(), false);
                }
            }

            @Override
            public void clickNo() {
                BaseCommonSureTextPop mBaseCommonSureTextPop = new BaseCommonSureTextPop(getContext(), new BaseCommonSureTextPop.BaseSureBack() {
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
                mBaseCommonSureTextPop.updataUi("温馨提示", "是否放弃首次打赏限额设置", "确定", "设置");
                mBaseCommonSureTextPop.showPopupWindow();

            }
        });
        // The server text is shown when present; otherwise a fixed notice about setting a limit on
        // the first gift is used.
        mBaseCommonSureTextPop.updataUi("温馨提示", TextUtils.isEmpty(error_msg) ? "用户首次打赏时需要设置限额" : error_msg, "放弃", "设置");
        mBaseCommonSureTextPop.showPopupWindow();
    }

    /**
     * Fire-and-forget: the request runs on the io scheduler, and the empty observer ignores the
     * result beyond CommonObserver's default handling.
     */
    private void setGiftRemindSetting() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).setGiftRemindSetting("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                });
    }

    /**
     * Confirming resends with the error code as limitFlag, so the retry tells the server the user
     * accepted the limit. Cancelling does nothing.
     */
    private void showSendGiftMaxLimitPop(String error_msg, int error) {
        BaseCommonSureTextPop mBaseCommonSureTextPop = new BaseCommonSureTextPop(getContext(), new BaseCommonSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                sendGif(error);
            }

            @Override
            public void clickNo() {

            }
        });
        // A server message is used as is. Otherwise -1011 picks the daily-limit text, and any
        // other code, in practice -1010, picks the single-payment text.
        if (TextUtils.isEmpty(error_msg)) {
            if (-1011 == error) {
                error_msg = "今日消费已通过最大限额，确定是否继续打赏？";
            } else {
                error_msg = "单笔消费已通过最大限额，确定是否继续打赏？";
            }
        }
        mBaseCommonSureTextPop.updataUi("温馨提示", error_msg, "取消", "确定");
        mBaseCommonSureTextPop.showPopupWindow();
    }


    //上报充值行为
    public void addReport() {
        if (ReportUtils.isAppCanReport()) {
            try {
                HashMap<String, String> map = new HashMap<>();
                // Uses the same null-to-"0" rule for the room id as buildMap.
                map.put("room_id", (mSendGiftInfo.cid == null ? "0" : mSendGiftInfo.cid) + "");
                map.put("recharge_entrance", "white_lie_recharge");
                map.put("action", "recharge");
                ReportEvenUtils.reportEven(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
