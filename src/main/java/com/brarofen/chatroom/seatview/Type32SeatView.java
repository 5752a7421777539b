/*
 * Builds a chat-room seat grid. initView inflates a host seat, chosen by app flavour, and
 * registers it in the shared viewMap under key 2. initSeat then either hands off to rebuildSeatUI,
 * or to an animated seat container, or appends rows of four guest seats under keys 3 and up.
 * setData walks viewMap, matches each key to a mic-user entry by position, and fills or clears
 * that seat, storing the occupant's uid in the seat's view tag. The click listeners read that tag
 * back. initSeat relies on rl_host_one and viewMap having been set up by initView.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class Type32SeatView extends BaseSeatView {

    /**
     * Uid of the current user, read from MMKV once when initView runs and not refreshed
     * afterwards.
     */
    private int mCurrentUid;

    private Context mContext;

    private LayoutInflater layoutInflater;


    public Type32SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public Type32SeatView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Marker view inside the centre line that follows the first guest row. It stays null until
     * initSeat builds rows, and getTeamListTop falls back to the default top while it is null.
     */
    private View teamListTopView;

    /**
     * Host seat, stored in viewMap under key 2. After setData runs, its tag holds the occupant's
     * uid, or null when the seat is empty.
     */
    private RelativeLayout rl_host_one;

    /**
     * Uses the default host layout unless ChatUtil reports the Ly or Music app. The layout is
     * inserted at child index 0 so that initSeat can place everything else after it by explicit
     * index.
     */
    @Override
    protected void initView() {
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        layoutInflater = LayoutInflater.from(getContext());
        int res = R.layout.layout_type_common_top_1_dd_rebuild;
        if (ChatUtil.ifIsLyApp()) {
            res = R.layout.layout_type_common_top_1_ly;
        } else if (ChatUtil.ifIsMusicApp()) {
            res = R.layout.layout_type_common_top_1_music_new;
        }
        // attachToRoot is false so the view can be added at a chosen position on the next line
        // rather than appended.
        ViewGroup team_one = (ViewGroup) layoutInflater.inflate(res, this, false);
        addView(team_one, 0);
        rl_host_one = findViewById(R.id.rl_host_one);

        // Reports a host click with the uid parsed from the tag, or -1 when the tag is null. The
        // fourth argument is true only for this seat; the guest seats pass false.
        rl_host_one.setOnClickListener(view -> {
            if (null != seatClickListener) {
                SeatClickBean seatClickBean = new SeatClickBean(view, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString())
                        , true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(2, rl_host_one);
        // Stays invisible until initSeat gets a bean with data. A null bean or a null getData()
        // leaves the host hidden.
        rl_host_one.setVisibility(View.INVISIBLE);

    }


    /**
     * Shows the host and then takes one of three paths: heart-shaped rebuild, the animated
     * container for exactly 8 guests, or inflated rows of four.
     */
    @Override
    public void initSeat(WebRoomDetailsBean bean) {
        super.initSeat(bean);
        if (null == bean || null == bean.getData()) {
            return;
        }
        rl_host_one.setVisibility(View.VISIBLE);
        if (1 == bean.getData().getHeart_shaped_wheat()) {
            rebuildSeatUI(1);
            return;
        }

        // Guest seats exclude the host, so a room with getSeats() 9 has count 8.
        int count = bean.getData().getSeats() - 1;
        // Only the exact 8-guest case with useNewSeatContentView() uses BaseAnimSeatViewContent.
        // It is tagged for lookup, placed at index 1 right after the host, and given the shared
        // viewMap and click listener; no rows are inflated here.
        if (8 == count && useNewSeatContentView()) {
            BaseAnimSeatViewContent baseSeatViewContent = new BaseAnimSeatViewContent(getContext());
            baseSeatViewContent.setTag("baseAnimSeatViewContent");
            addView(baseSeatViewContent, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            baseSeatViewContent.initSeatViewEvent(typeid, 8, (HashMap) this.viewMap, seatClickListener);
            return;
        }
        // Always one more than count/4. Example: count 8 gives 3 rows, and row 2 (keys 11 to 14)
        // is built with every seat GONE because 8 >= 8. Count 6 gives 2 rows, and keys 9 and 10
        // are GONE.
        int size = count / 4 + 1;
        int resId = R.layout.layout_type_common_bottom_8_dd_rebuild;
        if (ChatUtil.ifIsLyApp()) {
            resId = R.layout.layout_type_common_bottom_8_ly_rebuild;
        } else if (ChatUtil.ifIsMusicApp()) {
            resId = R.layout.layout_type_common_bottom_8_music_new;
        }

        // index is the last child position used, starting at the host's 0. For the first row the
        // spacer goes to 1, the row to 2 and the centre line to 3, so the pieces stay in order
        // directly after the host.
        int index = 0;
        for (int i = 0; i < size; i++) {
            LinearLayout team_two = (LinearLayout) LayoutInflater.from(getContext()).inflate(resId, this, false);

            // The first row always gets the small spacer. Later rows get the larger one only when
            // 4i < count, so a trailing row with no visible seat adds no gap.
            if (i == 0) {
                ++index;
                addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_4, this, false), index);
            } else {
                if ((i * 4) < count) {
                    ++index;
                    addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_6p5, this, false), index);
                }
            }
            ++index;
            addView(team_two, index);


            // The centre line follows only the first row. The marker inside it is what
            // getTeamListTop measures.
            if (i == 0) {
                LinearLayout centerLine = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_type_30_seats_center_line, this, false);
                teamListTopView = centerLine.findViewById(R.id.view_top_for_teamlist);

                addView(centerLine, ++index);
            }


            RelativeLayout host_one = team_two.findViewById(R.id.host_one);
            RelativeLayout host_two = team_two.findViewById(R.id.host_two);
            RelativeLayout host_three = team_two.findViewById(R.id.host_three);
            RelativeLayout host_four = team_two.findViewById(R.id.host_four);

            // Row i owns keys 4i+3 to 4i+6, continuing after the host's 2. These keys are the
            // position values that setData looks up.
            viewMap.put(i * 4 + 3, host_one);
            viewMap.put(i * 4 + 4, host_two);
            viewMap.put(i * 4 + 5, host_three);
            viewMap.put(i * 4 + 6, host_four);

            // Slot j of row i is hidden when 4i+j >= count. Hidden seats stay in viewMap and still
            // receive setData updates.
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
            // Guest clicks report the view and the occupant uid from the tag (-1 when the tag is
            // null), with the fourth argument false.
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
     * A null list returns before any seat changes, while an empty list leaves the map empty and
     * clears every registered seat.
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
                // Keyed by position; when two entries share a position, the later one wins.
                map.put(bean.getData().get(i).getPosition(), bean.getData().get(i));
            }
        }
        Set<Integer> keys = viewMap.keySet();
        for (int key : keys) {
            RelativeLayout parentView = viewMap.get(key);
            MikePersonsBean.DataBean personsBean = map.get(key);


            // Seats that are BaseSeatItemView render themselves from the entry, which may be null.
            // Other seats are updated here through child views found by id, tag or type, and each
            // of those may be absent, so each is null-checked.
            if (parentView instanceof BaseSeatItemView) {
                // new seat view data
                ((BaseSeatItemView) parentView).setData(personsBean, SVGAParser.Companion.shareParser());
            } else {
                TextView textView = (TextView) parentView.findViewWithTag("name");
                RelativeLayout rl_item_num = parentView.findViewById(R.id.num);
                TextView tv_item_num = parentView.findViewById(R.id.tv_item_num);
                ImageView imageView = (ImageView) ViewUtil.findChildViewByType(parentView, AvatarImageView.class);
                SVGAImageView sIv_item_image = parentView.findViewById(R.id.siv_item_image);
                SVGAImageView svgaImageView = parentView.findViewById(R.id.svga);
                ImageView image_line = parentView.findViewById(R.id.image_line); //数据为空隐藏

                // No entry for this key resets the seat. Otherwise the occupant's uid becomes the
                // tag, which the click listeners and the next reset read.
                if (null == personsBean) {
                    // 数据为空，取消图层展示
                    if (null != image_line) {
                        image_line.setVisibility(View.INVISIBLE);
                    }
                    // The old tag is the uid of the user who just left the seat. It has to be read
                    // before the tag is cleared, and it is passed to checkUserPendantData with 1.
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
                        // Loads an empty URL with getDefaultSeatIcon() in all three image slots.
                        GlideTools.loadImageCenterCrop(getContext(), "", imageView, 1, getDefaultSeatIcon(), getDefaultSeatIcon(), getDefaultSeatIcon());
                    }

                    if (null != rl_item_num) {
                        rl_item_num.setVisibility(View.GONE);
                    }

                    if (null != sIv_item_image) {
                        sIv_item_image.setVisibility(View.GONE);
                    }
                    // The svga view is hidden only for empty seats; the occupied branch leaves it
                    // as it is.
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
                        // The animated frame is shown only when getAvatarSvga() is non-empty, and
                        // it is loaded together with getWheat_attr().
                        if (TextUtils.isEmpty(personsBean.getAvatarSvga())) {
                            sIv_item_image.setVisibility(View.GONE);
                        } else {
                            sIv_item_image.setVisibility(View.VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), sIv_item_image,
                                    personsBean.getAvatarSvga(), personsBean.getWheat_attr());
                        }
                    }
                    // The joined-users map is keyed by the uid as a string. Users not found in it
                    // are passed to RoomUtils.saveUsersInfo.
                    ChatUserInfo chatUserInfo = (ChatUserInfo) RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + personsBean.getUid());
                    if (null == chatUserInfo) {
                        RoomUtils.saveUsersInfo("" + personsBean.getUid());
                    }
                    if (null != rl_item_num) {
                        rl_item_num.setVisibility(View.VISIBLE);
                    }

                    if (null != tv_item_num) {
                        // Charm is shown as its decimal text.
                        tv_item_num.setText(personsBean.getCharm() + "");
                    }
                }
            }
        }
    }

    /**
     * Returns the marker's global visible top plus 4dp. Falls back to getDefaultTop() when no rows
     * were built, which includes the heart-shaped and animated paths, or when the marker's visible
     * top is not above 0.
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
