/*
 * Extension functions that start a Glide load into an ImageView, each first checking that the
 * view's context can still take a load, then building one request chain. The chains differ in crop
 * shape (center-cropped rectangle, rounded corners, circle, bordered circle, or none), in which
 * resource fills the placeholder, error and fallback slots, and in caching. Where a caller gives
 * no placeholder, one of the drawableIn colors is picked at random per call. Most chains also add
 * the shared TwRequestListener instance, and each ends with into(this), which replaces any earlier
 * request on the same view.
 */
package com.brarofen.android.uitl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.brarofen.android.R
import com.brarofen.android.uitl.bitmap.TwRequestListener
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.android.uitl.glide.GlideCircleBorderTransform
import kotlin.random.Random

/**
 * Pool of four color resource ids used when a caller supplies no placeholder; a fresh random pick
 * is made on every call, so two views loading at once may show different colors.
 */
val drawableIn: Array<Int> = arrayOf(R.color.base_faf3ed, R.color.base_eefaee, R.color.base_f9eded, R.color.base_f5edfa)

/**
 * 默认形状：圆角矩形
 */
fun ImageView.loadCropRoundImg(imageLoaderUrl: String, roundingRadius: Int = 8) {
    // Glide throws when a load is started for a destroyed Activity, so the whole load is skipped
    // when isAvailable says the context is unusable; the view then keeps whatever it showed
    // before.
    if (!this.context.isAvailable())
        return
    // Picked once so the placeholder, error and fallback slots of this request all show the same
    // color.
    val drawableRes = drawableIn.random(Random.Default)
    // The radius is in pixels: 8 takes this branch with a literal RoundedCorners(8), and any other
    // value, such as 12, builds the same chain with RoundedCorners(12). CenterCrop runs first, so
    // the corners are cut from the already cropped image.
    if (roundingRadius == 8)
        GlideApp.with(context)
            .load(imageLoaderUrl)
            .transform(
                CenterCrop(),
                RoundedCorners(8)
            )
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(drawableRes)
            .error(drawableRes)
            .fallback(drawableRes)
            .addListener(TwRequestListener.getInstance())
            .into(this)
    else
        GlideApp.with(context)
            .load(imageLoaderUrl)
            .transform(
                CenterCrop(),
                RoundedCorners(roundingRadius)
            )
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(drawableRes)
            .error(drawableRes)
            .fallback(drawableRes)
            .addListener(TwRequestListener.getInstance())
            .into(this)
}

/**
 * 默认形状：矩形
 */
fun ImageView.loadCropRectImg(imageLoaderUrl: String?) {
    if (!this.context.isAvailable())
        return
    // Random placeholder as in loadCropRoundImg; the next overload instead takes a fixed
    // placeholder id that defaults to base_ffffff.
    val drawableRes = drawableIn.random(Random.Default)
    GlideApp.with(context)
        .load(imageLoaderUrl)
        .centerCrop()
        .priority(Priority.IMMEDIATE)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(drawableRes)
        .error(drawableRes)
        .fallback(drawableRes)
        .addListener(TwRequestListener.getInstance())
        .into(this)
}

/**
 * 默认形状：矩形
 */
fun ImageView.loadCropRectImg(imageLoaderUrl: String?, placeholder: Int = R.color.base_ffffff) {
    if (!this.context.isAvailable())
        return
    // One id covers all three slots, so loading, failure and a null url all show the same
    // resource.
    GlideApp.with(context)
        .load(imageLoaderUrl)
        .centerCrop()
        .priority(Priority.IMMEDIATE)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .error(placeholder)
        .fallback(placeholder)
        .addListener(TwRequestListener.getInstance())
        .into(this)
}

/**
 * 默认形状：矩形
 */
fun ImageView.loadCropRectImg(
    imageLoaderUrl: String?,
    placeholder: Int = R.color.base_ffffff,
    thumbnail: Float
) {
    if (!this.context.isAvailable())
        return
    // A thumbnail multiplier such as 0.1f first shows a copy at a tenth of the target size while
    // the full image loads. This variant adds no TwRequestListener.
    GlideApp.with(context)
        .load(imageLoaderUrl)
        .centerCrop()
        .priority(Priority.IMMEDIATE)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .error(placeholder)
        .fallback(placeholder)
        .thumbnail(thumbnail)
        .into(this)
}

/**
 * 默认形状：矩形
 */
