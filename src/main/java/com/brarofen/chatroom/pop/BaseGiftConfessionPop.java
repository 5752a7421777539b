/*
 * Shows a centred popup where the user writes a confession to one or more user ids tied to a gift,
 * then submits or abandons it. The constructor runs initView, initListener and initData in that
 * order, because the listeners and the data callbacks use the views that initView finds. initData
 * fills the title from user info and starts the checkConfessionV1 request, whose result is kept in
 * guanMingInfoBean. That result gates the topic picker, submission and cancellation. A single '#'
 * or '＃' typed before the cursor opens the topic picker. The chosen name goes into defaultTopic
 * and is inserted into the text between two marks, and the delete key can remove that whole block.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.ConfessionInfoBean;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 送礼物选项 -表白
 */
public class BaseGiftConfessionPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private List<Integer> listUids;//表白对象的用户id列表 单用户或者多用户
    private TextView tv_tital;//标题
    private TextView tv_confession_desc;//标语 描述
    private ViewGroup fl_content;//弹窗 背景
    private ViewGroup fl_time;//时间选择器
    private TextView tv_time;//时间
    private ImageView iv_fangqi;//放弃
    private ImageView iv_queding;//确定
    private EditText et_text;//输入框
    private TextView tv_content_num;//输入的内容数量
    /**
     * Bare topic name without the '#' marks; empty means no topic is chosen, and it also sets
     * hasTopic on submit.
     */
    private String defaultTopic = "";//选择话题
    /**
     * Set to the index of the opening '#' when a topic is inserted, and reset to -1 when the key
     * listener deletes the topic block.
     */
    private int topicIndex = -1;//话题在edittext 中开始索引
    /**
     * Gift id 5 suppresses the topic picker in afterTextChanged.
     */
    private int giftId;//礼物id

    /**
     * platform and tid are passed unchanged to addBiaoBai.
     */
    private int platform;//平台
    private int tid;//房间id

    public BaseGiftConfessionPop(Context context, List<Integer> listUids, int giftId, int platform, int tid) {
        super(context);
        this.mContext = context;
        this.listUids = listUids;
        this.giftId = giftId;
        this.platform = platform;
        this.tid = tid;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // Outside taps and back presses can't close the popup, so it closes only through the
        // buttons or a failed load, each of which reports through dimissListener.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        // Order matters: initListener and initData dereference the views that initView assigns.
        initView();
        initListener();
        initData();
    }

    /**
     * 打开时候 动画
     */
    @Override
    protected Animation onCreateShowAnimation() {
        // Scales from 10% to full size about the centre over 360 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow();
    }


    /**
     * 关闭时候 动画
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow();
    }


    @Override
    public View onCreateContentView() {
        // The base class inflates this layout before initView looks up its children.
        return createPopupById(R.layout.pop_gift_confession_new);
    }

    private void initView() {
        tv_tital = findViewById(R.id.tv_tital);
        tv_confession_desc = findViewById(R.id.tv_confession_desc);
        fl_content = findViewById(R.id.fl_content);
        fl_time = findViewById(R.id.fl_time);
        tv_time = findViewById(R.id.tv_time);
        iv_fangqi = findViewById(R.id.iv_fangqi);
        iv_queding = findViewById(R.id.iv_queding);
        et_text = findViewById(R.id.et_text);
        tv_content_num = findViewById(R.id.tv_content_num);
    }

    private void initListener() {
        fl_time.setOnClickListener(this);
        iv_fangqi.setOnClickListener(this);
        iv_queding.setOnClickListener(this);
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the setText calls made by this class, so each
                // branch must settle without looping.
                String strTopic = editable.toString();
                try {
                    //输入框光标索引
                    int selectionStart = et_text.getSelectionStart();
                    //判断是否输入#号 如果输入跳出选择话题框
                    boolean isShow = checkInputTopicStr(strTopic, selectionStart);
                    if (5 != giftId && isShow) {
                        //礼物id为5时不弹出话题选择
                        showTopicListPop();
                    } else {
                        //话题被删除后走这里
                        if (!TextUtils.isEmpty(defaultTopic) && !strTopic.contains(defaultTopic)) {
                            //话题已被删除 清空已选话题
                            defaultTopic = "";
                            // Replaces the text with a plain String, which drops the topic colour
                            // span. On the re-entrant call defaultTopic is already empty, so this
                            // branch doesn't run again.
                            et_text.setText(strTopic);
                            // setText moves the cursor, so the old position is restored and
                            // clamped to the length. For example, a 5-char text with the cursor at
                            // 5 gets setSelection(5).
                            if (selectionStart < strTopic.length()) {
                                et_text.setSelection(selectionStart);
                            } else {
                                et_text.setSelection(strTopic.length());//设置光标在最后
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int length = strTopic.length();
                // Counts UTF-16 chars of the whole text, topic included; this only shows the count
                // against 40 and truncates nothing.
                tv_content_num.setText(length + "/40");
            }
        });
        //键盘事件 用来监测删除
        et_text.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //按下删除键 若末尾是已选话题则删除整个话题 否则删除光标前一个字符
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    try {
                        String strTopic = et_text.getText().toString();

                        // A topic block needs two distinct half-width marks and text that ends
                        // with one. For "hi#love#", topicName is "love", and if it equals
                        // defaultTopic, indices 2 to 8 are deleted, leaving "hi". A half-width
                        // topic inserted by showTopicListPop is followed by a space, which has to
                        // be deleted first.
                        if (strTopic.contains("#") && strTopic.indexOf("#") != strTopic.lastIndexOf("#") && strTopic.endsWith("#")) {
                            String topicName = strTopic.substring(strTopic.indexOf("#") + 1, strTopic.lastIndexOf("#"));
                            if (topicName.equals(defaultTopic)) {
                                et_text.getText().delete(strTopic.indexOf("#"), strTopic.lastIndexOf("#") + 1);
                                defaultTopic = "";
                                topicIndex = -1;
                            } else {
                                // Text that merely looks like a block but isn't the chosen topic
                                // loses one char before the selection end, like a normal
                                // backspace.
                                int selectionEnd = et_text.getSelectionEnd();
                                if (selectionEnd > 0) {
                                    et_text.getText().delete(selectionEnd - 1, selectionEnd);
                                }
                            }
                        } else if (strTopic.contains("＃") && strTopic.indexOf("＃") != strTopic.lastIndexOf("＃") && strTopic.endsWith("＃")) {
                            String topicName = strTopic.substring(strTopic.indexOf("＃") + 1, strTopic.lastIndexOf("＃"));
                            if (topicName.equals(defaultTopic)) {
                                et_text.getText().delete(strTopic.indexOf("＃"), strTopic.lastIndexOf("＃") + 1);
                                defaultTopic = "";
                                topicIndex = -1;
                            } else {
                                int selectionEnd = et_text.getSelectionEnd();
                                if (selectionEnd > 0) {
                                    et_text.getText().delete(selectionEnd - 1, selectionEnd);
                                }
                            }
                        } else {
                            int selectionEnd = et_text.getSelectionEnd();
                            if (selectionEnd > 0) {
                                et_text.getText().delete(selectionEnd - 1, selectionEnd);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Consuming the key stops the EditText from deleting a second char after the
                    // manual deletion above.
                    return true;
                }
                return false;
            }
        });
    }

    private void initData() {
        // Joins the ids with commas and drops the trailing one, so [12, 34] gives "12,34" and an
        // empty list gives "".
        String uid = "";
        for (int i = 0; i < listUids.size(); i++) {
            uid += String.valueOf(listUids.get(i)) + ",";
        }
        if (uid.length() > 0) {
            uid = uid.substring(0, uid.length() - 1);
        }
        // The same id string is reused for checkConfessionV1 below.
        String finalUid = uid;
        RoomUtils.getUsersInfo(uid, false, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(List<ChatUserInfo> chatListInfos) {
                super.getUserInfoSuccess(chatListInfos);
                String showName = "";
                // Several targets show the "多人" label. A single name longer than 6 chars is cut to
                // its first 6 plus "...", so an 8-char name shows 6 chars and an ellipsis.
                if (chatListInfos.size() > 1) {
                    showName = "多人";
                    tv_tital.setText(Html.fromHtml("对“" + showName + "”</font>进行表白"));
                } else {
                    showName = chatListInfos.get(0).getName();
                    if (showName.length() > 6) {
                        showName = showName.substring(0, 6) + "...";
                        tv_tital.setText(Html.fromHtml("对“" + showName + "”</font>进行表白"));
                    } else {
                        tv_tital.setText(Html.fromHtml("对“" + showName + "”</font>进行表白"));
                    }
                }
            }
        });


        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .checkConfessionV1("json", finalUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ConfessionInfoBean>() {
                    @Override
                    public void onNext(final ConfessionInfoBean guanMingInfoBean) {
                        super.onNext(guanMingInfoBean);
                        // Stored before the error check, so any response ends the loading state
                        // that the confirm button tests.
                        BaseGiftConfessionPop.this.guanMingInfoBean = guanMingInfoBean;
                        // A null or non-zero error closes the popup, shows a toast and reports
                        // true to the listener.
                        if (null == guanMingInfoBean || guanMingInfoBean.getError() != 0) {
                            dismiss();
                            BaseToastUtils.getInstance().showToast("暂无法表白，请联系客服操作");
                            if (null != dimissListener) {
                                dimissListener.onBaseGiftConfessionPopDimiss(true);
                            }
                            return;
                        }
                        if (guanMingInfoBean.getDataBean() != null && !TextUtils.isEmpty(guanMingInfoBean.getDataBean().getConfession_desc())) {
                            tv_confession_desc.setText(guanMingInfoBean.getDataBean().getConfession_desc());
                            tv_confession_desc.setVisibility(View.VISIBLE);
                            // With a description shown, the content block's top margin is changed
                            // in place to 9 dp.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_content.getLayoutParams();
                            layoutParams.topMargin = DimensionUtil.dp2px(9);
                        }
                        // Pre-fills the current time, so the empty-time check on confirm passes
                        // unless selectTime sets an empty string.
                        tv_time.setText(TimeUtil.getTime(Calendar.getInstance().getTime()));
                    }
                });
    }


    /**
     * True only when the text holds exactly one mark of one kind, none of the other kind, and the
     * char just before the cursor is that mark. "hi#" with the cursor at 3 is true, while "a#b#"
     * is false, so an inserted topic block never reopens the picker.
     */
    private boolean checkInputTopicStr(String strTopic, int index) {
        //检查光标前是否刚输入了唯一的#号(半角或全角)
        return (strTopic.contains("#") && !strTopic.contains("＃") && strTopic.indexOf("#") == strTopic.lastIndexOf("#") && index > 0 && !TextUtils.isEmpty(strTopic)
                && strTopic.substring(index - 1, index).equals("#")) ||

                (strTopic.contains("＃") && !strTopic.contains("#") && strTopic.indexOf("＃") == strTopic.lastIndexOf("＃") && index > 0 && !TextUtils.isEmpty(strTopic)
                        && strTopic.substring(index - 1, index).equals("＃"));
    }

    /**
     * Null until the checkConfessionV1 response arrives.
     */
    private ConfessionInfoBean guanMingInfoBean;

    private void showTopicListPop() {
        // Without a non-empty topic list from the server, typing '#' does nothing.
        if (null == guanMingInfoBean || guanMingInfoBean.getDataBean() == null
                || guanMingInfoBean.getDataBean().getTopicData() == null
                || guanMingInfoBean.getDataBean().getTopicData().isEmpty()) {
            return;
        }
        // With no topic chosen yet, the picker starts on the first server topic.
        if (TextUtils.isEmpty(defaultTopic)) {
            defaultTopic = guanMingInfoBean.getDataBean().getTopicData().get(0);
        }

        BaseGiftConfessionTopicPop pop = new BaseGiftConfessionTopicPop(mContext, defaultTopic, guanMingInfoBean.getDataBean().getTopicData(),
                defaultTopic -> {
                    this.defaultTopic = defaultTopic;
                    int selectionStart = et_text.getSelectionStart();
                    String strTopic = et_text.getText().toString().trim();
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    // Rebuilds the text around the cursor captured at selection time. For "hi#"
                    // with the cursor at 3 and the topic "love", the result is "hi#" + "love" + "#
                    // " + "" = "hi#love# ".
                    ssb.append(strTopic.substring(0, selectionStart));
                    ssb.append(this.defaultTopic);
                    ssb.append(strTopic.contains("＃") ? "＃" : "# ");
                    ssb.append(strTopic.substring(selectionStart));

                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF693"));
                    // Colours from the typed mark (selectionStart - 1) through the closing mark.
                    // In the example that is indices 2 to 8, covering "#love#".
                    ssb.setSpan(foregroundColorSpan, (selectionStart) - 1, selectionStart + this.defaultTopic.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    topicIndex = selectionStart - 1;
                    // This fires afterTextChanged again, but the text now has two marks and still
                    // contains defaultTopic, so it neither reopens the picker nor clears the
                    // topic.
                    et_text.setText(ssb);
                    et_text.setSelection(ssb.length());
                });
        // Opens the picker anchored to the input box, shifted 120 dp vertically.
        pop.setOffsetY(DimensionUtil.dp2px(120));
        pop.showPopupWindow(et_text);
    }


    @Override
    public void onClick(View v) {
        // The time is set from outside through selectTime; tapping this view does nothing here.
        if (v.getId() == R.id.fl_time) {
            //时间选择 暂无操作

        } else if (v.getId() == R.id.iv_fangqi) {
            // 放弃操作 取消本次需要执行的操作
            if (null != dimissListener) {
                // Reports true even on cancel; every listener call in this class passes true.
                dimissListener.onBaseGiftConfessionPopDimiss(true);
            }
            if (null != guanMingInfoBean) {
                // Once the confession info is loaded, the server record named by its ids is
                // cancelled without waiting for the reply.
                cancelConfession(guanMingInfoBean.getDataBean().getIds());
            }
            dismiss();

        } else if (v.getId() == R.id.iv_queding) {
            //提交表白
            if (null == guanMingInfoBean) {
                BaseToastUtils.getInstance().showToast("表白信息正在加载");
                return;
            }
            // The topic text travels inside content; only the hasTopic flag marks it separately.
            String content = et_text.getText().toString();
            String time = tv_time.getText().toString();
            if (TextUtils.isEmpty(content)) {
                BaseToastUtils.getInstance().showToast("请输入表白内容");
                return;
            }
            if (TextUtils.isEmpty(time)) {
                BaseToastUtils.getInstance().showToast("请选择表白时间");
                return;
            }
            // Same comma join as initData, so "12,34" for ids [12, 34].
            String uid = "";
            for (int i = 0; i < listUids.size(); i++) {
                uid += String.valueOf(listUids.get(i)) + ",";
            }
            if (uid.length() > 0) {
                uid = uid.substring(0, uid.length() - 1);
            }
            String finalUid = uid;
            int hasTopic = 0;
            if (!TextUtils.isEmpty(defaultTopic)) {
                hasTopic = 1;
            }
            CommonServiceFactory.getInstance()
                    .createCommonService(ChatRoomService.class)
                    .addBiaoBai("json", finalUid, time, content, platform, tid, hasTopic)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ErrorMsgBean>() {
                        @Override
                        public void onNext(final ErrorMsgBean bean) {
                            super.onNext(bean);
                            // Error 0 means success: toast, close, notify. Otherwise the popup
                            // stays open so the user can retry.
                            if (null != bean && bean.getError() == 0) {
                                BaseToastUtils.getInstance().showToast("表白成功");
                                dismiss();
                                if (null != dimissListener) {
                                    dimissListener.onBaseGiftConfessionPopDimiss(true);
                                }
                            } else {
                                // Shows the server's message when there is one, else a generic
                                // failure text.
                                BaseToastUtils.getInstance().showToast(null == bean || TextUtils.isEmpty(bean.getError_msg()) ? "表白失败" : bean.getError_msg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Network or parse failures also leave the popup open.
                            BaseToastUtils.getInstance().showToast("表白失败");
                        }
                    });
        }
    }

    private void cancelConfession(String ids) {
        // The reply is passed to the base observer only; the popup doesn't react to it.
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .cancelConfession("json", ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                    }
                });
    }

    /**
     * 选择时间回调
     */
    public void selectTime(String time) {
        // Whatever string is given here is sent unchanged as the time field of addBiaoBai.
        tv_time.setText(time);
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // Detaches from the host lifecycle before onDestroy runs, when the context is a
        // LifecycleOwner.
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        onDestroy();
    }

    ////////////////////////////////////////////////////////////////////    回调

    private BaseGiftConfessionPopDimissListener dimissListener;

    public void setBaseGiftConfessionPopDimissListener(BaseGiftConfessionPopDimissListener dimissListener) {
        this.dimissListener = dimissListener;
    }

    /**
     * Call sites in this class always pass true, whether the user submitted, gave up or the load
     * failed.
     */
    public interface BaseGiftConfessionPopDimissListener {
        void onBaseGiftConfessionPopDimiss(boolean isSuc);
    }

}
