/*
 * Shows a centred popup with one gift's name and rounded picture taken from a
 * CaptainBean.DataBean, over a dimmed backdrop that closes the popup on an outside tap. The
 * constructor binds the views, then attaches the click listener, then fills the data, and the last
 * two steps read the view fields the first one sets. Tapping the bottom status text only dismisses
 * the popup.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CaptainBean;

import razerdp.basepopup.BasePopupWindow;

public class BaseReceiveTaskPop extends BasePopupWindow  implements View.OnClickListener{
    private final Context mContext;
    private CaptainBean.DataBean taskDataBean;
    private TextView tv_task_bottom_status;
    private TextView tv_gift_name;
    private ImageView iv_gift_icon;

    public BaseReceiveTaskPop(Context context, CaptainBean.DataBean taskDataBean) {
        super(context);
        this.mContext = context;
        this.taskDataBean = taskDataBean;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(true);

        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_base_receive_task);
    }

    private void initView() {
        tv_task_bottom_status = findViewById(R.id.tv_task_bottom_status);
        tv_gift_name = findViewById(R.id.tv_gift_name);
        iv_gift_icon = findViewById(R.id.iv_gift_icon);
    }

    private void initListener() {
        tv_task_bottom_status.setOnClickListener(this);
    }

    /**
     * A null bean leaves the name and icon as the layout defines them; otherwise the picture goes
     * through the rounded loader with 8 and a white colour resource.
     */
    private void initData() {
        if (taskDataBean != null) {
            tv_gift_name.setText(taskDataBean.getGiftName());
            GlideTools.loadImageByRound(mContext,taskDataBean.getGiftPic(), iv_gift_icon,8, com.brarofen.android.R.color.base_white);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_task_bottom_status) {
            receiveTask();
        }
    }

    private void receiveTask() {
        dismiss();
    }
}
