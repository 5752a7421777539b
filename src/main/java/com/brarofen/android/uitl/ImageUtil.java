/*
 * Detects an image format from the first 12 bytes of a stream. It turns them into an uppercase hex
 * string and checks it against byte signatures in a fixed order, and the enum carries each
 * format's lowercase name. It also finds a drawable resource ID by name and checks whether a URL
 * ends in a JPEG or PNG extension.
 */
package com.brarofen.android.uitl;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图片处理
 *
 */
public class ImageUtil {

    /**
     * 寻找图片文件输入流中的文件类型
     */
    public static ImageType getImageType(InputStream in) {
        // Returns null for a null stream, for a stream already at its end, and when reading
        // throws; the read uses up as many as 12 bytes of the caller's stream.
        if (in == null) {
            return null;
        }
        try {
            byte[] bytes = new byte[12];
            if (in.read(bytes) != -1) {
                return getImageType(bytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static ImageType getImageType(byte[] bytes) {
        // The checks run from top to bottom and the first hit wins; most use contains, so a
        // signature may sit anywhere in the 24 hex characters, not only at the start.
        String type = ConvertUtil.bytes2HexString(bytes).toUpperCase();
        if (type.contains("FFD8FF")) {
            return ImageType.TYPE_JPG;
        } else if (type.contains("89504E47")) {
            return ImageType.TYPE_PNG;
        } else if (type.contains("47494638")) {
            return ImageType.TYPE_GIF;
        } else if (type.contains("49492A00")||type.contains("4D4D002A")) {
            return ImageType.TYPE_TIFF;
        } else if (type.contains("424D")) {
            return ImageType.TYPE_BMP;
        } else if (type.startsWith("52494646") && type.endsWith("57454250")) {
            return ImageType.TYPE_WEBP;
        } else if (type.contains("00000100") || type.contains("00000200")) {
            return ImageType.TYPE_ICO;
        } else {
            return ImageType.TYPE_UNKNOWN;
        }
    }

    public enum ImageType {

        TYPE_JPG("jpg"),
        TYPE_PNG("png"),
        TYPE_GIF("gif"),
        TYPE_TIFF("tiff"),
        TYPE_BMP("bmp"),
        TYPE_WEBP("webp"),
        TYPE_ICO("ico"),
        TYPE_UNKNOWN("unknown");

        String value;

        ImageType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static int getImageIdentifierId(Context context, String name) {
        // Returns 0 for an empty name or when the lookup throws; getIdentifier also gives 0 when
        // no drawable in the app's own package has that name.
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        try {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean matchImg(String url) {
        // Case-insensitive: for example "a/b.PNG?x=1" and "c.jpeg" match, while "d.gif" and
        // "e.png/f" do not.
        Pattern pattern = Pattern.compile(".*\\.(jpe?g|png)(\\?.*)?$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        return matcher.find();
    }

}
