/*
 * Serializable description of one file to release: a numeric fileType, a size, an MD5 string, and
 * optional nested image, voice or video details with paths, dimensions and durations.
 */
package com.brarofen.post.bean

import java.io.Serializable

open class JavaReleaseFileBean() :Serializable{
    var fileType: Int = 0
    var imageFile: ImageFile? = null
    var voiceFile: VoiceFile? = null
    var videoFile: VideoFile? = null
    var size: Long = 0

    /**
     * Volatile makes a write from one thread visible to reads on other threads; the field is
     * nullable but starts as an empty string.
     */
    @Volatile
    var md5Str: String? = ""

    class ImageFile(var filePath: String) :Serializable {
        var widthFile:Int=0
        var highFile:Int=0

        override fun toString(): String {
            return "ImageFile{filePath='$filePath', widthFile=$widthFile, highFile=$highFile}"
        }
    }

    class VideoFile :Serializable {
        var filePath:String?=null
        var imagePath:String?=null
        var duration:Long=0
        var widthImage:Int=0
        var highImage:Int=0


    }

    class VoiceFile :Serializable {
        var filePath:String?=null
        var imagePath:String?=null
        var duration:Long=0
        var widthImage:Int=0
        var highImage:Int=0

    }


    /**
     * Delegates to the no-argument constructor first, so every other field keeps its default.
     */
    constructor(fileType: Int) : this() {
        this.fileType = fileType
    }
}
