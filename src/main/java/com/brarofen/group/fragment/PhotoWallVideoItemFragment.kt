/*
 * Plays a single photo-wall video inside a fragment. getInstance packs a PhotoWallItem into the
 * arguments, setUpView reads it back, and each onResume builds a new controller and player config
 * and starts the attachment's sdFileUrl. onPause stops playback through the shared
 * VideoViewManager, so playback follows the fragment's resume/pause cycle. The fragment is also
 * the controller's full-screen callback and, when full screen closes, tells a
 * PhotoWallReviewActivity host to change its bar type. startVideo does nothing while data is null,
 * so the item must be read from arguments before the fragment resumes.
 */
package com.brarofen.group.fragment

import android.os.Bundle
import android.text.TextUtils

import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.group.activity.PhotoWallReviewActivity
import com.brarofen.group.bean.PhotoWallItem
import com.brarofen.group.databinding.GroupFragmentPhotoWallItemVideoBinding
import com.brarofen.group.utils.MediaPlayerUtils
import com.brarofen.group.utils.video.StandardVideoControllerSquare
import com.brarofen.mediaplayer.FullScreenInter
import com.brarofen.mediaplayer.listener.VideoListener
import com.brarofen.mediaplayer.player.IjkPlayer
import com.brarofen.mediaplayer.player.PlayerConfig
import com.brarofen.mediaplayer.player.VideoViewManager

class PhotoWallVideoItemFragment:BaseBindingFragment<GroupFragmentPhotoWallItemVideoBinding>(),FullScreenInter{
    /**
     * Stays null if arguments are missing or hold another type, and then startVideo skips all
     * setup.
     */
    private var data:PhotoWallItem?=null
    companion object{
        /**
         * The "item" key must match the one read in setUpView.
         */
        fun getInstance(item:PhotoWallItem):PhotoWallVideoItemFragment{
            val fragment=PhotoWallVideoItemFragment()
            val bundle=Bundle()
            bundle.putSerializable("item",item)
            fragment.arguments=bundle
            return fragment
        }
    }

    override fun setUpListener() {
    }

    override fun setUpView() {
        arguments?.let {
            val item=it.getSerializable("item")
            // as? leaves data null instead of throwing when the stored value is not a
            // PhotoWallItem.
            data=item as? PhotoWallItem
        }
    }


    override fun observeState() {
    }

    override fun onResume() {
        super.onResume()
        // Playback is rebuilt on every resume, which pairs with the stop in onPause.
        startVideo()
    }
    fun startVideo(){
        data?.let { item->
            item.attachment?.let {
                // A null or empty sdFileUrl only shows a toast, so no player, controller or cover
                // is set up.
                if(TextUtils.isEmpty(it.sdFileUrl)){
                    BaseToastUtils.getInstance().showToast("\u89c6\u9891url\u5730\u5740\u5f02\u5e38")
                }else{
                    //创建 控制器
                    val controller=StandardVideoControllerSquare(requireContext())
                    // Registering this fragment is what lets closeFullScreen reach the host
                    // activity.
                    controller.setFullScreenChange(this)
                    controller.showBottomControllerView(false)
                    //加 封面
                    GlideTools.loadImageCenterCrop(requireContext(), it.coverUrl, controller.thumb, 0, R.color.group_black)
                    // Each call creates a new IjkPlayer subclass that adds two options in
                    // setOptions, with caching enabled.
                    binding.videoView.setPlayerConfig(
                      PlayerConfig.Builder()
                            .setCustomMediaPlayer(object : IjkPlayer(requireContext()){
                                override fun setOptions() {
                                    mMediaPlayer.setOption(4, "enable-accurate-seek", 1)
                                    mMediaPlayer.setOption(4, "mediacodec-auto-rotate", 1)
                                }
                            })
                            .addToPlayerManager()
                            .enableCache(true)
                            .build()
                    )
                    // URL, controller and an empty title are all set before start is called at the
                    // end.
                    binding.videoView.setUrl(it.sdFileUrl)
                    binding.videoView.setVideoController(controller)//设置控制器
                    binding.videoView.setTitle("")
                    binding.videoView.setVideoListener(object :VideoListener{
                        override fun onVideoStarted() {

                            // stopMedia runs before the lifecycle checks, so it happens even if
                            // the fragment is already detached.
                            MediaPlayerUtils.getInstance().stopMedia()
                            // The callback can arrive after the fragment is detached or while the
                            // activity finishes, so it returns before touching binding.
                            if(!isAdded || activity==null){
                                return
                            }
                            if (activity?.isFinishing == true) {
                                return
                            }
                            val threshold: Int =DimensionUtil.screenWidth();
                            // With a 1080-pixel-wide screen, an attachment width of 1080 or more
                            // selects scale 4, while 720 selects scale 3.
                            if (it.width >= threshold) {
                                //视频宽度不小于屏幕宽度时使用缩放模式 4
                                if (binding.videoView.currentPlayState != 4) {
                                    binding.videoView.setScreenScale(4)
                                }
                            } else {
                                //否则使用缩放模式 3
                                if (binding.videoView.currentPlayState != 3) {
                                    binding.videoView.setScreenScale(3)
                                }
                            }
                        }

                        override fun onInfo(what: Int, extra: Int) {
                        }

                        override fun onComplete() {
                        }

                        override fun onError() {
                        }

                        override fun onPrepared() {
                        }

                        override fun onVideoPaused() {
                        }

                    })
                    binding.videoView.start()
                }
            }
        }
    }
    override fun closeFullScreen() {
        // Hosts other than PhotoWallReviewActivity get no update when full screen closes.
        if(activity is PhotoWallReviewActivity){
            (activity  as PhotoWallReviewActivity).setCurrentBarType(2)
        }
    }

    override fun fullScreen() {

    }


    override fun onPause() {
        super.onPause()
        // Playback is stopped through the shared VideoViewManager instance, not through
        // binding.videoView.
        VideoViewManager.instance().stopPlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
