/*
 * Stand-in for the NetEase IM SDK's file attachment (outside IM service, not served; native libraries and an outside server): a local file (image, audio or video) with its size, duration and picture size.
 */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String displayName;
    protected long size;
    protected long duration;
    protected int width;
    protected int height;

    public FileAttachment() {
    }

    public FileAttachment(File file, String displayName) {
        this.path = file == null ? null : file.getAbsolutePath();
        this.displayName = displayName != null ? displayName : (file == null ? null : file.getName());
        this.size = file == null ? 0 : file.length();
    }

    public String getPath() { return path; }
    public String getDisplayName() { return displayName; }
    public long getSize() { return size; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("path", path).put("name", displayName).put("size", size)
                    .put("dur", duration).put("w", width).put("h", height).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