fun ImageView.loadWebpCropRectImg(imageLoaderUrl: String, placeholder: Int = R.color.base_ffffff) {
    if (!this.context.isAvailable())
        return

    // Set before the request so into(this) sees CENTER_CROP; Glide then applies its optional
    // center crop from the view's scale type, since no transform is set on this chain.
    scaleType = ImageView.ScaleType.CENTER_CROP

    GlideApp.with(context)
        .load(imageLoaderUrl)
        .priority(Priority.IMMEDIATE)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .error(placeholder)
        .fallback(placeholder)
        .addListener(TwRequestListener.getInstance())
        .into(this)
}

/**
 * 默认形状：矩形
 */
fun ImageView.loadWebpCropRectImgWithCallback(
    imageLoaderUrl: String,
    placeholder: Int = R.color.base_ffffff,
    onSuccess: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null
) {
    if (!this.context.isAvailable())
        return

    scaleType = ImageView.ScaleType.CENTER_CROP
    // listener() replaces any listeners set before it, so it must stay ahead of addListener;
    // swapping them would drop TwRequestListener from this request.
    GlideApp.with(context)
        .load(imageLoaderUrl)
        .priority(Priority.IMMEDIATE)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .error(placeholder)
        .fallback(placeholder)
        .listener(object : RequestListener<Drawable> {
            // Runs on failure; returning false lets Glide go on to show the error drawable, so
            // onFailure runs alongside it and does not replace it.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                onFailure?.invoke()
                return false
            }

            // Returning false lets Glide set the resource on the view as usual, and onSuccess runs
            // as well.
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onSuccess?.invoke()
                return false
            }

        })
        .addListener(TwRequestListener.getInstance())
        .into(this)
}

/**
 * 默认形状：矩形
 */
fun ImageView.loadRectImg(imageLoaderUrl: String?, placeholder: Int = R.color.base_ffffff) {
    if (!this.context.isAvailable())
        return
    // No crop transform and no scale type change, so the image is shown with whatever scale type
    // the view already has.
    GlideApp.with(context)
        .load(imageLoaderUrl)
        .priority(Priority.IMMEDIATE)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .error(placeholder)
        .fallback(placeholder)
        .addListener(TwRequestListener.getInstance())
        .into(this)
}

/**
 * 圆形，默认不带边框
 */
@JvmOverloads
fun ImageView.loadCropCircleImg(imageLoaderUrl: String?, placeholderResId: Int = 0) {
    // @JvmOverloads lets Java callers pass only the url.
    if (!this.context.isAvailable())
        return
    // A placeholderResId of 0 means none was given and picks from drawableIn; any other id, such
    // as a drawable resource, fills the placeholder, error and fallback slots.
    val placeholderRes = if (placeholderResId == 0) drawableIn.random(Random.Default) else placeholderResId
    GlideApp.with(context)
        .load(imageLoaderUrl)
        .circleCrop()
        .transform(CircleCrop())
        .priority(Priority.IMMEDIATE)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholderRes)
        .error(placeholderRes)
        .fallback(placeholderRes)
        .addListener(TwRequestListener.getInstance())
        .into(this)
}

/**
 * 圆形，默认不带边框
 */
fun ImageView.loadCropCircleImg(imageLoaderUrl: String, placeholderDrawable: Drawable) {
    if (!this.context.isAvailable())
        return
    // Takes a ready Drawable instead of a resource id, used for all three slots.
    GlideApp.with(context)
        .load(imageLoaderUrl)
        .circleCrop()
        .transform(CircleCrop())
        .priority(Priority.IMMEDIATE)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholderDrawable)
        .error(placeholderDrawable)
        .fallback(placeholderDrawable)
        .addListener(TwRequestListener.getInstance())
        .into(this)
}

/**
 * Null gives false; an Application always gives true; an Activity gives true only while it is
 * neither destroyed nor finishing. Any other Context, including a wrapper around an Activity,
 * gives true because it is not unwrapped.
 */
fun Context?.isAvailable(): Boolean {
    if (this == null) {
        return false
    }
    if (this !is Application) {
        if (this is Activity) {
            val activity = this
            return !activity.isDestroyed && !activity.isFinishing
        }
    }
    return true
}

/**
 * 默认形状：圆角矩形
 */
