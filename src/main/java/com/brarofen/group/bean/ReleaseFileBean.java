package com.brarofen.group.bean;

import com.brarofen.post.bean.JavaReleaseFileBean;

/**
 * The group module's name for a file picked for publishing (the post module's JavaReleaseFileBean:
 * fileType 1 picture, 2 video, 3 voice, with its ImageFile, VideoFile or VoiceFile).
 */
public class ReleaseFileBean extends JavaReleaseFileBean {
}
