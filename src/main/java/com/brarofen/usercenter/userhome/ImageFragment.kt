/*
 * A fragment that fills its container with a centre-cropped ImageView built in code, showing the
 * photo at the given index of a list. getInstance stores the index, list and uid in the arguments
 * so they survive the fragment being recreated. A tap passes the same list and index to the user
 * center service's image preview.
 */
package com.brarofen.usercenter.userhome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.usercenter.ARouterUtil

/**
 * One photo of the home page's header gallery. A tap opens the whole gallery in the image
 * preview at this photo.
 */
class ImageFragment : Fragment() {

    companion object {
        private const val KEY_INDEX = "index"
        private const val KEY_PHOTOS = "photos"
        private const val KEY_UID = "uid"

        /**
         * Create instances through this method rather than a constructor with parameters, because
         * the system recreates fragments through the no-argument constructor and restores only
         * their arguments.
         */
        fun getInstance(index: Int, photos: ArrayList<String>, uid: Int): ImageFragment {
            val fragment = ImageFragment()
            fragment.arguments = Bundle().apply {
                putInt(KEY_INDEX, index)
                putStringArrayList(KEY_PHOTOS, photos)
                putInt(KEY_UID, uid)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments fall back to index 0 and an empty list.
        val index = arguments?.getInt(KEY_INDEX) ?: 0
        val photos = arguments?.getStringArrayList(KEY_PHOTOS) ?: arrayListOf()
        val imageView = ImageView(inflater.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // getOrNull keeps an index past the end, or an empty list, from throwing; the image view
        // then gets null to load.
        imageView.loadCropRectImg(photos.getOrNull(index))
        imageView.setOnClickListener {
            // Nothing opens if the fragment has no activity or the service lookup returns null.
            activity?.let { ARouterUtil.navigationCommonUserCenterService()?.startPreviewImageActivity(it, photos, index) }
        }
        return imageView
    }
}
