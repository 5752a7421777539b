package com.brarofen.group.utils;

import com.brarofen.post.utils.JavaUploadAttachmentsAndPublishUtils;

/**
 * The group screens' name for the post uploader: one upload-and-publish task runs at a time, and
 * the group pages show, close and retry that same task, so the name hands out the post module's
 * single uploader.
 */
public final class UploadAttachmentsAndPublishUtils {

    private UploadAttachmentsAndPublishUtils() {
    }

    public static JavaUploadAttachmentsAndPublishUtils getInstance() {
        return JavaUploadAttachmentsAndPublishUtils.Companion.getInstance();
    }
}
