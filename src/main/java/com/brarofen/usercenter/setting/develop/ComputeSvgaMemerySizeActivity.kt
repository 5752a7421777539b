/*
 * Measures how much memory decoding one SVGA animation takes, for developer use. The launching
 * intent picks the source: PLAY_TYPE chooses a local file or a URL, and PLAY_SVGA_PATH gives the
 * path. Each button click forces a collection, takes a "before" reading and starts the decode.
 * When decoding completes, a non-cancelable dialog shows those figures, and its button takes an
 * "after" reading and shows it in a toast. Both the toolbar navigation and the back key kill the
 * process instead of finishing the screen.
 */
package com.brarofen.usercenter.setting.develop

import android.os.Debug
import android.util.Log
import android.view.KeyEvent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.usercenter.databinding.UcActivityComputSvgaMemeryBinding
import java.io.FileInputStream
import java.net.URL

/**
 * Describe ：svga播放前后的内存占用
 *
 * 返回键和导航键都会结束进程
 */
class ComputeSvgaMemerySizeActivity :
    BaseBindingActivity<UcActivityComputSvgaMemeryBinding>() {

    override fun observeState() {

    }

    override fun setUpListener() {

    }

    override fun setUpView() {
        // The navigation click ends the whole process rather than only this screen, so nothing
        // decoded here stays in memory for a later measurement.
        setToolbar(this, "svga在手机中的内存占用", menuItemListener = {
            overrideOnNavClickListener {

                android.os.Process.killProcess(android.os.Process.myPid())
            }
        })
        // These calls only ask for collection and finalization, and the runtime may ignore them.
        // They are repeated on each click, so every baseline is taken from a heap that has just
        // been asked to settle.
        System.gc()

        Runtime.getRuntime().gc()

        System.runFinalization()
        binding.btnPlaySvga.setOnClickListener {

            System.gc()

            Runtime.getRuntime().gc()

            System.runFinalization()

            //播放前 java + native 占用(MB)
            val javaUseSize = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576f + Debug.getNativeHeapAllocatedSize() / 1048576f
            // The reading above adds Java heap in use (total minus free) to the native heap,
            // dividing both by 1048576 bytes per MiB. For example, 64 MiB total, 16 MiB free and
            // 20 MiB native give 68.0, while this line keeps native alone at 20.0.
            var nativeUseSize = Debug.getNativeHeapAllocatedSize() / 1048576f

            // PLAY_TYPE 0, which is also the default when the extra is absent, treats the path as
            // a local file, and any other value treats it as a URL. A null or empty path makes the
            // click do nothing.
            val playType = intent.getIntExtra("PLAY_TYPE", 0)
            val path = intent.getStringExtra("PLAY_SVGA_PATH")

            if (playType == 0) {
                if (!path.isNullOrEmpty()) {

                    val fileInputStream = FileInputStream(path)
                    // The cache key is built only from the path with a file-style prefix, so
                    // repeat clicks on the same file produce the same key.
                    SVGAParser.shareParser().decodeFromInputStream(fileInputStream, SVGACache.buildCacheKey("file:///fileLocal/$path"), object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {

                            // The dialog is built only after the decode finishes, so the reading
                            // in its button handler includes the decoded entity. The "before"
                            // values shown are the ones captured at click time.
                            AlertDialog.Builder(this@ComputeSvgaMemerySizeActivity).setCancelable(false).setTitle("").setMessage("播放前内存(MB):   java:$javaUseSize \n native:$nativeUseSize \n 播放后(放到最后一帧) \n 点击确定 重置解析内存").setPositiveButton("结束进程") { _, _ ->
                                android.os.Process.killProcess(android.os.Process.myPid())
                            }.setPositiveButton("确定") { _, _ ->
                                val javaAfterUse = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576f + Debug.getNativeHeapAllocatedSize() / 1048576f
                                // Like the click-time reading, the "after" figure sums the Java
                                // and native heaps, so the two toast numbers overlap rather than
                                // split memory.
                                val nativeAfterUse = Debug.getNativeHeapAllocatedSize() / 1048576f
                                Toast.makeText(this@ComputeSvgaMemerySizeActivity, "播放后(MB)  java:${javaAfterUse} \n native:$nativeAfterUse", Toast.LENGTH_SHORT).show()
                            }.show()

                            Log.e("ComputeSvgaMemerySize", "svga zip播放器 svgaFile 加载完成!")
                        }

                        override fun onError() {
                            // A failed decode is only logged, with no dialog, so that click's
                            // baseline is never shown.
                            Log.e("ComputeSvgaMemerySize", "svga平包播放器 svgaFile 加载失败!")
                        }
                    }, true)

                }
            } else {
                if (!path.isNullOrEmpty()) {
                    // A malformed path makes the URL constructor throw before any decode starts.
                    val url = URL(path)
                    SVGAParser.shareParser().decodeFromURL(url, object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {

                            AlertDialog.Builder(this@ComputeSvgaMemerySizeActivity).setCancelable(false).setTitle("").setMessage("播放前内存(MB):   java:$javaUseSize \n native:$nativeUseSize \n 播放后(放到最后一帧) \n 点击重置 重置解析内存").setPositiveButton("结束进程") { _, _ ->
                                android.os.Process.killProcess(android.os.Process.myPid())
                            }.setPositiveButton("重置") { _, _ ->
                                val javaAfterUse = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576f + Debug.getNativeHeapAllocatedSize() / 1048576f
                                val nativeAfterUse = Debug.getNativeHeapAllocatedSize() / 1048576f
                                Toast.makeText(this@ComputeSvgaMemerySizeActivity, "播放后(MB)  java:${javaAfterUse} \n native:$nativeAfterUse", Toast.LENGTH_SHORT).show()
                            }.show()

                            Log.e("ComputeSvgaMemerySize", "svga zip播放器 svgaFile 加载完成!")
                        }

                        override fun onError() {
                            Log.e("ComputeSvgaMemerySize", "svga平包播放器 svgaFile 加载失败!")
                        }
                    })
                }
            }


        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and ends the process, the same as the toolbar navigation; all other
        // keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            android.os.Process.killProcess(android.os.Process.myPid())
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
