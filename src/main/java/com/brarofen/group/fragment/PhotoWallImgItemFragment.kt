/*
 * Shows the image of one photo-wall item in a photo view with Glide, and hides a loading indicator
 * once the load settles. getInstance stores the item in the fragment arguments, and setUpView
 * reads it back before choosing a load path. URLs ending in ".gif" or ".GIF" load as animated
 * GIFs. Other images load directly with a cover thumbnail when the switch is off; when it is on,
 * they are first downloaded to cache so their pixel size decides between full and downsampled
 * decoding. The custom targets are kept in fields so onDestroyView can clear them, and callbacks
 * check the fragment is still attached before touching the binding.
 */
package com.brarofen.group.fragment

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable as GlideGifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.brarofen.android.R
import com.brarofen.android.config.MemoryOptSwitchByYujun
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.group.bean.PhotoWallItem
import com.brarofen.group.databinding.GroupFragmentPhotoWallItemImgBinding
import java.io.File
import pl.droidsonroids.gif.GifDrawable

class PhotoWallImgItemFragment() : BaseBindingFragment<GroupFragmentPhotoWallItemImgBinding>() {
    /**
     * Filled only in setUpView from the "item" argument; stays null if the argument is missing or
     * is not a PhotoWallItem.
     */
    private var data: PhotoWallItem? = null

    // Glide 目标对象引用，用于生命周期清理
    private var downloadTarget: CustomTarget<File>? = null
    /**
     * Set only by loadOriginalImage; each call replaces the earlier reference, so onDestroyView
     * clears only the latest target.
     */
    private var drawableTarget: CustomTarget<Drawable>? = null

