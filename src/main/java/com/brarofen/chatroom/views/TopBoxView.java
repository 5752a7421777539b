/*
 * Queues room-entry banners and clickable banners and plays them one at a time by sliding this
 * frame across the screen. addData and addCanClickData append to one of three lists and start
 * playback only when the view's tag is null or empty, and showAnimation sets the tag to "MOVE"
 * while a banner runs. Each animation's end callback calls welcomeInRoomBack, which drops the head
 * of the list that just played and picks the next head in priority order: queue-1 entries, then
 * clickable items, then the rest. When all lists are empty, the tag is reset to "" and the frame
 * is hidden with GONE.
 */
package com.brarofen.chatroom.views;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.brarofen.chatroom.bean.TeamType33BoxBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type129;
import com.brarofen.chatroom.utils.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

/***************************************************************************
 *
 * 顶部框框信息展示
 *
 **************************************************************************/
public class TopBoxView extends FrameLayout {

    private TopFloatScreenView topFloatScreenView;
    private TopFloatCanClickScreenView topFloatCanClickScreenView;

    private Context context;
    /**
     * Holds entries whose data reports queue 1; this list is drained before the other two.
     */
    private List<TeamType33BoxBean> listTopData = new ArrayList<>();//品直数据
    private List<TeamType33BoxBean> listData = new ArrayList<>();//普通用户数据
    private List<TypeId33Type129> listCanClickData = new ArrayList<>();//可点击跳转数据

    /**
     * Screen width in pixels, used as the slide distance. Only initView fills it in, and only the
     * two-argument constructor calls initView, so the other constructors leave it 0.
     */
    private int widthPixels;

    public TopBoxView(Context context) {
        super(context);
        this.context = context;
    }

