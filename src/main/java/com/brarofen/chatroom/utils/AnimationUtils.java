/*
 * Static helpers that run view animations for the chat room screens, mostly by chaining
 * ObjectAnimator steps in an AnimatorSet and starting it straight away. Callers pass a View and,
 * in some methods, an AnimationUtilsBack, a Runnable or a NoticeAnimatorListener; listeners on the
 * set or on single steps forward lifecycle events to these, and several methods switch the view to
 * a hardware layer at start and back to no layer on end or cancel. State is kept on the views
 * themselves: the gift choice pulse stores its AnimatorSet under the R.id.tag_choice_animator tag
 * so the stop path can find and cancel it, and the minus score animation marks a running pass with
 * a string tag. Guide animations ask ChatRoomUtils whether they may play and record it, and the
 * room button guide restarts itself until a run counter reaches 3. Two reflective helpers replace
 * the backend object held inside a ViewPropertyAnimator.
 */
package com.brarofen.chatroom.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.chatroom.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * @desc 动画工具类
 */
public class AnimationUtils {
    /**
     * Private so the class is used only through its static methods and nested types.
     */
    private AnimationUtils() {
    }

    /**
     * Pulses the view's scale on both axes from 1.0 up to 1.2 and back, driving scaleX and scaleY
     * by hand from one ValueAnimator rather than through property names.
     */
    public static void breatheAnimation(final View view, long duration) {
        //放大动画
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f);
        animator.setDuration(duration);
        // A repeat count of 2 means three passes in all, each lasting duration; for duration 500
        // the pulse runs for 1500 ms.
        animator.setRepeatCount(2);
        animator.setRepeatMode(ValueAnimator.RESTART);
        // The same animated value goes to both axes, so the view grows and shrinks uniformly about
        // its pivot.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        // Restores the exact rest scale at the end, so a last frame that stops short of 1.0 does
        // not leave the view slightly enlarged.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            }
        });
        animator.start();
    }

    /**
     * Plays the room button guide with no callback. With startCount 0 it plays only if
     * ChatRoomUtils.hasShowGuideAnim(type) returns false and then records the type; with any other
     * startCount it plays without consulting the record.
     */
    public static void checkRoomButtonGuideAnim(View guideAnimView, int type, final int startCount) {
        // A null view skips everything, including the save, so a later call with a real view can
        // still play the guide.
        if (null != guideAnimView && (0 != startCount || !ChatRoomUtils.hasShowGuideAnim(type))) {
            AnimationUtils.startRoomButtonGuideAnim(guideAnimView, startCount, null);
            // Only the first run of the sequence records the type, so resuming mid-sequence with a
            // nonzero count does not write the record again.
            if (0 == startCount) {
                ChatRoomUtils.saveGuideAnim(type);
            }
        }
    }


    /**
     * Looks up guide type 1 in ChatRoomUtils and starts the looping alpha guide when that type has
     * not been recorded; this method saves nothing itself.
     */
    public static void checkCheduiGuideAnim(View guideAnimView) {
        if (null != guideAnimView && !ChatRoomUtils.hasShowGuideAnim(1)) {
            AnimationUtils.startCheduiGuideAnim(guideAnimView);
        }
    }

    /**
     * 按钮引导跳动动画,累计播放到第3次为止
     *
     * @param view
     * @param startCount
     */
    public static void startRoomButtonGuideAnim(final View view, final int startCount, final AnimationUtilsBack animationUtilsBack) {
        // The hardware layer stays on for the whole chain of runs and is switched off only by the
        // listener below, on the last run's end or on cancel.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Counts this run; it is final so the anonymous listener can read it to decide whether
        // another run follows.
        final int finalStartCount = startCount + 1;
        AnimatorSet set = new AnimatorSet();

        //起跳走
        ObjectAnimator step_0 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.05f), PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.76f));
        // Squash phase: 120 ms widening to 1.05 while the height drops to 0.76, before the jump.
        step_0.setDuration(120);
        //起跳
        ObjectAnimator step_2 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.05f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 0.76f, 1.36f));
        step_2.setDuration(80);

        //起跳
        ObjectAnimator step_3 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", 0, -DimensionUtil.dp2px(16)), PropertyValuesHolder.ofFloat("scaleY", 1.36f, 0.94f));
        step_3.setDuration(40);

        //起跳
        ObjectAnimator step_4 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", -DimensionUtil.dp2px(16), -DimensionUtil.dp2px(20)), PropertyValuesHolder.ofFloat("scaleY", 0.94f, 0.82f));
        step_4.setDuration(40);

        //下落
        ObjectAnimator step_5 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", -DimensionUtil.dp2px(20), -DimensionUtil.dp2px(11)),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.98f), PropertyValuesHolder.ofFloat("scaleY", 0.82f, 1.22f));
        step_5.setDuration(120);

        //落地
        ObjectAnimator step_6 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", -DimensionUtil.dp2px(11), 0f),
                PropertyValuesHolder.ofFloat("scaleX", 0.98f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.22f, 1.0f));
        step_6.setDuration(40);

        //落地
        ObjectAnimator step_6_1 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.16f));
        step_6_1.setDuration(40);

        //恢复
        ObjectAnimator step_7 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.16f, 1.0f));
        step_7.setDuration(80);

        // Runs in order: squash, stretch to 1.36 tall, rise to dp2px(16) then dp2px(20) above
        // rest, fall back to dp2px(11), land at rest, widen to 1.16 and settle at 1.0. The
        // durations add to 120+80+40+40+120+40+40+80 = 560 ms per run.
        set.playSequentially(step_0, step_2, step_3, step_4, step_5, step_6, step_6_1, step_7);
        set.addListener(new AnimatorListenerAbstract() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (null != animationUtilsBack) {
                    animationUtilsBack.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarts until three runs have played. From startCount 0: runs end with counts 1
                // and 2, each starting the next, and the run that reaches 3 stops. A startCount of
                // 2 or more plays exactly one run.
                if (finalStartCount < 3) {
                    // The callback is not passed on, so with startCount below 2 the caller's
                    // onAnimationEnd is not reached from this listener; it fires only when this
                    // call's own run is the last.
                    AnimationUtils.startRoomButtonGuideAnim(view, finalStartCount, null);
                } else {
                    // Last run finished: release the hardware layer set at the top of the first
                    // call.
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (null != animationUtilsBack) {
                        animationUtilsBack.onAnimationEnd(animation);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel also releases the layer and forwards to the callback, if one was given.
                view.setLayerType(View.LAYER_TYPE_NONE, null);
                if (null != animationUtilsBack) {
                    animationUtilsBack.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // The base implementation is empty; the call keeps the adapter's contract before
                // forwarding.
                super.onAnimationRepeat(animation);
                if (null != animationUtilsBack) {
                    animationUtilsBack.onAnimationRepeat(animation);
                }
            }
        });
        // Every run, including each restart, waits 1000 ms before starting, so three runs from
        // startCount 0 take about 3 × (1000 + 560) = 4680 ms.
        set.setStartDelay(1000);
        set.start();
    }

    /**
     * 引导动画:透明度来回渐变,无限循环
     *
     * @param view
     */
    public static void startCheduiGuideAnim(final View view) {
        // The hardware layer is set before the early-return check, so a repeated call on a view
        // that is already animating still sets it.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // getAnimation returns the legacy Animation attached with startAnimation; if one has
        // started the alpha loop is assumed to be running and no second one is attached.
        if (null != view.getAnimation() && view.getAnimation().hasStarted()) {
            return;
        }
        // Made visible first so the fade is seen even if the view was hidden.
        view.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        // Repeat count -1 is Animation.INFINITE; with REVERSE the alpha goes 0 to 1 and back, one
        // full cycle every 2000 ms, until the view's animation is cleared.
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Pops the view in from 0.3 scale, overshooting to 1.1 in 260 ms, then settling to 1.0 in 80
     * ms; 340 ms in all, with no callback.
     */
    public static void startKtvSongEndAnim(final View view) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        AnimatorSet set = new AnimatorSet();

        //放大
        ObjectAnimator tevStep = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0.3f, 1.1f), PropertyValuesHolder.ofFloat("scaleY", 0.3f, 1.1f));
        tevStep.setDuration(260);

        //缩
        ObjectAnimator tevStep2 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1.0f));
        tevStep2.setDuration(80);

        set.playSequentially(tevStep, tevStep2);

        set.start();
    }

    /**
     * Two identical pulses of 1.0 to 1.2 to 0.8 to 1.0 on both axes, 720 ms each, separated by a
     * 400 ms pause, for 6 × 240 + 400 = 1840 ms in all.
     */
    public static void startCaptionSignAnim(final View view) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        AnimatorSet set = new AnimatorSet();

        //放大
        ObjectAnimator tevStep = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.2f), PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.2f));
        tevStep.setDuration(240);

        //缩
        ObjectAnimator tevStep2 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f, 0.8f), PropertyValuesHolder.ofFloat("scaleY", 1.2f, 0.8f));
        tevStep2.setDuration(240);

        //放大
        ObjectAnimator tevStep3 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.0f));
        tevStep3.setDuration(240);

        //放大
        ObjectAnimator tevStep4 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.2f), PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.2f));
        tevStep4.setDuration(240);
        // Inside playSequentially a child's start delay counts from the end of the previous child,
        // so this adds the 400 ms gap between the two pulses.
        tevStep4.setStartDelay(400);

        //缩
        ObjectAnimator tevStep22 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f, 0.8f), PropertyValuesHolder.ofFloat("scaleY", 1.2f, 0.8f));
        tevStep22.setDuration(240);

        //放大
        ObjectAnimator tevStep32 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.0f));
        tevStep32.setDuration(240);


        set.playSequentially(tevStep, tevStep2, tevStep3, tevStep4, tevStep22, tevStep32);

        set.start();
    }

    /**
     * Moves the view down by y while halving its size, then to (x1, y1) while shrinking to 0.216,
     * bounces the scale to 0.32 and back, and fades out; x1, y and y1 are translation offsets in
     * pixels from the view's layout position.
     */
    public static void startChorusGiftAllAnim(final View view, int y, int x1, int y1,
                                              final AnimationUtilsBack animationUtilsBack) {
        AnimatorSet set = new AnimatorSet();

        //位移并缩小
        ObjectAnimator tevStep = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", 0, y),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.5f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.5f));
        // First step, 800 ms, ends at translationY y and scale 0.5, which is where the next step
        // starts from so the path has no jump.
        tevStep.setDuration(800);

        //缩
        ObjectAnimator tevStep2 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationX", 0, x1),
                PropertyValuesHolder.ofFloat("translationY", y, y1),
                PropertyValuesHolder.ofFloat("scaleX", 0.5f, 0.216f),
                PropertyValuesHolder.ofFloat("scaleY", 0.5f, 0.216f));
        // Start delays here count from the end of the previous step: 680 ms hold at the first stop
        // before moving on.
        tevStep2.setStartDelay(680);
        tevStep2.setDuration(320);

        //跟随缩放
        ObjectAnimator tevStep3 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0.216f, 0.32f),
                PropertyValuesHolder.ofFloat("scaleY", 0.216f, 0.32f));
        // Each step starts from the previous step's end scale: 0.5, 0.216, 0.32, then back to
        // 0.216.
        tevStep3.setStartDelay(320);
        tevStep3.setDuration(200);

        //跟随缩放
        ObjectAnimator tevStep4 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0.32f, 0.216f),
                PropertyValuesHolder.ofFloat("scaleY", 0.32f, 0.216f));
        tevStep4.setDuration(200);

        //消失
        ObjectAnimator tevStep5 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0));
        // Fades out after a 280 ms pause; the whole chain takes 800+680+320+320+200+200+280+560 =
        // 3360 ms and leaves the view transparent at (x1, y1).
        tevStep5.setStartDelay(280);
        tevStep5.setDuration(560);

        set.playSequentially(tevStep, tevStep2, tevStep3, tevStep4, tevStep5);

        // Forwards every set event to the optional callback; the cancel branch also switches the
        // view's layer type to none.
        set.addListener(new AnimatorListenerAbstract() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (null != animationUtilsBack) {
                    animationUtilsBack.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != animationUtilsBack) {
                    animationUtilsBack.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setLayerType(View.LAYER_TYPE_NONE, null);
                if (null != animationUtilsBack) {
                    animationUtilsBack.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (null != animationUtilsBack) {
                    animationUtilsBack.onAnimationRepeat(animation);
                }
            }
        });

        set.start();
    }

    /**
     * Pops the view out of nothing: scale 0 to 1.2 in 200 ms, then down to 1.0 in 100 ms, with set
     * events forwarded to the optional callback.
     */
    public static void startLySignPopShowAnim(View view, final AnimationUtilsBack animationUtilsBack) {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator step_0 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1.2f), PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.2f));
        step_0.setDuration(200);

        ObjectAnimator step_1 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1f), PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1.0f));
        step_1.setDuration(100);

        set.playSequentially(step_0, step_1);
        set.addListener(new AnimatorListenerAbstract() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (null != animationUtilsBack) {
                    animationUtilsBack.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != animationUtilsBack) {
                    animationUtilsBack.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel resets the layer type and forwards; the other branches only forward.
                view.setLayerType(View.LAYER_TYPE_NONE, null);
                if (null != animationUtilsBack) {
                    animationUtilsBack.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (null != animationUtilsBack) {
                    animationUtilsBack.onAnimationRepeat(animation);
                }
            }
        });

        set.start();
    }


    /**
     * Callback base with empty methods, so callers override only the events they need; methods
     * here pass it the AnimatorSet or single step whose listener fired.
     */
    public static abstract class AnimationUtilsBack {
        public void onAnimationStart(Animator animation) {
        }

        public void onAnimationEnd(Animator animation) {
        }

        public void onAnimationCancel(Animator animation) {
        }

        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Creates an android.view.ViewPropertyAnimatorRT for the view and stores it in the given
     * ViewPropertyAnimator's mRTBackend field, both through reflection. Errors from either step
     * are logged and swallowed.
     */
    public static void onStartBeforeConfig(ViewPropertyAnimator viewPropertyAnimator, View view) {
        Object rt = AnimationUtils.createViewPropertyAnimatorRT(view);
        AnimationUtils.setViewPropertyAnimatorRT(viewPropertyAnimator, rt);
    }

    /**
     * Builds the hidden object through its declared constructor that takes a View; returns null
     * when any step fails.
     */
    private static Object createViewPropertyAnimatorRT(View view) {
        Object rt = null;
        try {
            Class<?> rtClass = Class.forName("android.view.ViewPropertyAnimatorRT");
            Constructor<?> constructor = rtClass.getDeclaredConstructor(View.class);
            // setAccessible lets the non-public constructor be called from outside its package.
            constructor.setAccessible(true);
            rt = constructor.newInstance(view);
        } catch (Exception e) {
            // Any exception is only logged at debug level, so the caller gets null rather than a
            // throw.
            Log.d("animationUtil", "创建ViewPropertyAnimatorRT出错,错误信息:" + e.toString());
        }
        // When creation failed, null is returned and the setter below writes that null into the
        // field.
        return rt;
    }

    /**
     * Writes rt into the private mRTBackend field of the given ViewPropertyAnimator; errors are
     * logged and swallowed like creation errors.
     */
    private static void setViewPropertyAnimatorRT(ViewPropertyAnimator viewPropertyAnimator, Object rt) {
        try {
            Class<?> animatorClass = Class.forName("android.view.ViewPropertyAnimator");
            Field animatorField = animatorClass.getDeclaredField("mRTBackend");
            animatorField.setAccessible(true);
            // Field.set assigns the value as given, including null.
            animatorField.set(viewPropertyAnimator, rt);
        } catch (Exception e) {
            Log.d("animationUtil", "设置ViewPropertyAnimatorRT出错,错误信息:" + e.toString());
        }
    }

    /**
     * 讨好选择时的播放动画,播放大小切换动画
     *
     * @param playPosition
     */
    public static void playTargetGiftViewChoiceAnim(final int playPosition, RecyclerView giftRecycleView) {
        // Starts the looping size pulse on the icon of the item at playPosition, retrying on a
        // later main-thread turn while the item's holder is not yet bound; a null RecyclerView
        // does nothing.
        if (giftRecycleView != null) {
            // Returns null when no bound holder exists for that adapter position, for example
            // before the first layout or while the item is off screen.
            RecyclerView.ViewHolder viewHolder = giftRecycleView.findViewHolderForAdapterPosition(playPosition);
            // 尝试获取对应的 View 并播放动画
            View targetGiftView = null;
            // The pulse needs the child with id R.id.iv_item_icon; a holder whose layout lacks it
            // falls into the retry branch too.
            if (viewHolder != null && viewHolder.itemView != null
                    && viewHolder.itemView.findViewById(R.id.iv_item_icon) != null) {
                targetGiftView = viewHolder.itemView.findViewById(R.id.iv_item_icon);
                // 播放大小切换动画
                startChoiceAnimation(targetGiftView);
            } else {
                // 视图尚未就绪,稍后重试
                if (giftRecycleView.getAdapter() != null &&
                        playPosition >= 0 && playPosition < giftRecycleView.getAdapter().getItemCount()) {
                    // Retries only for a position inside the adapter's range, so a bad index such
                    // as -1 or itemCount makes no retry. A valid position keeps reposting until
                    // its holder is found.
                    final RecyclerView finalGiftRecycleView = giftRecycleView;
                    // post queues the retry on the view's message queue, so it runs after the
                    // pending layout and binding have had a chance to finish.
                    giftRecycleView.post(() -> playTargetGiftViewChoiceAnim(playPosition, finalGiftRecycleView));
                }
            }
        }

    }

    /**
     * 停止讨好选择时的播放动画
     *
     * @param playPosition
     */
    public static void stopTargetGiftViewChoiceAnim(final int playPosition, RecyclerView giftRecycleView) {
        // Cancels the pulse on the icon at playPosition; if its holder or icon is not found
        // nothing happens and no retry is queued.
        if (giftRecycleView != null) {
            RecyclerView.ViewHolder viewHolder = giftRecycleView.findViewHolderForAdapterPosition(playPosition);
            // 尝试获取对应的 View
            View targetGiftView;
            if (viewHolder != null && viewHolder.itemView != null
                    && viewHolder.itemView.findViewById(R.id.iv_item_icon) != null) {
                targetGiftView = viewHolder.itemView.findViewById(R.id.iv_item_icon);
                // 停止大小切换动画
                stopChoiceAnimation(targetGiftView);
            }
        }

    }


    /**
     * 添加礼物讨好选择动画,大小来回切换动画,并实现生命周期关联自动清理
     */
    private static void startChoiceAnimation(View view) {
        // Cancels any pulse already stored on this view, so repeated selection of the same item
        // never stacks two animators on it.
        stopChoiceAnimation(view);

        // Ties cleanup to the view's window attachment: when the view detaches, the pulse is
        // cancelled and this listener removes itself. Each call adds one new listener.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopChoiceAnimation(v);
                v.removeOnAttachStateChangeListener(this);
            }
        });

        // scaleX and scaleY run as two infinite animators joined in one set, so cancelling the set
        // stops both.
        AnimatorSet animatorSet = new AnimatorSet();

        // 创建缩放动画 (例如放大到1.2倍再恢复)
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",
                1.0f, 1.2f, 1.0f, 1.0f);
        // Four values over 800 ms give three equal spans of about 267 ms: grow to 1.2, shrink to
        // 1.0, then hold at 1.0 before the loop restarts.
        scaleX.setDuration(800);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleX.setRepeatMode(ObjectAnimator.RESTART);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",
                1.0f, 1.2f, 1.0f, 1.0f);
        scaleY.setDuration(800);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatMode(ObjectAnimator.RESTART);

        // Both axes start together and share duration and repeat settings, so they stay in step on
        // every cycle.
        animatorSet.play(scaleX).with(scaleY);

        // 将动画与View关联，便于后续管理
        view.setTag(R.id.tag_choice_animator, animatorSet);

        // 启动动画
        animatorSet.start();
    }

    /**
     * 停止和清理选择动画
     */
    private static void stopChoiceAnimation(View view) {
        // A null view is ignored, which also lets the detach listener call this safely.
        if (view == null) {
            return;
        }

        // The animator lives in a keyed tag; setTag with a key needs a resource id, which
        // R.id.tag_choice_animator provides.
        Object tag = view.getTag(R.id.tag_choice_animator);
        if (tag instanceof android.animation.Animator) {
            android.animation.Animator animator = (android.animation.Animator) tag;
            // Cancel stops the animators at their current values, so the view keeps whatever scale
            // it had at that moment.
            animator.cancel();
        }

        // 清理标记
        view.setTag(R.id.tag_choice_animator, null);
    }

    /**
     * 开始计时器动画:指示灯尺寸变大过程中进行透明变化,当外框的指示灯切换完成,触发了显示此动画的事件
     *
     * @param animView         进行尺寸变大动画的带方向和透明变化的动画
     * @param baseView         其背景会进行切换
     * @param startCount       倒计时起始数,1播放一次,2播放两次,其余播放三次
     * @param animationUtilsBack 动画执行结束后的通知监听
     */
    public static void startSongGameStartTimerAnim(final ImageView baseView,
                                                   final View animView,
                                                   final int startCount,
                                                   final AnimationUtilsBack animationUtilsBack) {
        // Starting background by count: 2 and 1 pick their own drawable, every other value,
        // including 3, 0 or negatives, starts on the three drawable.
        if (2 == startCount) {
            baseView.setBackgroundResource(R.drawable.room_ic_song_game_start_two);
        } else if (1 == startCount) {
            baseView.setBackgroundResource(R.drawable.room_ic_song_game_start_one);
        } else {
            baseView.setBackgroundResource(R.drawable.room_ic_song_game_start_three);
        }

        AnimatorSet set = new AnimatorSet();

        // Each step grows animView from 0.1 to full size and from 0.3 to full alpha over 1000 ms
        // with ease-in-out; the three steps are identical and differ only in their listeners.
        ObjectAnimator tevStep = ObjectAnimator.ofPropertyValuesHolder(animView,
                PropertyValuesHolder.ofFloat("scaleX", 0.1f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.1f, 1f),
                PropertyValuesHolder.ofFloat("alpha", 0.3f, 1f));
        tevStep.setInterpolator(new AccelerateDecelerateInterpolator());
        tevStep.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the first step: count 3 switches to the two drawable, count 2 to the one
                // drawable, and count 1 has finished, so the callback is told. Other counts do
                // nothing here.
                if (3 == startCount) {
                    baseView.setBackgroundResource(R.drawable.room_ic_song_game_start_two);
                } else if (2 == startCount) {
                    baseView.setBackgroundResource(R.drawable.room_ic_song_game_start_one);
                } else if (1 == startCount) {
                    // The callback receives the step animator, not the set, and only
                    // onAnimationEnd is ever called on it from this method.
                    if (null != animationUtilsBack) {
                        animationUtilsBack.onAnimationEnd(animation);
                    }
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        tevStep.setDuration(1000);

        // Second step, played only for count 2 and for counts other than 1.
        ObjectAnimator tevStep2 = ObjectAnimator.ofPropertyValuesHolder(animView,
                PropertyValuesHolder.ofFloat("scaleX", 0.1f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.1f, 1f),
                PropertyValuesHolder.ofFloat("alpha", 0.3f, 1f));

        tevStep2.setInterpolator(new AccelerateDecelerateInterpolator());
        tevStep2.setDuration(1000);

        tevStep2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the second step: count 3 moves on to the one drawable, count 2 has
                // finished and notifies. For counts outside 1 to 3 the background stays on the
                // three drawable throughout.
                if (3 == startCount) {
                    baseView.setBackgroundResource(R.drawable.room_ic_song_game_start_one);
                } else if (2 == startCount) {
                    if (null != animationUtilsBack) {
                        animationUtilsBack.onAnimationEnd(animation);
                    }
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });


        ObjectAnimator tevStep3 = ObjectAnimator.ofPropertyValuesHolder(animView,
                PropertyValuesHolder.ofFloat("scaleX", 0.1f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.1f, 1f),
                PropertyValuesHolder.ofFloat("alpha", 0.3f, 1f));
        tevStep3.setInterpolator(new AccelerateDecelerateInterpolator());
        tevStep3.setDuration(1000);
        tevStep3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // The third step always notifies when it ends; it is played only for counts other than
            // 1 and 2.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != animationUtilsBack) {
                    animationUtilsBack.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // Step count follows startCount: 2 plays two steps, 1 plays one, anything else plays
        // three; for example count 3 runs for 3000 ms with the background going three, two, one.
        if (2 == startCount) {
            set.playSequentially(tevStep, tevStep2);
        } else if (1 == startCount) {
            set.playSequentially(tevStep);
        } else {
            set.playSequentially(tevStep, tevStep2, tevStep3);
        }
        set.start();

    }

    /**
     * 减分动画
     */
    public static void startSongGameMinusScoreAnim(final View view) {
        // The tag is compared by identity with the literal that is stored on the view below; a
        // match means a previous pass is marked as running.
        if ("isAnimating" == view.getTag() && null != view.animate()) {
            view.animate().cancel();
        }

        // Shown before starting; the end and cancel listeners hide it again with GONE.
        view.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();

        // Timeline: grow from 0.2 to full in 300 ms, hold at full for 400 ms, shrink to nothing in
        // 200 ms, 900 ms in all.
        ObjectAnimator tevStep = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0.2f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.2f, 1f));
        tevStep.setDuration(300);

        // From 1 to 1 on both axes, so this step only holds the view still.
        ObjectAnimator tevStep2 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1f));
        tevStep2.setDuration(400);

        ObjectAnimator tevStep3 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0f));
        tevStep3.setDuration(200);

        set.playSequentially(tevStep, tevStep2, tevStep3);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The tag is reset to an empty string, which no longer matches the running marker.
                view.setTag("");
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel clears the marker and hides the view the same way as a normal end.
                view.setTag("");
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
        // Marked after start so the end listener's reset, which runs when the set finishes later,
        // wins over this mark.
        view.setTag("isAnimating");
    }


    /**
     * 减分动画2(上移动画)
     */
    public static void startSongGameMinusScore2Anim(final View view) {
        // Shows the view, lifts it into place while fading in, holds, then lifts it further while
        // fading out, and finally hides it with GONE.
        view.setVisibility(View.VISIBLE);

        AnimatorSet set = new AnimatorSet();

        // Starts dp2px(20) below its layout position at alpha 0 and arrives at rest fully opaque
        // in 300 ms.
        ObjectAnimator tevStep = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                PropertyValuesHolder.ofFloat("translationY", DimensionUtil.dp2px(20), 0));
        tevStep.setDuration(300);

        ObjectAnimator tevStep2 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
                PropertyValuesHolder.ofFloat("translationY", 0, -DimensionUtil.dp2px(20)));
        // After 1500 ms visible it rises by dp2px(20) above rest and fades in 200 ms, so the whole
        // pass takes 2000 ms; translationY is left at the raised value.
        tevStep2.setStartDelay(1500);
        tevStep2.setDuration(200);

        set.playSequentially(tevStep, tevStep2);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden on end and on cancel alike, so the view never lingers on screen after
                // this animation.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
    }

    /**
     * Y轴位移动画
     *
     * @param view
     * @param startY
     * @param toY
     */
    public static void swapView(final View view, int startY, int toY) {
        // Moves the view vertically between two translation values in pixels over 500 ms; the ints
        // are widened to float, for example startY 0 and toY 120 move it 120 px down.
        ObjectAnimator tevStep = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", startY, toY));
        tevStep.setDuration(500);
        tevStep.start();
    }

    public static void startPerfect(final View view) {
        // Shown and given full alpha before starting, so a view left at alpha 0 by an earlier run
        // starts from a known state.
        view.setVisibility(View.VISIBLE);
        // Cancels only the view's ViewPropertyAnimator, not ObjectAnimators started earlier by
        // this method.
        if (null != view.animate()) {
            view.animate().cancel();
        }
        view.setAlpha(1F);
        AnimatorSet set = new AnimatorSet();

        // Grows and fades in from nothing over 500 ms, holds for 1000 ms through the next step's
        // start delay, then shrinks and fades out over 500 ms: 2000 ms in all.
        ObjectAnimator tevStep = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        tevStep.setDuration(500);

        ObjectAnimator tevStep2 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0f),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        // The view stays VISIBLE at the end but with scale and alpha at 0, so it takes no visible
        // space on screen until animated again.
        tevStep2.setStartDelay(1000);
        tevStep2.setDuration(500);

        set.playSequentially(tevStep, tevStep2);
        set.start();

    }

    /**
     * Grows the view from half size to full while fading it in over the given duration, after
     * cancelling any ViewPropertyAnimator run on it.
     */
    public static void startScaleAnimt(View scaleView, long duration) {
        if (null != scaleView.animate()) {
            scaleView.animate().cancel();
        }

        // Starts from 0.5 scale and alpha 0 regardless of the view's current values, so a view
        // caught mid-animation jumps to that start.
        ObjectAnimator tevStep = ObjectAnimator.ofPropertyValuesHolder(scaleView,
                PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1.0f),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        tevStep.setDuration(duration);

        tevStep.start();

    }

    /**
     * 构建逐帧动画
     *
     * @param targetView
     * @param duration
     */
    public static void startTurtleSoupFrameAnimation(View targetView, long duration) {
        // 关键帧时间比例数组
        float[] fractions = {
                0.00f, 0.20f, 0.50f,
                0.57f, 0.78f, 1.0f
        };

        // 透明度关键帧动画
        PropertyValuesHolder alphaPropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
                "alpha",
                Keyframe.ofFloat(fractions[0], 0.30f),
                Keyframe.ofFloat(fractions[1], 0.30f),
                Keyframe.ofFloat(fractions[2], 1.00f),
                Keyframe.ofFloat(fractions[3], 1.00f),
                Keyframe.ofFloat(fractions[4], 1.00f),
                Keyframe.ofFloat(fractions[5], 1.00f));

        // X轴缩放属性动画
        PropertyValuesHolder scaleXPropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
                "scaleX",
                Keyframe.ofFloat(fractions[0], 0.36f),
                Keyframe.ofFloat(fractions[1], 0.70f),
                Keyframe.ofFloat(fractions[2], 0.11f),
                Keyframe.ofFloat(fractions[3], 0.11f),
                Keyframe.ofFloat(fractions[4], 1.05f),
                Keyframe.ofFloat(fractions[5], 1.00f));

        // Y轴缩放属性动画
        PropertyValuesHolder scaleYPropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
                "scaleY",
                Keyframe.ofFloat(fractions[0], 0.36f),
                Keyframe.ofFloat(fractions[1], 0.70f),
                Keyframe.ofFloat(fractions[2], 0.80f),
                Keyframe.ofFloat(fractions[3], 0.80f),
                Keyframe.ofFloat(fractions[4], 1.00f),
                Keyframe.ofFloat(fractions[5], 1.00f));

        // 旋转属性动画
        PropertyValuesHolder rotationPropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
                "rotation",
                Keyframe.ofFloat(fractions[0], -38.00f),
                Keyframe.ofFloat(fractions[1], -14.00f),
                Keyframe.ofFloat(fractions[2], 0.00f),
                Keyframe.ofFloat(fractions[3], 0.00f),
                Keyframe.ofFloat(fractions[4], 0.00f),
                Keyframe.ofFloat(fractions[5], 0.00f));

        // Keyframe times are fractions of the duration: rotation swings from -38 to -14 degrees
        // and reaches 0 by 0.50; scaleX shrinks to 0.11 and holds until 0.57, overshoots to 1.05
        // at 0.78, then settles at 1.00; alpha stays at 0.30 until 0.20 and is full by 0.50.
        ObjectAnimator valueAnimator = ObjectAnimator.ofPropertyValuesHolder(targetView,
                scaleXPropertyValuesHolder,
                scaleYPropertyValuesHolder,
                alphaPropertyValuesHolder,
                rotationPropertyValuesHolder);

        // With the linear interpolator each fraction maps straight to time; for duration 1400 the
        // keyframes fall at 0, 280, 700, 798, 1092 and 1400 ms, and the view ends at scale 1,
        // alpha 1, rotation 0.
        valueAnimator.setDuration(duration);
        // Linear timing keeps the keyframe spacing as written; an easing curve would move every
        // keyframe to a different time.
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }


    /**
     * 构建逐帧动画
     *
     * @param targetView
     * @param duration
     */
    public static void startTurtleSoupScaleAnimation(View targetView, long duration, final AnimationUtilsBack animationUtilsBack) {
        // 关键帧时间比例数组
        float[] fractions = {
                0.00f, 0.286f, 0.429f,
                1.00f
        };

        // X轴缩放属性动画
        PropertyValuesHolder scaleXPropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
                "scaleX",
                Keyframe.ofFloat(fractions[0], 1.00f),
                Keyframe.ofFloat(fractions[1], 0.11f),
                Keyframe.ofFloat(fractions[2], 0.11f),
                Keyframe.ofFloat(fractions[3], 0.36f));

        // Y轴缩放属性动画
        PropertyValuesHolder scaleYPropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
                "scaleY",
                Keyframe.ofFloat(fractions[0], 1.00f),
                Keyframe.ofFloat(fractions[1], 0.80f),
                Keyframe.ofFloat(fractions[2], 0.80f),
                Keyframe.ofFloat(fractions[3], 0.36f));

        // Shrinks the view to 0.11 wide and 0.80 tall by 0.286 of the duration, holds to 0.429,
        // then ends at 0.36 on both axes, the same scale the frame animation above starts from.
        ObjectAnimator valueAnimator = ObjectAnimator.ofPropertyValuesHolder(targetView,
                scaleXPropertyValuesHolder,
                scaleYPropertyValuesHolder);

        // For duration 700 the squeeze ends at about 200 ms and the hold at about 300 ms, and the
        // last 400 ms go to reaching 0.36.
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Every event of the single animator is forwarded to the optional callback.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (null != animationUtilsBack) {
                    animationUtilsBack.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != animationUtilsBack) {
                    animationUtilsBack.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (null != animationUtilsBack) {
                    animationUtilsBack.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (null != animationUtilsBack) {
                    animationUtilsBack.onAnimationRepeat(animation);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * 执行渐显+上移效果
     *
     * @param view       要动画的 View
     * @param duration   动画时长(ms)
     * @param onEnd      动画结束后的回调
     */
    public static void fadeInAndSlideUp(View view, long duration, Runnable onEnd) {
        // 1. 初始状态：透明、下移
        view.setAlpha(0f);
        // translationY is in pixels, so the view starts 46 px below its layout position at alpha
        // 0.
        view.setTranslationY(46.0f);
        // 2. 执行动画：透明 1，上移至 0
        view.animate()
                .alpha(1f)
                .translationY(0)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    // setListener replaces the listener on the view's shared ViewPropertyAnimator,
                    // so a later animate() on this view keeps this listener unless another one
                    // replaces it.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 恢复位置，便于后续复用
                        view.setTranslationY(0);
                        // onEnd is optional; it runs after the translation has been reset to 0.
                        if (null != onEnd) {
                            onEnd.run();
                        }
                    }
                })
                .start();
    }

    /**
     * 执行渐隐 + 下移效果
     *
     * @param view       要动画的 View
     * @param duration   动画时长(ms)
     * @param onEnd      动画结束后的回调
     */
    public static void fadeOutAndSlideUp(View view, long duration, Runnable onEnd) {
        // 执行动画：透明 0，向下移动
        view.animate()
                .alpha(0f)
                .translationY(46.0f)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    // Replaces the shared listener in the same way as the fade-in; the fade-out
                    // moves the view 46 px down.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 恢复位置，便于后续复用
                        view.setTranslationY(0);
                        // Translation has just been put back to 0 while alpha stays 0, so the view
                        // is invisible at its layout position when onEnd runs.
                        if (null != onEnd) {
                            onEnd.run();
                        }
                    }
                })
                .start();
    }

    /**
     * Empty implementation of every Animator.AnimatorListener method, so the anonymous listeners
     * in this class override only the events they use.
     */
    public static abstract class AnimatorListenerAbstract implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Notified by the overshoot entrance: when the centre hold begins, when it ends, and when the
     * whole set ends or is cancelled.
     */
    public interface NoticeAnimatorListener {
        void startCenter();

        void leaveCenter();

        void overAnimation();
    }

    /**
     * Groups the chat room entrance, seat and prompt animations; its methods are static and share
     * the outer class's callback and listener types.
     */
    public static class ChatRoomAnimation {
        /**
         * 入场动画,先从右侧移动到中间,停留后再移动到左侧
         * @param view          移动的视图
         * @param rightPosition 右边位置
         * @param centerPosition 中心位置
         * @param leftPosition  左侧位置
         * @param timeRightTCenter    右部到中心的位置时间
         * @param timeCenterStop      中心停留的时间
         * @param timeCenterTLeft     中心到左部的时间
         * @param animationUtilsBack  动画回调
         */
        public static void startRightCenterLeftAnimation(
                final View view,
                int rightPosition,
                int centerPosition,
                int leftPosition,
                int timeRightTCenter,
                int timeCenterStop,
                int timeCenterTLeft,
                final AnimationUtils.AnimationUtilsBack animationUtilsBack) {
            // Shows the view and slides it from rightPosition to centerPosition, pauses for
            // timeCenterStop, then slides to leftPosition; positions are translationX values in
            // pixels and times are in ms.
            view.setVisibility(View.VISIBLE);
            // Hardware layer for the slide; both end and cancel set it back to none.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            AnimatorSet set = new AnimatorSet();

            //右到中
            ObjectAnimator tevStep = ObjectAnimator.ofFloat(view, "translationX", rightPosition, centerPosition);
            tevStep.setDuration(timeRightTCenter);
            tevStep.start();

            //中到左
            ObjectAnimator tevStep2 = ObjectAnimator.ofFloat(view, "translationX", centerPosition, leftPosition);
            tevStep2.setDuration(timeCenterTLeft);
            // In the sequence the start delay counts from the end of the first slide, so it
            // becomes the stop at the centre; for 300, 2000 and 300 the whole move takes 2600 ms.
            tevStep2.setStartDelay(timeCenterStop);

            set.playSequentially(tevStep, tevStep2);

            set.addListener(new AnimatorListenerAbstract() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (null != animationUtilsBack) {
                        animationUtilsBack.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Layer released before the callback, so the caller sees the view in its
                    // normal state.
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (null != animationUtilsBack) {
                        animationUtilsBack.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (null != animationUtilsBack) {
                        animationUtilsBack.onAnimationCancel(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    if (null != animationUtilsBack) {
                        animationUtilsBack.onAnimationRepeat(animation);
                    }
                }
            });
            set.start();
        }

        /**
         * 动画:当前麦位用户就座时,头像大小来回放大和缩小过程
         * @param animView 设置动画效果的view
         */
        public static void startSeatAnimation(View animView) {
            // A null view is ignored.
            if (animView == null) {
                return;
            }
            // Posted so the animation starts on a later turn of the view's message queue, after
            // the pending layout and any animation cleared just before.
            animView.post(() -> {
                // Pivots are at half the view's own width and height, so the avatar grows about
                // its centre instead of its top-left corner.
                Animation animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(800);
                // Infinite with REVERSE: 1.0 to 1.2 in 800 ms and back in 800 ms, repeating until
                // clearAnimation or a new animation replaces it.
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(Animation.INFINITE);
                // This is a drawing-only Animation: the view's real scale properties never change,
                // and without fill-after the drawing returns to normal when it stops.
                animation.setFillAfter(false);
                // Clears any animation already attached so repeated calls restart the loop rather
                // than keeping an old one.
                animView.clearAnimation();
                animView.startAnimation(animation);
            });
        }


        /**
         * 提示语:上移渐现,停留,再上移消失
         * @param view
         * @param animationUtilsBack
         */
        public static void startQuestionResultAnimation(final View view, final AnimationUtils.AnimationUtilsBack animationUtilsBack) {
            // Shows the view, lifts it dp2px(-40) while fading in, holds, then lifts further to
            // dp2px(-104.5f) while fading out; set events go to the optional callback.
            view.setVisibility(View.VISIBLE);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            AnimatorSet set = new AnimatorSet();

            //上移渐现
            ObjectAnimator tevStep = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("translationY", 0, DimensionUtil.dp2px(-40)),
                    PropertyValuesHolder.ofFloat("alpha", 0.0f, 1f));
            // Timeline: 300 ms rise and fade-in, 1000 ms hold, 500 ms rise and fade-out, 1800 ms
            // in all.
            tevStep.setDuration(300);

            //固定全显
            ObjectAnimator tevStep2 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 1f, 1f));
            // Alpha from 1 to 1, so this step only keeps the view still for a second.
            tevStep2.setDuration(1000);

            //上移消失
            ObjectAnimator tevStep3 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("translationY", DimensionUtil.dp2px(-40), DimensionUtil.dp2px(-104.5f)),
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
            // Starts from the same offset the first step ended on, so the motion continues without
            // a jump; the view is left transparent but VISIBLE at the upper offset.
            tevStep3.setDuration(500);
            set.playSequentially(tevStep, tevStep2, tevStep3);

            set.addListener(new AnimatorListenerAbstract() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (null != animationUtilsBack) {
                        animationUtilsBack.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Layer released before the caller is told; the same happens on cancel.
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (null != animationUtilsBack) {
                        animationUtilsBack.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (null != animationUtilsBack) {
                        animationUtilsBack.onAnimationCancel(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    if (null != animationUtilsBack) {
                        animationUtilsBack.onAnimationRepeat(animation);
                    }
                }
            });
            set.start();
        }

        /**
         * 提示语:渐现,停留,再渐隐
         *
         * @param view
         * @param animationUtilsBack
         */
        public static void startQuestionResultAnimation2(final View view, final AnimationUtils.AnimationUtilsBack animationUtilsBack) {
            // Same pattern as the previous prompt but fade only, with no movement: 500 ms in, 2000
            // ms hold, 500 ms out, 3000 ms in all.
            view.setVisibility(View.VISIBLE);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            AnimatorSet set = new AnimatorSet();

            //渐现
            ObjectAnimator tevStep = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 0.0f, 1f));
            tevStep.setDuration(500);

            //固定全显
            ObjectAnimator tevStep2 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 1f, 1f));
            // Alpha from 1 to 1, used purely as a 2000 ms pause inside the sequence.
            tevStep2.setDuration(2000);

            //渐隐
            ObjectAnimator tevStep3 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
            tevStep3.setDuration(500);
            set.playSequentially(tevStep, tevStep2, tevStep3);

            set.addListener(new AnimatorListenerAbstract() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (null != animationUtilsBack) {
                        animationUtilsBack.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The layer is released on both end and cancel before forwarding; the view is
                    // left VISIBLE with alpha 0.
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (null != animationUtilsBack) {
                        animationUtilsBack.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (null != animationUtilsBack) {
                        animationUtilsBack.onAnimationCancel(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    if (null != animationUtilsBack) {
                        animationUtilsBack.onAnimationRepeat(animation);
                    }
                }
            });
            set.start();
        }

        /**
         * 入场动画
         *
         * @param view                    进入view
         * @param rightPosition           右侧位置
         * @param centerPosition          中间位置
         * @param leftPosition            左侧位置
         * @param noticeAnimatorListener 动画
         */
        public static void startRightCenterLeftOvershootAnimation(
                final View view,
                int rightPosition,
                int centerPosition,
                int leftPosition,
                final NoticeAnimatorListener noticeAnimatorListener) {

            // Shows the view, slides it from right to centre with overshoot while fading in, holds
            // for 7000 ms, then slides to the left with overshoot while fading out; positions are
            // translationX values in pixels.
            view.setVisibility(View.VISIBLE);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            AnimatorSet set = new AnimatorSet();

            //右到中
            ObjectAnimator tevStep = ObjectAnimator.ofFloat(view, "translationX", rightPosition, centerPosition);
            tevStep.setDuration(500);
            // Overshoot tension 1.3 makes the view pass the centre slightly and spring back within
            // the 500 ms slide.
            tevStep.setInterpolator(new OvershootInterpolator(1.3f));

            //显现
            ObjectAnimator tevStep7 = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
            tevStep7.setDuration(300);
            // The fade runs alongside the slide but lasts only 300 ms, with an accelerating curve,
            // so the view is fully opaque well before it reaches the centre.
            tevStep7.setInterpolator(new AccelerateInterpolator(1.5f));

            //中间保持
            ObjectAnimator tevStep2 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 1.0f, 1.0f));
            // Alpha from 1 to 1, so this step is a 7000 ms hold at the centre whose start and end
            // drive the listener callbacks.
            tevStep2.setDuration(7000);

            // This step's start and end mark the centre hold: at about 500 ms startCenter fires,
            // at about 7500 ms leaveCenter fires.
            tevStep2.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (null != noticeAnimatorListener) {
                        noticeAnimatorListener.startCenter();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (null != noticeAnimatorListener) {
                        noticeAnimatorListener.leaveCenter();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


            //中到左侧
            ObjectAnimator tevStep3 = ObjectAnimator.ofFloat(view, "translationX", centerPosition, leftPosition);
            // Leaving slide: 500 ms with a lower overshoot tension of 1.0, from the centre to
            // leftPosition.
            tevStep3.setDuration(500);
            tevStep3.setInterpolator(new OvershootInterpolator(1.0f));

            //消失
            ObjectAnimator tevStep4 = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
            // The fade-out lasts 400 ms, so the view is gone 100 ms before the slide ends.
            tevStep4.setDuration(400);

            // Timeline: slide-in and fade-in start together at 0, the hold runs from 500 to 7500
            // ms, and slide-out with fade-out run from 7500 ms, so the set takes 8000 ms.
            set.play(tevStep).with(tevStep7);
            // The hold waits for the 500 ms slide, not for the shorter fade, so the order is set
            // by tevStep.
            set.play(tevStep2).after(tevStep);
            // Slide-out and fade-out start together once the hold ends.
            set.play(tevStep3).with(tevStep4).after(tevStep2);
            set.addListener(new AnimatorListenerAbstract() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Layer released and the listener told the animation is over; the cancel
                    // branch does the same.
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (null != noticeAnimatorListener) {
                        noticeAnimatorListener.overAnimation();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (null != noticeAnimatorListener) {
                        noticeAnimatorListener.overAnimation();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                }
            });
            set.start();
        }

    }
}
