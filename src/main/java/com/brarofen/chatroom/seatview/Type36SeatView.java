/*
 * Builds a chat-room seat grid by appending views in call order. initView adds a host seat (Music
 * or default layout) under key 2 of the shared viewMap. initSeat appends rows of four guest seats
 * under keys 3 and up, with spacers and a centre-line marker after the first row. setData matches
 * each key to a mic-user entry by position and fills or clears that seat, keeping the occupant's
 * uid in the seat's tag for the click listeners. Because everything is appended, initView has to
 * run before initSeat for the host to come first.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.Set;

public class Type36SeatView extends BaseSeatView {

    /**
     * Uid of the current user, read from MMKV once in initView.
     */
    private int mCurrentUid;

    private LayoutInflater layoutInflater;

    private Context mContext;

    public Type36SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public Type36SeatView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Marker in the centre line after the first guest row. It is null until initSeat runs, and
     * getTeamListTop then uses the default top.
     */
    private View teamListTopView;

    /**
     * Host seat under key 2. Unlike the guest seats, it is visible from the start.
     */
    private RelativeLayout rl_host_one;

    @Override
    protected void initView() {
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        layoutInflater = LayoutInflater.from(getContext());
        // Inflating with this as root appends the host layout to the view's existing children.
        layoutInflater.inflate(ChatUtil.ifIsMusicApp() ? R.layout.layout_type_common_top_1_music_new
                : R.layout.layout_type_common_top_1_dd_new, this);
        rl_host_one = findViewById(R.id.rl_host_one);

        // Host click: the tag's uid, or -1 when the tag is null, and the fourth argument true; the
        // guest seats pass false.
        rl_host_one.setOnClickListener(view -> {
            if (null != seatClickListener) {
                SeatClickBean seatClickBean = new SeatClickBean(view, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString())
                        , true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(2, rl_host_one);
    }


    @Override
    public void initSeat(WebRoomDetailsBean bean) {
        super.initSeat(bean);
        if (null == bean || null == bean.getData()) {
            return;
        }
        // Host excluded. Example: getSeats() 9 gives count 8 and 8/4+1 = 3 rows. Row 2 (keys 11 to
        // 14) is built with every seat GONE, and it gets no spacer because 8 < 8 fails.
        int count = bean.getData().getSeats() - 1;
        int size = count / 4 + 1;

        for (int i = 0; i < size; i++) {
            // The row layout depends only on whether this is the Music app. The row is appended
            // after its spacer.
            LinearLayout team_two = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                    ChatUtil.ifIsMusicApp() ? R.layout.layout_type_common_bottom_8_music_new : R.layout.layout_type_common_bottom_8_dd_new
                    , this, false);
            // The small spacer goes before the first row. Later rows get the larger spacer only if
            // they hold at least one visible seat.
            if (i == 0) {
                addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_4, this, false));
            } else {
                if ((i * 4) < count) {
                    addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_6p5, this, false));
                }
            }
            addView(team_two);

            // The centre line is appended only after the first row. Its marker is what
            // getTeamListTop reads.
            if (i == 0) {
                LinearLayout centerLine = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_type_30_seats_center_line, this, false);
                teamListTopView = centerLine.findViewById(R.id.view_top_for_teamlist);
                addView(centerLine);
            }


            RelativeLayout host_one = team_two.findViewById(R.id.host_one);
            RelativeLayout host_two = team_two.findViewById(R.id.host_two);
            RelativeLayout host_three = team_two.findViewById(R.id.host_three);
            RelativeLayout host_four = team_two.findViewById(R.id.host_four);

            // Row i owns keys 4i+3 to 4i+6, matching the position field used in setData.
            viewMap.put(i * 4 + 3, host_one);
            viewMap.put(i * 4 + 4, host_two);
            viewMap.put(i * 4 + 5, host_three);
            viewMap.put(i * 4 + 6, host_four);

            // Slot j of row i is GONE when 4i+j >= count. Example: count 6 hides keys 9 and 10 in
            // row 1.
            if ((i * 4) >= count) {
                host_one.setVisibility(View.GONE);
            }
            if ((i * 4 + 1) >= count) {
                host_two.setVisibility(View.GONE);
            }
            if ((i * 4 + 2) >= count) {
                host_three.setVisibility(View.GONE);
            }
            if ((i * 4 + 3) >= count) {
                host_four.setVisibility(View.GONE);
            }
            // Each guest click carries the occupant's uid read from the tag, or -1 when the seat
            // is empty.
            host_one.setOnClickListener(view -> {
                if (null != seatClickListener) {
                    SeatClickBean seatClickBean = new SeatClickBean(view, -1, host_one.getTag() == null ? -1 : Integer.valueOf(host_one.getTag().toString())
                            , false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            host_two.setOnClickListener(view -> {
                if (null != seatClickListener) {
                    SeatClickBean seatClickBean = new SeatClickBean(view, -1, host_two.getTag() == null ? -1 : Integer.valueOf(host_two.getTag().toString())
                            , false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            host_three.setOnClickListener(view -> {
                if (null != seatClickListener) {
                    SeatClickBean seatClickBean = new SeatClickBean(view, -1, host_three.getTag() == null ? -1 : Integer.valueOf(host_three.getTag().toString())
                            , false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            host_four.setOnClickListener(view -> {
                if (null != seatClickListener) {
                    SeatClickBean seatClickBean = new SeatClickBean(view, -1, host_four.getTag() == null ? -1 : Integer.valueOf(host_four.getTag().toString())
                            , false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
        }


    }

    /**
     * Null data returns with the seats untouched. An empty list clears every seat in viewMap.
     */
    @Override
    public void setData(MikePersonsBean bean) {
        super.setData(bean);
        if (null == bean || null == bean.getData()) {
            return;
        }
        Map<Integer, MikePersonsBean.DataBean> map = new HashMap<>();
        map.clear();
        if (!DataSetUtils.isNullOrEmpty(bean.getData())) {
            for (int i = 0; i < bean.getData().size(); i++) {
                // The map is keyed by position, so a repeated position keeps the last entry.
                map.put(bean.getData().get(i).getPosition(), bean.getData().get(i));
            }
        }
        Set<Integer> keys = viewMap.keySet();
        for (int key : keys) {
            RelativeLayout parentView = viewMap.get(key);
            MikePersonsBean.DataBean personsBean = map.get(key);
            // Every seat is handled through child views looked up by tag, id or type. Any of them
            // may be missing, so each use is null-checked.
            TextView textView = (TextView) parentView.findViewWithTag("name");
            RelativeLayout rl_item_num = parentView.findViewById(R.id.num);
            TextView tv_item_num = parentView.findViewById(R.id.tv_item_num);
            ImageView imageView = (ImageView) ViewUtil.findChildViewByType(parentView, AvatarImageView.class);
            SVGAImageView sIv_item_image = parentView.findViewById(R.id.siv_item_image);
            SVGAImageView svgaImageView = parentView.findViewById(R.id.svga);
            ImageView image_line = parentView.findViewById(R.id.image_line); //数据为空隐藏

            // With no entry the seat is reset; with an entry, the tag becomes the occupant's uid.
            if (null == personsBean) {
                // 数据为空，取消图层展示
                if (null != image_line) {
                    image_line.setVisibility(View.INVISIBLE);
                }
                // The tag still holds the departing user's uid here. It must be read before the
                // clear below and is passed to checkUserPendantData with 1.
                if (parentView.getTag() != null) {
                    checkUserPendantData((int) parentView.getTag(), 1);
                }
                //为空
                parentView.setTag(null);
                if (null != textView) {
                    textView.setText("虚位以待");
                    textView.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (null != imageView) {
                    // Empty seats load an empty URL with sendorders_btn_join in all three image
                    // slots and 0 as the fourth argument, where occupied seats pass 1.
                    GlideTools.loadImageCenterCrop(getContext(), "", imageView, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }

                if (null != rl_item_num) {
                    rl_item_num.setVisibility(View.GONE);
                }

                if (null != sIv_item_image) {
                    sIv_item_image.setVisibility(View.GONE);
                }
                // The svga view is hidden for empty seats and not touched for occupied ones.
                if (null != svgaImageView) {
                    svgaImageView.setVisibility(View.GONE);
                }
            } else {
                //占位数据 里面有用户 ID
                parentView.setTag(personsBean.getUid());
                if (null != textView) {
                    textView.setText(personsBean.getNickname());
                    textView.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                if (null != imageView) {
                    GlideTools.loadImageCenterCrop(getContext(), personsBean.getAvatar(), imageView,
                            1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }

                if (null != sIv_item_image) {
                    // The SVGA frame shows only for a non-empty getAvatarSvga(), loaded together
                    // with getWheat_attr().
                    if (TextUtils.isEmpty(personsBean.getAvatarSvga())) {
                        sIv_item_image.setVisibility(View.GONE);
                    } else {
                        sIv_item_image.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), sIv_item_image,
                                personsBean.getAvatarSvga(), personsBean.getWheat_attr());
                    }
                }
                // The lookup is by the uid as a string. A user who is missing is handed to
                // RoomUtils.saveUsersInfo.
                ChatUserInfo chatUserInfo = (ChatUserInfo) RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + personsBean.getUid());
                if (null == chatUserInfo) {
                    RoomUtils.saveUsersInfo("" + personsBean.getUid());
                }
                if (null != rl_item_num) {
                    rl_item_num.setVisibility(View.VISIBLE);
                }

                if (null != tv_item_num) {
                    tv_item_num.setText(personsBean.getCharm() + "");
                }
            }
        }
    }

    /**
     * Returns the marker's global visible top plus 4dp. Falls back to getDefaultTop() before
     * initSeat has built rows, or when that top is not above 0.
     */
    @Override
    public int getTeamListTop() {
        if (teamListTopView == null) {
            return getDefaultTop();
        } else {
            Rect rect = new Rect();
            teamListTopView.getGlobalVisibleRect(rect);
            int top = rect.top;
            if (top > 0) {
                return top + DimensionUtil.dp2px(4);
            } else {
                return getDefaultTop();
            }
        }
    }

}
