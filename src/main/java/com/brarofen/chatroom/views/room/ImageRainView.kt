/*
 * Overlay that rains images. Each startImageRain call is a group that schedules 10 to 15 falling
 * ImageViews picked at random from the given URLs. At most four groups run at once, and further
 * calls wait in a FIFO queue. Scheduled runnables and running AnimatorSets are tracked so that
 * stopImageRain, release or detaching from the window can cancel them, remove the images and reset
 * the counter and queue. A group's slot is freed by a timed end runnable, which then starts the
 * oldest queued group.
 */
package com.brarofen.chatroom.views.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools

import kotlin.random.Random

/**
 * 图片下雨效果View
 * 支持传入图片列表，随机从中取出图片进行下雨动画
 * 支持在指定容器内执行动画，自动处理清理
 *
 * @param context Context
 * @param attrs AttributeSet?
 * @param defStyleAttr Int
 * @constructor
 */
class ImageRainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Side length of every falling image in pixels, used for its layout size, horizontal range and
     * fall distance.
     */
    private val imageSize = DimensionUtil.dp2px(40f)
    private val animatorSets = mutableListOf<AnimatorSet>()
    /**
     * Holds image and group-end runnables that have not run yet; each removes itself when it runs,
     * so stopImageRain cancels only outstanding ones.
     */
    private val pendingRunnables = mutableListOf<Runnable>()

    /**
     * 获取当前正在执行的下雨任务数量
     */
    var currentRainGroupCount = 0
        /**
         * Only this class changes the count: startImageRain increments it when a group is
         * accepted, each group's end runnable decrements it, and stopImageRain resets it to 0.
         */
        private set

    /**
     * 最大允许同时执行的下雨任务数
     */
    private val maxRainGroups = 4

    /**
     * 等待队列，存储等待执行的下雨任务参数
     */
    private val waitingQueue = mutableListOf<List<String>>()

    init {
        // 添加Attach监听器，从Window脱离时清理资源
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // 不在这里自动调用动画
            }

            // The listener removes itself, so only the first detach triggers this cleanup.
            override fun onViewDetachedFromWindow(v: View) {
                stopImageRain()
                this@ImageRainView.removeOnAttachStateChangeListener(this)
            }
        })
    }

    /**
     * 开始图片下雨动画
     * @param imageUrls 图片列表，会从中随机取出下雨
     */
    fun startImageRain(imageUrls: List<String>) {
        // An empty list neither starts a group nor is queued.
        if (imageUrls.isEmpty()) {
            return
        }
        
        // 检查当前下雨任务数，如果达到最大限制则加入等待队列
        if (currentRainGroupCount >= maxRainGroups) {
            waitingQueue.add(imageUrls)
            return
        }
        
        // The slot is taken before any post, so calls made while the view is still unmeasured
        // still count against the limit of four.
        currentRainGroupCount++

        // View尚未完成测量时，延后到post中执行
        if (width == 0 || height == 0) {
            post {
                startImageRainInternal(imageUrls)
            }
        } else {
            startImageRainInternal(imageUrls)
        }
    }

    /**
     * 内部方法：执行图片下雨动画
     * @param imageUrls 图片列表
     */
    private fun startImageRainInternal(imageUrls: List<String>) {
        // 随机生成图片数量，最少10个，最多15个
        val imageCount = Random.nextInt(10, 16)

        // 为每个图片创建动画，错开时间
        repeat(imageCount) { index ->
            val imageUrl = imageUrls.random()
            // Each image draws its own interval, so start order can differ from index order: index
            // 2 with 330 starts at 660 ms, while index 3 with 130 starts at 390 ms.
            val delay = (index * Random.nextLong(130, 330)) // 按序号错开，间隔130-330毫秒
            val runnable = object : Runnable {
                override fun run() {
                    createAndAnimateImage(imageUrl)
                    pendingRunnables.remove(this)
                }
            }
            pendingRunnables.add(runnable)
            postDelayed(runnable, delay)
        }

        // 总动画时长 = 图片数量间隔 + 动画时长
        // 这里的时间是大致的，确保所有图片都能完成动画
        val totalAnimationDuration = (imageCount - 1) * 330L + 5000L
        val groupEndRunnable = object : Runnable {
            override fun run() {
                // 动画结束，减少组数
                currentRainGroupCount--
                if (currentRainGroupCount < 0) {
                    currentRainGroupCount = 0
                }
                // 检查等待队列，开始下一组动画
                checkAndStartNextInQueue()
                pendingRunnables.remove(this)
            }
        }
        pendingRunnables.add(groupEndRunnable)
        postDelayed(groupEndRunnable, totalAnimationDuration + 500)
    }

    /**
     * 创建并执行单个图片的下雨动画
     * @param imageUrl 图片URL
     */
    private fun createAndAnimateImage(imageUrl: String) {
        // 使用View的宽度而不是屏幕宽度，确保能正确显示
        val containerWidth = if (width > 0) width else DimensionUtil.screenWidth()
        // Example: a 1080 px container with 120 px images gives a range of 960, so startX falls in
        // 0..959. A container narrower than one image puts every image at x 0.
        val startXRange = (containerWidth - imageSize).coerceAtLeast(0)
        val startX = if (startXRange > 0) Random.nextInt(0, startXRange) else 0

        val imageView = ImageView(context).apply {
            layoutParams = LayoutParams(imageSize, imageSize).apply {
                // 设置初始水平位置
                leftMargin = startX
                // A negative top margin places the image exactly one image height above the top
                // edge before it falls.
                topMargin = -imageSize // 从容器顶部上方开始
            }
            // 设置图片缩放模式为居中裁剪
            scaleType = ImageView.ScaleType.CENTER_CROP
            // 启用硬件加速
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        // 使用Glide加载图片
        GlideTools.loadImageCenterCrop(
            context,
            imageUrl,
            imageView,
            0,
            android.R.drawable.ic_menu_gallery,
            android.R.drawable.ic_menu_gallery,
            android.R.drawable.ic_menu_gallery
        )

        // The image is added before its animation starts, and only the animation listeners or
        // stopImageRain remove it.
        addView(imageView)

        // 创建下雨动画
        startFallingAnimation(imageView, startX.toFloat(), containerWidth)
    }

    /**
     * 开始下雨动画
     * @param imageView ImageView
     * @param startX 起始X坐标
     * @param viewWidth View总宽度
     */
    private fun startFallingAnimation(
        imageView: ImageView,
        startX: Float,
        viewWidth: Int
    ) {
        val containerHeight = if (height > 0) height else DimensionUtil.screenHeight()

        // 随机生成下降时长，范围3-5秒
        val fallDuration = Random.nextLong(3000L, 5000L)

        // 垂直下降动画
        val fallAnimator = ObjectAnimator.ofFloat(
            imageView, "translationY",
            0f,
            containerHeight.toFloat() + imageSize + imageSize
        ).apply {
            duration = fallDuration
            interpolator = LinearInterpolator()
        }

        // 计算漂浮方向的可用范围（左右漂浮）
        val floatRangeLeft = startX.coerceAtMost(100f)
        // Each side is capped at 100 px. With the factor 2.5 and a random value in -0.5..0.5, each
        // keyframe offsets translationX by up to ±125 px from the leftMargin position.
        val floatRangeRight = (viewWidth - startX - imageSize).coerceAtMost(100f)

        // 水平方向的漂浮动画，生成平滑的左右自由漂浮路径
        val horizontalFloatAnimator = ObjectAnimator.ofFloat(
            imageView, "translationX",
            0f,
            ((Random.nextFloat() - 0.5f) * floatRangeRight.coerceAtLeast(0f) * 2.5f), // 右漂浮
            ((Random.nextFloat() - 0.5f) * floatRangeLeft.coerceAtLeast(0f) * 2.5f), // 左漂浮
            ((Random.nextFloat() - 0.5f) * 60), // 回到中心左右小幅度漂浮
            0f // 回到中心
        ).apply {
            // Three times the fall duration, for example 12 s for a 4 s fall.
            duration = (fallDuration * 3).toLong() // 持续下降时长的3倍
            interpolator = LinearInterpolator()
        }

        // 旋转动画
        val rotationDuration = Random.nextLong(4000, 6000)
        val rotateAnimator = ObjectAnimator.ofFloat(
            imageView, "rotation",
            0f, 360f
        ).apply {
            duration = rotationDuration
            // Spins until the set is cancelled.
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }

        // 组合所有动画
        val animatorSet = AnimatorSet().apply {
            playTogether(fallAnimator, horizontalFloatAnimator, rotateAnimator)
            addListener(object : AnimatorListenerAdapter() {
                // Both end and cancel drop the hardware layer, remove the image and forget the
                // set, so the tracked list holds only live animations.
                override fun onAnimationEnd(animation: Animator) {
                    // 移除硬件加速标志
                    imageView.setLayerType(LAYER_TYPE_NONE, null)
                    removeView(imageView)
                    animatorSets.remove(this@apply)
                }

                override fun onAnimationCancel(animation: Animator) {
                    // 移除硬件加速标志
                    imageView.setLayerType(LAYER_TYPE_NONE, null)
                    removeView(imageView)
                    animatorSets.remove(this@apply)
                }
            })
        }

        animatorSets.add(animatorSet)
        animatorSet.start()
    }

    /**
     * 停止所有动画
     */
    fun stopImageRain() {
        // 复制列表以避免在迭代时修改
        val animatorSetsCopy = animatorSets.toList()
        animatorSetsCopy.forEach { set ->
            set.cancel()
            // Cancelling fires the listeners above, which already remove each image and set;
            // removing listeners afterwards stops later callbacks on these sets.
            set.removeAllListeners()
        }
        animatorSets.clear()

        // 移除所有pending的Runnable
        val runnablesCopy = pendingRunnables.toList()
        runnablesCopy.forEach { runnable ->
            removeCallbacks(runnable)
        }
        pendingRunnables.clear()

        // 移除所有子View
        removeAllViews()

        // 重置计数器
        currentRainGroupCount = 0
        
        // 清空等待队列
        waitingQueue.clear()
    }

    /**
     * 检查并启动等待队列中的下一个下雨任务
     */
    private fun checkAndStartNextInQueue() {
        // Called from a group's end runnable after its slot is freed. startImageRain takes the
        // slot again for the dequeued group.
        if (waitingQueue.isNotEmpty() && currentRainGroupCount < maxRainGroups) {
            val nextImageUrls = waitingQueue.removeAt(0)
            startImageRain(nextImageUrls)
        }
    }

    /**
     * 获取等待队列的大小
     * @return 等待队列中的任务数
     */
    fun getWaitingQueueSize(): Int = waitingQueue.size

    /**
     * 释放资源
     */
    fun release() {
        stopImageRain()
    }
}
