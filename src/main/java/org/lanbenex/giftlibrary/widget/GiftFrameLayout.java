package org.lanbenex.giftlibrary.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import org.lanbenex.giftlibrary.R;

/**
 * One gift banner: sender's picture and name, the receiver's name, the gift's picture and its
 * count. A banner stays {@link #STAY_MILLIS} after it came in or after its last combo, then plays
 * its end animation and tells its {@link OnGiftEndListener}.
 */
public class GiftFrameLayout extends FrameLayout implements Handler.Callback {

    static final long STAY_MILLIS = 3000;
    private static final int MSG_END = 1;

    /**
     * Told when a banner has gone out and is free for the next gift.
     */
    public interface OnGiftEndListener {
        void onGiftEnd(GiftFrameLayout giftFrameLayout);
    }

    private final SafeHandler handler = new SafeHandler(this);
    private final View rootView;
    private final ImageView headIv;
    private final TextView nikeNameSend;
    private final TextView nikeNameReceive;
    private final ImageView giftIv;
    private final TextView giftNum;

    private GiftModel gift;
    private int shownCount;
    private boolean showing;
    private boolean ending;
    private boolean hideMode = true;
    private ICustormAnim custormAnim;
    private AnimatorSet runningAnim;
    private OnGiftEndListener onGiftEndListener;

    public GiftFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public GiftFrameLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(R.layout.item_gift, this, false);
        addView(rootView);
        headIv = rootView.findViewById(R.id.headIv);
        nikeNameSend = rootView.findViewById(R.id.nikeNameSend);
        nikeNameReceive = rootView.findViewById(R.id.nikeNameReceive);
        giftIv = rootView.findViewById(R.id.giftIv);
        giftNum = rootView.findViewById(R.id.giftNum);
    }

    public void setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
        if (!showing && !ending) {
            setVisibility(hideMode ? GONE : INVISIBLE);
        }
    }

    public void setCustormAnim(ICustormAnim custormAnim) {
        this.custormAnim = custormAnim;
    }

    public void setOnGiftEndListener(OnGiftEndListener onGiftEndListener) {
        this.onGiftEndListener = onGiftEndListener;
    }

    public GiftModel getGift() {
        return gift;
    }

    /**
     * The count on the banner: the combo it continued from plus every gift added to it.
     */
    public int getShownCount() {
        return shownCount;
    }

    /**
     * Shown and not yet going out: such a banner still takes combos.
     */
    public boolean isShowing() {
        return showing && !ending;
    }

    public boolean isIdle() {
        return !showing && !ending;
    }

    /**
     * Puts the gift on this idle banner and brings it in.
     */
    public void show(GiftModel gift) {
        this.gift = gift;
        shownCount = gift.getHitCombo() + gift.getGiftCount();
        showing = true;
        ending = false;
        nikeNameSend.setText(gift.getSendUserName());
        nikeNameReceive.setText(gift.getGiftName());
        giftNum.setText("x" + shownCount);
        loadImage(headIv, gift.getSendUserPic());
        loadImage(giftIv, gift.getGiftPic());
        rootView.setTranslationX(0f);
        rootView.setTranslationY(0f);
        rootView.setAlpha(1f);
        setVisibility(VISIBLE);
        if (custormAnim != null) {
            play(custormAnim.startAnim(this, rootView), null);
        }
        scheduleEnd();
    }

    /**
     * Adds a combo of the same gift to this showing banner; false when the banner is going out or
     * shows another gift.
     */
    public boolean addCombo(GiftModel sameGift) {
        if (!isShowing() || gift == null || !TextUtils.equals(gift.getGiftId(), sameGift.getGiftId())) {
            return false;
        }
        shownCount += sameGift.getGiftCount();
        giftNum.setText("x" + shownCount);
        if (custormAnim != null) {
            play(custormAnim.comboAnim(this, rootView), null);
        }
        scheduleEnd();
        return true;
    }

    /**
     * Takes the banner off at once, without its end animation and without telling the listener.
     */
    public void clear() {
        handler.removeCallbacksAndMessages(null);
        if (runningAnim != null) {
            runningAnim.cancel();
            runningAnim = null;
        }
        gift = null;
        showing = false;
        ending = false;
        setVisibility(hideMode ? GONE : INVISIBLE);
    }

    private void scheduleEnd() {
        handler.removeMessages(MSG_END);
        handler.sendEmptyMessageDelayed(MSG_END, STAY_MILLIS);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == MSG_END && isShowing()) {
            ending = true;
            Runnable done = () -> {
                gift = null;
                showing = false;
                ending = false;
                setVisibility(hideMode ? GONE : INVISIBLE);
                if (onGiftEndListener != null) {
                    onGiftEndListener.onGiftEnd(this);
                }
            };
            if (custormAnim != null) {
                play(custormAnim.endAnim(this, rootView), done);
            } else {
                done.run();
            }
            return true;
        }
        return false;
    }

    private void play(AnimatorSet anim, Runnable onEnd) {
        if (runningAnim != null) {
            runningAnim.cancel();
        }
        runningAnim = anim;
        if (onEnd != null) {
            anim.addListener(new AnimatorListenerAdapter() {
                private boolean canceled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    canceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!canceled) {
                        onEnd.run();
                    }
                }
            });
        }
        anim.start();
    }

    private void loadImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(imageView).load(url).into(imageView);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }
}
