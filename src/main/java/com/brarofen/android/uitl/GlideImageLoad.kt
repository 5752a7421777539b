package com.brarofen.android.uitl

import android.widget.ImageView

/*
 * The same loads as the ImageView extensions in GlideExt, for callers that pass the view as the
 * first argument.
 */

/**
 * 默认形状：矩形，占位为随机底色
 */
fun loadCropRectImg(imageView: ImageView, imageLoaderUrl: String?) {
    imageView.loadCropRectImg(imageLoaderUrl)
}

/**
 * 默认形状：矩形
 */
fun loadCropRectImg(imageView: ImageView, imageLoaderUrl: String?, placeholder: Int) {
    imageView.loadCropRectImg(imageLoaderUrl, placeholder)
}

/**
 * 矩形，不裁剪
 */
fun loadRectImg(imageView: ImageView, imageLoaderUrl: String?, placeholder: Int) {
    imageView.loadRectImg(imageLoaderUrl, placeholder)
}

/**
 * 矩形，不裁剪，默认占位
 */
fun loadRectImg(imageView: ImageView, imageLoaderUrl: String?) {
    imageView.loadRectImg(imageLoaderUrl)
}

/**
 * 圆形
 */
fun loadCropCircleImg(imageView: ImageView, imageLoaderUrl: String?, placeholder: Int) {
    imageView.loadCropCircleImg(imageLoaderUrl, placeholder)
}