@JvmOverloads
fun ImageView.loadCropRoundWithPlaceholderRes(
    imageLoaderUrl: String,
    placeholderResId: Int,
    roundingRadius: Int = 8
) {
    if (!this.context.isAvailable())
        return
    // Same radius split as loadCropRoundImg, but the caller's placeholderResId fills all three
    // slots instead of a random color.
    if (roundingRadius == 8)
        GlideApp.with(context)
            .load(imageLoaderUrl)
            .transform(
                CenterCrop(),
                RoundedCorners(8)
            )
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeholderResId)
            .error(placeholderResId)
            .fallback(placeholderResId)
            .addListener(TwRequestListener.getInstance())
            .into(this)
    else
        GlideApp.with(context)
            .load(imageLoaderUrl)
            .transform(
                CenterCrop(),
                RoundedCorners(roundingRadius)
            )
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeholderResId)
            .error(placeholderResId)
            .fallback(placeholderResId)
            .addListener(TwRequestListener.getInstance())
            .into(this)
}

/**
 * 默认形状：圆角矩形
 */
fun ImageView.loadCropRoundImg(
    imageLoaderUrl: String,
    placeholderResId: Int,
    errorResId: Int,
    roundingRadius: Int = 8
) {
    if (!this.context.isAvailable())
        return
    // Separate ids: placeholderResId shows while loading, and errorResId shows both on failure and
    // when the model is null.
    if (roundingRadius == 8)
        GlideApp.with(context)
            .load(imageLoaderUrl)
            .transform(
                CenterCrop(),
                RoundedCorners(8)
            )
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeholderResId)
            .error(errorResId)
            .fallback(errorResId)
            .addListener(TwRequestListener.getInstance())
            .into(this)
    else
        GlideApp.with(context)
            .load(imageLoaderUrl)
            .transform(
                CenterCrop(),
                RoundedCorners(roundingRadius)
            )
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeholderResId)
            .error(errorResId)
            .fallback(errorResId)
            .addListener(TwRequestListener.getInstance())
            .into(this)
}

/**
 * 带边框的圆形图片
 * @param imageLoaderUrl 图片Url
 * @param borderWidth 边宽
 * @param borderColor 边框颜色
 */
@JvmOverloads
fun ImageView.loadCropCircleImgWithBoard(
    imageLoaderUrl: String,
    borderWidth: Float,
    borderColor: Int = Color.WHITE,
    placeholderResId: Int = 0
) {
    if (!this.context.isAvailable())
        return
    // The options are built separately and applied in one step. The transform chain crops to the
    // view's bounds first, then passes the result to GlideCircleBorderTransform with the caller's
    // borderWidth and borderColor.
    val requestOptions = RequestOptions()
    // As in loadCropCircleImg, 0 selects a random color from drawableIn.
    val placeholderRes = if (placeholderResId == 0) drawableIn.random(Random.Default) else placeholderResId
    requestOptions.placeholder(placeholderRes)
        .error(placeholderRes)
        .fallback(placeholderRes)
        .transform(
            CenterCrop(),
            GlideCircleBorderTransform(
                borderWidth,
                borderColor
            )
        )
        .priority(Priority.IMMEDIATE)
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    GlideApp.with(context)
        .load(imageLoaderUrl)
        .apply(requestOptions)   //添加到请求对象上
        .addListener(TwRequestListener.getInstance())
        .into(this)
}

fun ImageView.loadImage(imageLoaderUrl: String) {
    if (!this.context.isAvailable())
        return
    val drawableRes = drawableIn.random(Random.Default)
    // No transform, priority or cache strategy is set here, so those come from the builder's
    // defaults.
    GlideApp.with(context)
        .load(imageLoaderUrl)
        .placeholder(drawableRes)
        .error(drawableRes)
        .fallback(drawableRes)
        .addListener(TwRequestListener.getInstance())
        .into(this)
}

fun ImageView.loadImageBySignature(imageLoaderUrl: String, key: String) {
    if (!this.context.isAvailable())
        return
    val drawableRes = drawableIn.random(Random.Default)
    // ObjectKey(key) is mixed into the cache key, so the same url with a new key, such as a
    // changed version string, misses the cache and loads again, while an unchanged key reuses the
    // cached copy.
    GlideApp.with(context)
        .load(imageLoaderUrl)
        .placeholder(drawableRes)
        .signature(ObjectKey(key))
        .error(drawableRes)
        .fallback(drawableRes)
        .addListener(TwRequestListener.getInstance())
        .into(this)
}

fun ImageView.loadImageNoMemory(imageLoaderUrl: String) {
    if (!this.context.isAvailable())
        return
    val drawableRes = drawableIn.random(Random.Default)
    // Skips the memory cache and writes nothing to disk, so every call fetches the image again.
    GlideApp.with(context)
        .load(imageLoaderUrl)
        .placeholder(drawableRes)
        .error(drawableRes)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .fallback(drawableRes)
        .addListener(TwRequestListener.getInstance())
        .into(this)
}