    public TopBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The context must be an Activity here, because initView casts it to reach the window
        // manager.
        initView(context);
    }

    public TopBoxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private void initView(Context context) {

        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        widthPixels = outMetrics.widthPixels;
    }

    /************************************用户进房间动画效果*****************************/
    public void addData(TeamType33BoxBean type33BoxBean) {
        // Entries with no data or no user info are dropped before they reach a list, and so is
        // every entry while hiding is on.
        if (null == type33BoxBean || null == type33BoxBean.getData() || null == type33BoxBean.getData().getUserinfo() || hideTopGiftView) {
            return;
        }
        // The queue value picks the list and is passed back when the banner ends, so
        // welcomeInRoomBack removes from the same list the entry was added to.
        if (type33BoxBean.getData().getQueue() == 1) {
            listTopData.add(type33BoxBean);
        } else {
            listData.add(type33BoxBean);
        }
        // A non-empty tag means a banner is on screen, so the new entry waits in its list until
        // welcomeInRoomBack reaches it.
        if (getTag() == null || TextUtils.isEmpty((String) getTag())) {
            showAnimation(type33BoxBean, null);
        }
    }

    /************************************可点击跳转动画效果*****************************/
    public void addCanClickData(TypeId33Type129 typeId33Type129) {
        // A clickable item is queued only if it has both an icon and text.
        if (null == typeId33Type129 || null == typeId33Type129.getData() || TextUtils.isEmpty(typeId33Type129.getData().getIcon()) || TextUtils.isEmpty(typeId33Type129.getData().getText()) || hideTopGiftView) {
            return;
        }
        listCanClickData.add(typeId33Type129);
        if (getTag() == null || TextUtils.isEmpty((String) getTag())) {
            showAnimation(null, typeId33Type129);
        }
    }

    /**
     * One argument is expected to be non-null, and the entry path is checked first. If both are
     * null, nothing happens and the tag stays as it was.
     */
    private void showAnimation(TeamType33BoxBean type33BoxBean, TypeId33Type129 typeId33Type129) {
        //用户进房间
        if (null != type33BoxBean) {
            //设置全局动画状态
            setTag("MOVE");

            if (null == topFloatScreenView) {
                topFloatScreenView = new TopFloatScreenView(context);
            }
            final int queue = type33BoxBean.getData().getSelf();
            // Only these self values are animated. Any other value goes straight to
            // welcomeInRoomBack, so the entry is dequeued without being shown.
            if (queue == 1 || queue == 0 || queue == 2 || queue == 100) {
                addView(topFloatScreenView);
                // The child stays invisible until update calls back, so it is never seen before
                // its content is set.
                topFloatScreenView.setVisibility(View.INVISIBLE);
                setVisibility(VISIBLE);
                topFloatScreenView.update(type33BoxBean.getData().getSelf(), type33BoxBean, () -> {
                    topFloatScreenView.setVisibility(VISIBLE);
                    // Slides the frame through the positions widthPixels, 0 and -widthPixels with
                    // three timing values; on a 1080-pixel-wide screen that is 1080, 0 and -1080.
                    AnimationUtils.ChatRoomAnimation.startRightCenterLeftAnimation(TopBoxView.this, widthPixels, 0, -widthPixels, 1000, 1500, 1000, new AnimationUtils.AnimationUtilsBack() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (null != TopBoxView.this) {
                                //清除动画
                                TopBoxView.this.clearAnimation();
                                TopBoxView.this.setVisibility(INVISIBLE);
                                // Passing the entry's queue value tells welcomeInRoomBack which
                                // list to pop.
                                welcomeInRoomBack(type33BoxBean.getData().getQueue());
                            }
                        }
                    });
                });
            } else {
                welcomeInRoomBack(type33BoxBean.getData().getQueue());
            }

        } else {
            //可点击在线跳转
            if (null != typeId33Type129) {
                //设置全局动画状态
                setTag("MOVE");

                if (null == topFloatCanClickScreenView) {
                    topFloatCanClickScreenView = new TopFloatCanClickScreenView(context);
                }
                // The content is set before the view is added and the animation starts.
                topFloatCanClickScreenView.update(0, typeId33Type129);
                addView(topFloatCanClickScreenView);
                setVisibility(VISIBLE);
                AnimationUtils.ChatRoomAnimation.startRightCenterLeftAnimation(this, widthPixels, 0, -widthPixels, 1000, 1500, 1000, new AnimationUtils.AnimationUtilsBack() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (null != TopBoxView.this) {
                            //清除动画
                            TopBoxView.this.clearAnimation();
                            TopBoxView.this.setVisibility(INVISIBLE);
                            // -1 marks the clickable list for welcomeInRoomBack.
                            welcomeInRoomBack(-1);
                        }
                    }
                });
            }
        }
    }

    /**
     * removeAllViews runs first so the child added by showAnimation is detached before the next
     * addView. While hiding is on, the method stops before popping or starting anything. Example:
     * a queue-1 entry ends while one clickable item and two normal entries wait; the clickable
     * item plays next, then the two normal entries.
     */
    public void welcomeInRoomBack(int queue) {
        removeAllViews();
        if (hideTopGiftView) {
            return;
        }
        if (queue == 1) {
            if (listTopData.size() > 0) {
                listTopData.remove(0);
            }
        } else if (queue == -1) {
            if (listCanClickData.size() > 0) {
                listCanClickData.remove(0);
            }
        } else {
            if (listData.size() > 0) {
                listData.remove(0);
            }
        }
        if (listTopData.size() > 0) {
            showAnimation(listTopData.get(0), null);
            setVisibility(View.VISIBLE);

        } else if (listCanClickData.size() > 0) {
            showAnimation(null, listCanClickData.get(0));
            setVisibility(View.VISIBLE);

        } else {
            if (listData.size() > 0) {
                showAnimation(listData.get(0), null);
                setVisibility(View.VISIBLE);
            } else {
                // Clearing the tag marks the view idle, so the next addData or addCanClickData
                // call starts playback directly.
                setTag("");
                setVisibility(GONE);
            }
        }
    }

    /**
     * Empties all three queues and clears the view's animation; any exception thrown here is
     * swallowed.
     */
    public void clearAllData() {
        try {
            if (listTopData != null) {
                listTopData.clear();
            }
            if (listData != null) {
                listData.clear();
            }
            if (listCanClickData != null) {
                listCanClickData.clear();
            }
            this.clearAnimation();
        } catch (Exception e) {
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending banners are dropped when the view leaves the window.
        clearAllData();
    }

    /**
     * Set through setHideTopGiftViewOnRoomGaming. While it is true, incoming items are ignored and
     * welcomeInRoomBack stops before dequeuing.
     */
    private boolean hideTopGiftView;

    public void setHideTopGiftViewOnRoomGaming(boolean hideTopGiftViewOnRoomGaming) {
        hideTopGiftView = hideTopGiftViewOnRoomGaming;
    }

}
