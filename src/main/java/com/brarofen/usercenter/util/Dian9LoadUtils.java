/*
 * Loads nine-patch images from URLs and sets them as view backgrounds, caching the decoded bitmaps
 * in a static map keyed by URL. loadDian9Tu checks the context and reuses a cached bitmap when one
 * exists. Otherwise it has Glide download the file with a 9Patch=1 query parameter, decodes it,
 * and passes it to setNinePathImage, which applies the bitmap and caches it. clearDrawable
 * recycles every cached bitmap, and a recycled bitmap can no longer be drawn.
 */
package com.brarofen.usercenter.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Dian9LoadUtils {


    //图片缓冲--注意点
    private static HashMap<String, Bitmap> drawableHashMap = new HashMap<>();

    /**
     * Recycles each cached bitmap and then empties the map, so the next load downloads again.
     */
    public static void clearDrawable() {
        if (drawableHashMap != null) {
            for (Map.Entry<String, Bitmap> entry : drawableHashMap.entrySet()) {
                entry.getValue().recycle();
            }
            drawableHashMap.clear();
        }
    }

    public static void loadDian9Tu(final Context context, final View view, final String imgUrl) {
        if (!isContextAvaliable(context))
            return;
        if (drawableHashMap != null && drawableHashMap.get(imgUrl) != null) {
            // On a cache hit the bitmap is applied synchronously and no download happens.
            setNinePathImage(context, view, drawableHashMap.get(imgUrl), imgUrl);
            return;
        }
        // Glide's file download finishes later, and the bitmap is decoded from that file.
        Glide.with(context).asFile().load(conver9PatchUrl(imgUrl)).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(File resource, @Nullable Transition<? super File> transition) {
                // Checked again because the activity may have been destroyed while the download
                // ran.
                if (!isContextAvaliable(context))
                    return;
                try {
                    FileInputStream inputStream = new FileInputStream(resource);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    setNinePathImage(context, view, bitmap, imgUrl);
                    inputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * 添加9Patch后缀
     *
     * @param url
     * @return
     */
    private static String conver9PatchUrl(String url) {
        // For example, "a.png" becomes "a.png?9Patch=1", and "a.png?x=1" becomes
        // "a.png?x=1&9Patch=1".
        String patchUrl = "";
        if (url.contains("?")) {
            patchUrl = url + "&9Patch=1";
        } else {
            patchUrl = url + "?9Patch=1";
        }
        return patchUrl;
    }

    /**
     * Returns false for null or for a destroyed Activity; any other context counts as available.
     */
    private static boolean isContextAvaliable(Context context) {
        if (context == null)
            return false;
        if (context instanceof Activity) {
            Activity mActivity = (Activity) context;
            return !mActivity.isDestroyed();
        }
        return true;
    }

    /**
     * A background is set only when the bitmap carries a valid nine-patch chunk; otherwise the
     * view stays unchanged and nothing is cached. The new Rect() gives zero padding. An existing
     * entry for tagUrl is never replaced.
     */
    public static void setNinePathImage(Context context, View view, Bitmap bitmap, String tagUrl) {
        NinePatchDrawable drawable;
        if (bitmap != null) {
            byte[] chunk = bitmap.getNinePatchChunk();
            if (NinePatch.isNinePatchChunk(chunk)) {
                drawable = new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
                view.setBackground(drawable);
                if (drawableHashMap != null && !drawableHashMap.containsKey(tagUrl)) {
                    drawableHashMap.put(tagUrl, bitmap);
                }
            }
        }

    }
}