    companion object {
        // 原图直接解码的像素总数阈值（超过则使用降采样加载）
        private const val MAX_FULL_DECODE_PIXELS = 5_000_000L

        /**
         * The item goes into the arguments Bundle as a Serializable under "item", the same key
         * setUpView reads, so it is restored when the fragment is recreated.
         */
        fun getInstance(item: PhotoWallItem): PhotoWallImgItemFragment {
            val fragment = PhotoWallImgItemFragment()

            val bundle = Bundle()
            bundle.putSerializable("item", item)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun setUpView() {
        arguments?.let {
            // The safe cast yields null instead of throwing when the stored value has another
            // type.
            data = it.getSerializable("item") as? PhotoWallItem
        }

        // Shown before any request starts; every path hides it on success, and the GIF and
        // large-image paths also hide it on failure.
        binding.loading.visibility = View.VISIBLE
        // Inside this block "it" is the context, which the callbacks test for a finishing
        // Activity.
        context?.let {
            val url = data?.attachment?.fileUrl ?: ""

            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                // Both callbacks return false, so Glide still puts the GIF or error into photoView
                // itself; the listener only hides the loading view.
                val listener = object : RequestListener<GlideGifDrawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GlideGifDrawable>, isFirstResource: Boolean): Boolean {
                        if (!isAdded) {
                            return false
                        }
                        if (it is Activity && it.isFinishing) {
                            return false
                        }

                        binding.loading.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(resource: GlideGifDrawable, model: Any, target: Target<GlideGifDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        if (!isAdded) {
                            return false
                        }
                        if (it is Activity && it.isFinishing) {
                            return false
                        }

                        binding.loading.visibility = View.GONE
                        return false
                    }
                }
                // With the switch on the request follows the fragment lifecycle via
                // Glide.with(this); otherwise it is tied to the context.
                if (MemoryOptSwitchByYujun.isEnabled()) {
                    Glide.with(this)
                        .asGif()
                        .load(data?.attachment?.fileUrl)
                        .placeholder(R.color.base_transparent)
                        .listener(listener)
                        .into(binding.photoView)
                } else {
                    Glide.with(it)
                        .asGif()
                        .load(data?.attachment?.fileUrl)
                        .placeholder(R.color.base_transparent)
                        .listener(listener)
                        .into(binding.photoView)
                }
            } else {
                // 优化选项：启用按尺寸校验逻辑
                // 未开启优化开关时：始终原图加载
                if (!MemoryOptSwitchByYujun.isEnabled()) {
                    // Switch-off path: the cover URL loads as a thumbnail while the full image
                    // loads, and the custom target sets the drawable on photoView by hand.
                    Glide.with(it)
                        .load(data?.attachment?.fileUrl)
                        .placeholder(R.color.base_transparent)
                        .thumbnail(Glide.with(it).load(data?.attachment?.coverUrl))
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                if (!isAdded) {
                                    return
                                }
                                if (it is Activity && it.isFinishing) {
                                    return
                                }

                                binding.photoView.setImageDrawable(resource)
                                // A loop count of 0 makes the android-gif-drawable GIF repeat
                                // without end.
                                if (resource is GifDrawable) {
                                    resource.setLoopCount(0)
                                }
                                binding.loading.visibility = View.GONE
                            }

                            // Called when Glide clears the target; shows the placeholder and hides
                            // the loading view.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                if (!isAdded) {
                                    return
                                }
                                if (it is Activity && it.isFinishing) {
                                    return
                                }
                                binding.photoView.setImageDrawable(placeholder)
                                binding.loading.visibility = View.GONE
                            }
                        })
                } else {
                    // 已开启优化开关：先下载到缓存再校验尺寸，决定是否降采样
                    loadStaticImageWithBoundsCheck(url, data?.attachment?.coverUrl)
                }
            }
        }
    }

    override fun setUpListener() {

    }

    override fun observeState() {

    }

    /**
     * 通过 downloadOnly() 先将原图下载到缓存（不解码），再用 BitmapFactory.inJustDecodeBounds
     * 读取原始尺寸。若超出阈值则使用 override(width, height) + fitCenter 降采样，否则原图直出。
     */
    private fun loadStaticImageWithBoundsCheck(url: String, coverUrl: String?) {
        // Receives the cached file without decoding it, so the size check costs no bitmap memory.
        downloadTarget = object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                if (!isFragmentAvailable()) return

                val bounds = decodeImageBounds(resource)
                // Converting to Long before multiplying avoids Int overflow: 50000x50000 is
                // 2,500,000,000, beyond Int.MAX_VALUE. Unreadable bounds (null) fall through to
                // the full-size load.
                if (bounds != null && bounds.first.toLong() * bounds.second > MAX_FULL_DECODE_PIXELS) {
                    // 原图过大，使用降采样
                    loadLargeImage(url, coverUrl)
                } else {
                    // 原图尺寸可接受，按原图加载（保留高清）
                    loadOriginalImage(url, coverUrl)
                }
            }

            // A File holds no bitmap, so there is nothing to release here.
            override fun onLoadCleared(placeholder: Drawable?) {}

            // Download failure is retried as a normal full-size load, which brings its own
            // thumbnail and placeholder.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                // 下载失败时回退到原图加载
                if (!isFragmentAvailable()) return
                loadOriginalImage(url, coverUrl)
            }
        }

        // The target was assigned just above, so the non-null assertion holds.
        Glide.with(this)
            .downloadOnly()
            .load(url)
            .into(downloadTarget!!)
    }

    /**
     * 加载原图（保留完整画质），结果由 drawableTarget 接收
     */
    private fun loadOriginalImage(url: Any?, coverUrl: String?) {
        // Stored so onDestroyView can cancel this request.
        drawableTarget = object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                if (!isFragmentAvailable()) return

                binding.photoView.setImageDrawable(resource)
                if (resource is GifDrawable) {
                    resource.setLoopCount(0)
                }
                binding.loading.visibility = View.GONE
            }

            // Drops the drawable so photoView no longer shows a resource Glide has released.
            override fun onLoadCleared(placeholder: Drawable?) {
                binding.photoView.setImageDrawable(null)
                binding.loading.visibility = View.GONE
            }
        }

        Glide.with(this)
            .load(url)
            .placeholder(R.color.base_transparent)
            .thumbnail(Glide.with(this).load(coverUrl))
            .into(drawableTarget!!)
    }

    /**
     * 加载大图（降采样到屏幕尺寸）
     */
    private fun loadLargeImage(url: Any?, coverUrl: String?) {
        // override caps the decoded size at the screen dimensions and fitCenter keeps the aspect
        // ratio inside that box; the thumbnail is capped the same way. This request targets
        // photoView directly, so Glide.with(this).clear(binding.photoView) in onDestroyView covers
        // it.
        Glide.with(this)
            .load(url)
            .fitCenter()
            .override(DimensionUtil.screenWidth(), DimensionUtil.screenHeight())
            .placeholder(R.color.base_transparent)
            .thumbnail(
                Glide.with(this).load(coverUrl)
                    .fitCenter()
                    .override(DimensionUtil.screenWidth(), DimensionUtil.screenHeight())
            )
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide apply the error drawable to photoView; only the
                // loading view is handled here.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    if (isFragmentAvailable()) {
                        binding.loading.visibility = View.GONE
                    }
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    if (isFragmentAvailable()) {
                        binding.loading.visibility = View.GONE
                    }
                    return false
                }
            })
            .into(binding.photoView)
    }

    /**
     * 使用 BitmapFactory.inJustDecodeBounds 从缓存文件读取图片原始尺寸，不创建 Bitmap 对象。
     */
    private fun decodeImageBounds(file: File): Pair<Int, Int>? {
        // inJustDecodeBounds makes decodeFile fill outWidth and outHeight without allocating
        // pixels.
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(file.absolutePath, options)
        // Non-positive dimensions mean the header could not be read, and the caller then loads the
        // original.
        if (options.outWidth <= 0 || options.outHeight <= 0) return null
        return Pair(options.outWidth, options.outHeight)
    }

    private fun isFragmentAvailable(): Boolean {
        // If activity is null, "null != true" is true, so availability then depends on isAdded
        // alone.
        return isAdded && activity?.isFinishing != true
    }

    override fun onDestroyView() {
        // Clean-up runs only with the switch on. It clears both targets and the photoView request,
        // empties the view and drops the references so the finished targets are not kept alive.
        if (MemoryOptSwitchByYujun.isEnabled()) {
            // 清理 Glide 目标对象引用
            downloadTarget?.let { Glide.with(this).clear(it) }
            drawableTarget?.let { Glide.with(this).clear(it) }
            // 清理 photoView 的图片资源
            Glide.with(this).clear(binding.photoView)
            binding.photoView.setImageDrawable(null)

            downloadTarget = null
            drawableTarget = null
        }
        // Called last, after the clean-up above has finished.
        super.onDestroyView()
    }
}
