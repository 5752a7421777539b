/*
 * Builds a chat-room seat grid with a host seat on top and rows of four seats below, then fills
 * each seat from a list of seated people. initView inflates the top row and registers the host
 * view in the inherited viewMap under key 2. initSeat adds spacers, seat rows and a center line,
 * and registers the row seats under keys 3 onward. setData then walks viewMap and matches each key
 * against a person's position, so it only reaches seats that the two earlier calls already
 * registered. getTeamListTop reads the on-screen top of a marker view inside the center line.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.DataSetUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.views.seat.AvatarImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 首行为主持人位，其后每行4个麦位
 */
public class Type44SeatView extends BaseSeatView {
    /**
     * Host seat view; setData stores the seated user's uid in its tag, and the click listener
     * reads that tag back.
     */
    private RelativeLayout rl_host_one;
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * 组队位置依赖View，需要通过该View获取顶部位置
     */
    private View teamListTopView;
    private int mCurrentUid;

    public Type44SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public Type44SeatView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void initView() {
        // The map is created only when absent, so entries already put into it are kept.
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        //从缓存中获取当前uid
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        layoutInflater = LayoutInflater.from(getContext());
        //首行
        View firstRow;
        if (ChatUtil.ifIsMusicApp()) {
            // With a root and no attachToRoot flag, inflate attaches the layout to this view and
            // returns this view, so the lookup below searches the whole seat view.
            firstRow = layoutInflater.inflate(R.layout.layout_type_common_top_1_music_new, this);
        } else {
            firstRow = layoutInflater.inflate(R.layout.layout_type_common_top_1_dd_new, this);
        }
        // This view is registered under key 2, so a person whose position is 2 shows in the host
        // seat.
        rl_host_one = firstRow.findViewById(R.id.rl_host_one);
        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                // The tag holds the uid as an Integer, or -1 when empty; the fourth argument is
                // true only here, while row seats pass false.
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });

        //主持人位
        viewMap.put(2, rl_host_one);
    }

    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
        if (webRoomDetailsBean == null || webRoomDetailsBean.getData() == null) {
            return;
        }
        // The host seat is taken out of the total, so count is the number of row seats.
        int count = webRoomDetailsBean.getData().getSeats() - 1;
        // Rows are count / 4 + 1. For example, 7 seats give count 6 and 2 rows; in the second row,
        // 4 and 5 are below 6 and stay visible, while 6 and 7 are hidden.
        int seatCount = count / 4 + 1;
        for (int i = 0; i < seatCount; i++) {
            //布局配置
            View childAddView;
            if (ChatUtil.ifIsMusicApp()) {
                // Inflated without attaching so it takes this view's layout params, then added
                // explicitly after its spacer.
                childAddView = LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_bottom_8_music_new, this, false);
            } else {
                childAddView = LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_bottom_8_dd_new, this, false);
            }
            // The first row always gets the small spacer; later rows get the larger spacer only if
            // at least one seat in the row is visible.
            if (i == 0) {
                //第1行前加入间隔
                addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_4, this, false));
            } else if (i * 4 < count) {
                addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_6p5, this, false));
            }
            addView(childAddView);
            // The center line follows the first row only, and the marker inside it gives
            // getTeamListTop its position.
            if (i == 0) {
                //第1行后面加入中心线
                View centerLine = LayoutInflater.from(getContext()).inflate(R.layout.layout_type_30_seats_center_line, this, false);
                teamListTopView = centerLine.findViewById(R.id.view_top_for_teamlist);
                addView(centerLine);
            }
            RelativeLayout hostOne = childAddView.findViewById(R.id.host_one);
            RelativeLayout hostTwo = childAddView.findViewById(R.id.host_two);
            RelativeLayout hostThree = childAddView.findViewById(R.id.host_three);
            RelativeLayout hostFour = childAddView.findViewById(R.id.host_four);

            // Row i uses keys 4i+3 to 4i+6, continuing after the host's key 2; these keys must
            // equal the position values that setData reads from the data.
            viewMap.put((i * 4) + 3, hostOne);
            viewMap.put((i * 4) + 4, hostTwo);
            viewMap.put((i * 4) + 5, hostThree);
            viewMap.put((i * 4) + 6, hostFour);

            //超出麦位数的隐藏
            if (i * 4 >= count) {
                // The seat at column j is hidden when 4i+j is at least count; hidden seats stay in
                // viewMap, so setData still updates them.
                hostOne.setVisibility(View.GONE);
            }
            if ((i * 4) + 1 >= count) {
                hostTwo.setVisibility(View.GONE);
            }
            if ((i * 4) + 2 >= count) {
                hostThree.setVisibility(View.GONE);
            }
            if ((i * 4) + 3 >= count) {
                hostFour.setVisibility(View.GONE);
            }
            hostOne.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    // Row seat clicks send the uid from the tag, or -1 when empty, with every flag
                    // false.
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostOne.getTag() == null ? -1 : Integer.valueOf(hostOne.getTag().toString()), false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            hostTwo.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostTwo.getTag() == null ? -1 : Integer.valueOf(hostTwo.getTag().toString()), false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            hostThree.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostThree.getTag() == null ? -1 : Integer.valueOf(hostThree.getTag().toString()), false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            hostFour.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostFour.getTag() == null ? -1 : Integer.valueOf(hostFour.getTag().toString()), false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });

        }
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        // Nothing is updated when the data list is null; an empty list still leaves every seat
        // shown as empty.
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean == null || mikePersonsListBean.getData() == null) {
            return;
        }
        //初始化HashMap
        Map<Integer, MikePersonsBean.DataBean> dataBeanMap = new HashMap<>();
        dataBeanMap.clear();
        //list--->map赋值
        if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.getData())) {
            // Entries are keyed by position, so when two entries share a position the later one
            // wins, and positions with no key in viewMap are ignored.
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                dataBeanMap.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
            }
        }

        for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
            int position = entry.getKey();
            RelativeLayout relativeLayout = viewMap.get(position);
            MikePersonsBean.DataBean personalInfoBean = dataBeanMap.get(position);

            // The name label is found by tag and the others by id or type, and each one is
            // null-checked, so a seat layout without a given child just skips that part.
            TextView nameView = (TextView) relativeLayout.findViewWithTag("name");
            RelativeLayout numRel = relativeLayout.findViewById(R.id.num);
            TextView numTV = relativeLayout.findViewById(R.id.tv_item_num);
            ImageView headImage = (ImageView) ViewUtil.findChildViewByType(relativeLayout, AvatarImageView.class);
            SVGAImageView sivHeadImage = relativeLayout.findViewById(R.id.siv_item_image);
            SVGAImageView svga = relativeLayout.findViewById(R.id.svga);
            ImageView imageLine = relativeLayout.findViewById(R.id.image_line);
            // No person holds this position, so the seat is reset to its empty look.
            if (personalInfoBean == null) {
                //没有该位置的人
                if (imageLine != null) {
                    imageLine.setVisibility(INVISIBLE);
                }
                //清除头像框
                if (relativeLayout.getTag() != null) {
                    // The previous uid is read before the tag is cleared below; reversing the
                    // order would lose it.
                    checkUserPendantData((int) relativeLayout.getTag(), 1);
                }
                relativeLayout.setTag(null);
                if (nameView != null) {
                    // Empty-seat text, shown dimmer than a real nickname.
                    nameView.setText("虚位以待");
                    nameView.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (headImage != null) {
                    // An empty URL with the same drawable for all three states shows the join icon
                    // whichever state Glide falls back to.
                    GlideTools.loadImageCenterCrop(getContext(), "", headImage, 1,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join);
                }
                if (numRel != null) {
                    numRel.setVisibility(GONE);
                }
                if (sivHeadImage != null) {
                    sivHeadImage.setVisibility(GONE);
                }
                if (svga != null) {
                    svga.setVisibility(GONE);
                }
            } else {
                // The uid tag is what both click handlers and the next setData rely on.
                relativeLayout.setTag(personalInfoBean.getUid());
                if (nameView != null) {
                    nameView.setText(personalInfoBean.getNickname());
                    nameView.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                if (headImage != null) {
                    GlideTools.loadImageCenterCrop(getContext(), personalInfoBean.getAvatar(), headImage, 1,
                            R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }
                if (sivHeadImage != null) {
                    // The animated avatar layer is shown only when the person has a non-empty SVGA
                    // URL, which is loaded together with their wheat_attr.
                    if (TextUtils.isEmpty(personalInfoBean.getAvatarSvga())) {
                        sivHeadImage.setVisibility(GONE);
                    } else {
                        sivHeadImage.setVisibility(VISIBLE);
                        //加载网络svga
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), sivHeadImage, personalInfoBean.getAvatarSvga(), personalInfoBean.getWheat_attr());
                    }
                }
                //如果没有缓存当前用户
                ChatUserInfo userInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(personalInfoBean.getUid() + "");
                // The joined-users map is keyed by the uid as a string; a missing entry triggers
                // saveUsersInfo on every setData until the user appears there.
                if (userInfo == null) {
                    RoomUtils.saveUsersInfo(personalInfoBean.getUid() + "");
                }
                //显示魅力值
                if (numRel != null) {
                    numRel.setVisibility(VISIBLE);
                }
                if (numTV != null) {
                    // Charm is converted to text by string concatenation.
                    numTV.setText(personalInfoBean.getCharm() + "");
                }
            }
        }


    }

    @Override
    public int getTeamListTop() {
        // The marker view is null until initSeat runs, so the default top is used until then.
        if (teamListTopView == null) {
            return getDefaultTop();
        }
        Rect rect = new Rect();
        // The rect is in window coordinates; a top of 0 or less, as before layout or when the view
        // is off screen, falls back to the default.
        teamListTopView.getGlobalVisibleRect(rect);
        int mapViewTop = rect.top;
        if (mapViewTop > 0) {
            // Adds a 4 dp gap: a top of 300 px on a density-2 screen returns 308.
            return mapViewTop + DimensionUtil.dp2px(4f);
        }
        return getDefaultTop();
    }
}
