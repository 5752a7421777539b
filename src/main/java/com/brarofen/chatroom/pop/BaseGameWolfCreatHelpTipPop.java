/*
 * Shows a centered help dialog whose content depends on the tip type. Type 0 titles it as the
 * luxury room explanation and loads the body text from the server, drawing each line as a bulleted
 * paragraph. Type 1 builds a fixed maintenance notice locally. Other types keep the layout's
 * default title and body. Tapping outside does not close the dialog; only the confirm and close
 * buttons dismiss it.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.SpanUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;

import razerdp.basepopup.BasePopupWindow;

public class BaseGameWolfCreatHelpTipPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tvTital;
    private TextView tv_sure;
    private View ivClose;
    private TextView tvContent;
    private int tipType;
    private int pGameId;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_game_wolf_creat_help_tip);
    }

    /**
     * The fields are set before initData runs, because initData chooses its branch from tipType
     * and pGameId.
     */
    public BaseGameWolfCreatHelpTipPop(Context context, int type, int pGameId) {
        super(context);
        this.tipType = type;
        this.pGameId = pGameId;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_transparent);
        setOutSideDismiss(false);
        initViews();
        initListener();
        initData();
    }


    private void initViews() {
        tvTital = findViewById(R.id.tv_tital);
        tv_sure = findViewById(R.id.tv_sure);
        ivClose = findViewById(R.id.ivClose);
        tvContent = findViewById(R.id.tvContent);
    }

    private void initListener() {
        tv_sure.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    private void initData() {
        if (tipType == 0) {
            tvTital.setText("豪华房说明");
            getResume();
        } else if (tipType == 1) {
            tvTital.setText("豪华房升级维护公告");
            // In this builder, each color or alignment call styles the segment appended just
            // before it, and create() writes the finished text into tvContent.
            SpanUtils.with(tvContent)
                    .append("亲爱的玩家：")
                    .setForegroundColor(ResUtil.getColor(R.color.room_b3ffffff))
                    .appendLine()
                    .append("豪华房正在升级维护中请耐心等待，")
                    .append("重新开放时间为7月5日。")
                    .setForegroundColor(ResUtil.getColor(R.color.room_b3ff9797))
                    .appendLine()
                    .appendLine("豪华房升级后将成为长期有效专属房间，并根据星级享有专属权益，敬请期待！")
                    .setForegroundColor(ResUtil.getColor(R.color.room_b3ffffff))
                    .appendLine()
                    .appendLine("示例运营团队")
                    .setForegroundColor(ResUtil.getColor(R.color.room_b3ffffff))
                    .setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE)
                    .appendLine("2023/06/25")
                    .setForegroundColor(ResUtil.getColor(R.color.room_b3ffffff))
                    .setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE)
                    .create();
        }
    }

    /**
     * A pGameId of 15 calls getResume, and every other id calls getGoResume with that id. The body
     * is filled only when the response code is 0 and the data is non-empty; otherwise the content
     * stays as it was.
     */
    private void getResume() {
        ChatRoomService chatRoomService = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
        (pGameId == 15 ? chatRoomService.getResume() : chatRoomService.getGoResume(pGameId))
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<String>>(){
                    @Override
                    public void onNext(BaseResp<String> stringBaseResp) {
                        super.onNext(stringBaseResp);
                        if(stringBaseResp.getCode() == 0){
                            String data = stringBaseResp.getData();
                            if(!TextUtils.isEmpty(data)){
                                setContentIntroDesc(data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to CommonObserver's default handling; the dialog keeps
                        // its layout content.
                        super.onError(e);
                    }
                });
    }

    /**
     * Each line becomes one bullet: the point icon, an 8.5dp gap, the text, then two line breaks,
     * which leave a blank line between items. For "a\nb\n", split drops the trailing empty string,
     * so exactly two bullets are drawn.
     */
    private void setContentIntroDesc(String data) {
        String[] lines = data.split("\n");
        SpanUtils spanUtils = SpanUtils.with(tvContent);
        for (int i = 0; i < lines.length; i++) {
            spanUtils.appendImage(R.drawable.room_wolf_table_tip_point_icon, 2)
                    .appendSpace(DimensionUtil.dp2px(8.5f))
                    .append(lines[i])
                    .appendLine()
                    .appendLine();
        }
        spanUtils.create();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // These two buttons are the only way to close the dialog, because outside taps are
        // disabled.
        if (id == R.id.tv_sure || id == R.id.ivClose) {
            dismiss();
        }
    }


}
