package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SeatClickBean;

/**
 * Seat panel of the auction room (typeid 28): the common seats, with the two auction mics beside
 * the host: the user being auctioned (position 1) and the user waiting to be auctioned next
 * (position 0), as the base view's auction lookups number them.
 */
public class Type28SeatView extends Type0SeatView {

    public Type28SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Type28SeatView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout auctionRow = new LinearLayout(getContext());
        auctionRow.setOrientation(LinearLayout.HORIZONTAL);
        auctionRow.setGravity(Gravity.CENTER_HORIZONTAL);
        auctionRow.setClipChildren(false);
        addAuctionSeat(auctionRow, 0);
        addAuctionSeat(auctionRow, 1);
        addView(auctionRow, 1);
    }

    private void addAuctionSeat(LinearLayout auctionRow, int position) {
        View seatLayout = View.inflate(getContext(), R.layout.layout_type_common_top_1_dd, null);
        RelativeLayout seat = seatLayout.findViewById(R.id.rl_host_one);
        seat.setOnClickListener(view -> {
            if (seatClickListener != null) {
                seatClickListener.seatClick(new SeatClickBean(view, -1,
                        seat.getTag() == null ? -1 : Integer.valueOf(seat.getTag().toString()), false, false, false));
            }
        });
        auctionRow.addView(seatLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        viewMap.put(position, seat);
    }

    /**
     * Whether uid is the user on the auction mic.
     */
    public boolean isWaitAuctionUser(int uid) {
        return uid > 0 && uid == getAuctionUid();
    }

    /**
     * Whether uid is the user on the mic waiting to be auctioned next.
     */
    public boolean isCanWaitingAuction(int uid) {
        return uid > 0 && uid == getAuctionGuestUid();
    }
}
