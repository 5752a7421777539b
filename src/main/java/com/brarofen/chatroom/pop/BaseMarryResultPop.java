/*
 * Shows a centered popup announcing a completed marriage, with the bride on the left and the groom
 * on the right, their avatars, frames and ids, plus an animation loaded from the event's SVGA
 * address. The constructor first picks which award list applies to the current user, read from
 * MMKV, and only then builds the views, which depend on that list. Onlookers get a bless button.
 * The bride and groom also get the award grid and a countdown that calls jumpRoom once when it
 * ends. Dismissal cancels the countdown and sets a flag so the jump cannot fire afterwards.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.typebean.TypeId33Type81;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.SvgnImageUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseMarryResultPop extends BasePopupWindow implements View.OnClickListener {

    private SVGAImageView sv_marry;

    private ImageView iv_image_left;
    private SVGAImageView siv_item_image_left;
    private TextView tv_name_left;
    private TextView tv_name_id_left;

    private ImageView iv_image_right;
    private SVGAImageView siv_item_image_right;
    private TextView tv_name_right;
    private TextView tv_name_id_right;

    private ImageView vi_logo;
    private RecyclerView rv_gift;
    private Button bt_button;

    private Context context;
    private int cid;

    private TypeId33Type81 typeId33Type81;

    /**
     * Created and started only for the bride or groom; it stays null for onlookers, which is why
     * onDismiss checks it.
     */
    private CountDownTimer upMikeTimer;

    private int mCurrentUid;

    /**
     * Shared guard between the countdown and dismissal, so jumpRoom runs at most once and never
     * after the popup has been dismissed.
     */
    private boolean ifInDismisss = false;

    private MarrayResultBack marrayResultBack;

    /**
     * Filled in the constructor, before initListener reads its size to decide whether to show the
     * award grid.
     */
    private List<TypeId33Type81.DataBean.AwardBean> award_list = new ArrayList<>();


    public BaseMarryResultPop(Context context, int cid, TypeId33Type81 typeId33Type81, MarrayResultBack marrayResultBack) {
        super(context);

        this.cid = cid;
        this.context = context;
        this.typeId33Type81 = typeId33Type81;
        this.marrayResultBack = marrayResultBack;
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);

        // The bride's awards are used only if the current user is the bride and that list is
        // non-empty. In every other case, including onlookers, the groom's awards are used when
        // present, and otherwise the list stays empty.
        if (typeId33Type81.getData().getBride_info().getUid() == mCurrentUid
                && typeId33Type81.getData().getBride_award() != null
                && typeId33Type81.getData().getBride_award().size() > 0) {
            award_list.addAll(typeId33Type81.getData().getBride_award());
        } else {
            if (typeId33Type81.getData().getGroom_award() != null
                    && typeId33Type81.getData().getGroom_award().size() > 0) {
                award_list.addAll(typeId33Type81.getData().getGroom_award());
            }
        }

        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);

        initListener();
        initData();
    }


    protected Animation onCreateShowAnimation() {
        // Scales from 10% to full size around the center over 360 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow();
    }

    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_marry_result);
    }

    /**
     * Besides looking up views, this chooses the layout for the current user. Anyone who is
     * neither bride nor groom sees only the bless button. The couple sees the logo, the award grid
     * if there are awards, and a countdown label.
     */
    private void initListener() {
        sv_marry = (SVGAImageView) findViewById(R.id.sv_marry);

        iv_image_left = (ImageView) findViewById(R.id.iv_image_left);
        siv_item_image_left = (SVGAImageView) findViewById(R.id.siv_item_image_left);
        tv_name_left = (TextView) findViewById(R.id.tv_name_left);
        tv_name_id_left = (TextView) findViewById(R.id.tv_name_id_left);

        iv_image_right = (ImageView) findViewById(R.id.iv_image_right);
        siv_item_image_right = (SVGAImageView) findViewById(R.id.siv_item_image_right);
        tv_name_right = (TextView) findViewById(R.id.tv_name_right);
        tv_name_id_right = (TextView) findViewById(R.id.tv_name_id_right);

        vi_logo = (ImageView) findViewById(R.id.vi_logo);
        rv_gift = (RecyclerView) findViewById(R.id.rv_gift);
        bt_button = (Button) findViewById(R.id.bt_button);

        if (typeId33Type81.getData().getGroom_info().getUid() != mCurrentUid && typeId33Type81.getData().getBride_info().getUid() != mCurrentUid) {
            bt_button.setText("为他们送上祝福");
            vi_logo.setVisibility(View.GONE);
            rv_gift.setVisibility(View.GONE);
            bt_button.setOnClickListener(view -> {
                dismiss();
                if (marrayResultBack != null) {
                    marrayResultBack.sendBless();
                }
            });
        } else {
            // The initial text assumes five seconds. The first onTick replaces it with the value
            // computed from getCountdown().
            bt_button.setText("5s后 自动进入蜜月厅");
            vi_logo.setVisibility(View.VISIBLE);
            if (award_list.size() > 0) {
                rv_gift.setVisibility(View.VISIBLE);
                initRecyclerView();
            }

            bt_button.setOnClickListener(view -> {
                dismiss();
                if (marrayResultBack != null) {
                    marrayResultBack.sendBless();
                }
            });

            // getCountdown() is taken as milliseconds, with a tick every 1000 ms.
            upMikeTimer = new CountDownTimer(typeId33Type81.getData().getCountdown(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds the remaining time to whole seconds. For example, 4980 ms becomes
                    // 4.98, which rounds to 5 and shows "5s后 自动进入蜜月厅".
                    bt_button.setText(Math.round(millisUntilFinished / 1000.0) + "s后 自动进入蜜月厅");
                }

                @Override
                public void onFinish() {
                    // Setting the flag before calling jumpRoom keeps a later dismissal from making
                    // the jump count twice.
                    if (!ifInDismisss) {
                        ifInDismisss = true;
                        marrayResultBack.jumpRoom(typeId33Type81);
                    }
                }
            };
            upMikeTimer.start();
        }
        SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), sv_marry, typeId33Type81.getData().getSvga_app());
    }

    /**
     * The bride fills the left side and the groom the right. Each id label is the uid prefixed
     * with "ID:", so uid 123 shows "ID:123".
     */
    private void initData() {
        GlideTools.loadImageCenterCrop(context, typeId33Type81.getData().getBride_info().getAvatar(),
                iv_image_left, 1, R.drawable.anim_header_loading,
                R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        GlideTools.loadImageCenterCrop(context, typeId33Type81.getData().getGroom_info().getAvatar(),
                iv_image_right, 1, R.drawable.anim_header_loading,
                R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        tv_name_left.setText(typeId33Type81.getData().getBride_info().getNickname());
        tv_name_right.setText(typeId33Type81.getData().getGroom_info().getNickname());

        String leftId = "ID:" + typeId33Type81.getData().getBride_info().getUid();
        String rightId = "ID:" + typeId33Type81.getData().getGroom_info().getUid();
        tv_name_id_left.setText(leftId);
        tv_name_id_right.setText(rightId);

        // An empty or null frame address hides the frame view with INVISIBLE rather than GONE, so
        // the layout space around the avatar is kept.
        if (TextUtils.isEmpty(typeId33Type81.getData().getBride_info().getAvatar_frame())) {
            siv_item_image_left.setVisibility(View.INVISIBLE);
        } else {
            siv_item_image_left.setVisibility(View.VISIBLE);
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image_left, typeId33Type81.getData().getBride_info().getAvatar_frame());
        }

        if (TextUtils.isEmpty(typeId33Type81.getData().getGroom_info().getAvatar_frame())) {
            siv_item_image_right.setVisibility(View.INVISIBLE);
        } else {
            siv_item_image_right.setVisibility(View.VISIBLE);
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image_right, typeId33Type81.getData().getGroom_info().getAvatar_frame());
        }
    }

    private void initRecyclerView() {
        // Uses one column per award, up to a maximum of 4. Three awards give 3 columns, and six
        // awards give 4 columns over two rows.
        int column = award_list.size() <= 4 ? award_list.size() : 4;
        CommonAdapter mAdapter = new CommonAdapter<TypeId33Type81.DataBean.AwardBean>(context, R.layout.item_pop_marry_result_git_item, award_list) {
            @Override
            protected void convert(ViewHolder holder, TypeId33Type81.DataBean.AwardBean o, int position) {
                String str = award_list.get(position).getPic();
                SVGAImageView sv_item = (SVGAImageView) holder.getView(R.id.iv_gift);
                // Takes the text after the last dot, ignoring any query string. For "a.SVGA?v=1",
                // the part before '?' is "a.SVGA", giving "svga". That sends the item to the SVGA
                // loader, and anything else goes to Glide.
                String postfix = str.split("\\?")[0].substring(str.split("\\?")[0].lastIndexOf(".") + 1).toLowerCase();
                if (postfix.equalsIgnoreCase("svga")) {
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), sv_item, str);
                } else {
                    GlideTools.loadImageCenterFitCenter(context, award_list.get(position).getPic(),
                            sv_item,
                            0, com.brarofen.android.R.color.base_transparent);
                }
                holder.setText(R.id.tv_time, award_list.get(position).getTitle());
            }
        };
        rv_gift.setLayoutManager(new GridLayoutManager(context, column));
        rv_gift.setItemAnimator(new DefaultItemAnimator());
        rv_gift.setNestedScrollingEnabled(false);
        rv_gift.setAdapter(mAdapter);
    }



    @Override
    public void onDismiss() {
        super.onDismiss();
        // Marks the popup as dismissing and cancels the countdown, so a pending onFinish will not
        // call jumpRoom.
        try {
            ifInDismisss = true;
            if (upMikeTimer != null) {
                upMikeTimer.cancel();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Callbacks to the host: jumpRoom when the countdown finishes, and sendBless when the button
     * is pressed.
     */
    public interface MarrayResultBack {
        void jumpRoom(TypeId33Type81 typeId33Type81);

        void sendBless();
    }
}
