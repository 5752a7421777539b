/*
 * A leave-survey popup for the welcome hall. The constructor builds one CheckBox per server option
 * and wires two buttons. Close dismisses the popup and reports cancelLeaveRoom. Submit encodes the
 * checked options, sends them with the free text, dismisses the popup and reports leaveRoom.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.chatroom.bean.EmptyBean;
import com.brarofen.chatroom.bean.QuestionnaireBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 离开欢迎小厅前的问卷：每个选项一个勾选框，另可填写文字。提交把勾选的选项序号（从 1 起，逗号分隔）
 * 与文字发给 questionnaire/submitWelcomeFleetLeaveQuestionnaire，然后离开（无论提交结果）。
 * 关闭按钮不离开。
 */
public class QuestionnaireSurveyPop extends razerdp.basepopup.BasePopupWindow {

    public interface ClickBack {
        void leaveRoom();

        void cancelLeaveRoom();
    }

    public QuestionnaireSurveyPop(Activity activity, Context context, int cid, QuestionnaireBean bean, ClickBack clickBack) {
        super(activity);
        setPopupGravity(Gravity.CENTER);
        // Taps outside do not dismiss the popup, so it ends only through close or submit.
        setOutSideDismiss(false);
        // The bean must carry data; getTitle and getOptions are called on it directly.
        QuestionnaireBean.DataBean data = bean.getData();
        ((TextView) findViewById(R.id.tv_title)).setText(data.getTitle());
        LinearLayout options = findViewById(R.id.ll_questionnaire_options);
        List<CheckBox> boxes = new ArrayList<>();
        // The boxes are added in option order, so box i stands for option number i + 1.
        for (String option : data.getOptions()) {
            CheckBox box = new CheckBox(context);
            box.setText(option);
            options.addView(box);
            boxes.add(box);
        }
        EditText etCustom = findViewById(R.id.et_name);
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            // clickBack may be null; the popup then only closes.
            if (clickBack != null) clickBack.cancelLeaveRoom();
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Example: with options A, B and C and boxes A and C ticked, ids becomes "1,3". With
            // nothing ticked it stays an empty string, which is still sent.
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < boxes.size(); i++) {
                if (boxes.get(i).isChecked()) {
                    if (ids.length() > 0) ids.append(',');
                    ids.append(i + 1);
                }
            }
            dismiss();
            // Fire and forget: the plain CommonObserver ignores the result.
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                    .submitWelcomeFleetLeaveQuestionnaire(data.getQuestion_id(), ids.toString(), etCustom.getText().toString().trim())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<EmptyBean>());
            // Runs right after subscribing, without waiting for the server's answer.
            if (clickBack != null) clickBack.leaveRoom();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_questionnaire_survey);
    }
}
