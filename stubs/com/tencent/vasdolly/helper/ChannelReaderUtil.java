/*
 * Stand-in for VasDolly's ChannelReaderUtil (outside channel-packaging tool, not served): reads
 * the channel written into the installed APK, from its APK Signing Block (id 0x881155ff) or, for a
 * v1-signed APK, from the end of its ZIP comment. No APK or no channel gives null.
 */
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class ChannelReaderUtil {
    private static final int CHANNEL_BLOCK_ID = 0x881155ff;
    private static final String V1_MAGIC = "ltlovezh";
    private static String cached;

    public static synchronized String getChannel(Context context) {
        if (cached == null) {
            String path = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
            if (path == null || !new File(path).isFile()) {
                return null;
            }
            try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
                cached = read(apk);
            } catch (IOException e) {
                return null;
            }
        }
        return cached;
    }

    private static String read(RandomAccessFile apk) throws IOException {
        long len = apk.length();
        long eocd = -1;
        for (long p = len - 22; p >= Math.max(0, len - 22 - 0xffff); p--) {
            apk.seek(p);
            if (Integer.reverseBytes(apk.readInt()) == 0x06054b50) {
                eocd = p;
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        apk.seek(eocd + 16);
        long cdOffset = Integer.toUnsignedLong(Integer.reverseBytes(apk.readInt()));
        apk.seek(eocd + 20);
        int commentLen = Short.toUnsignedInt(Short.reverseBytes(apk.readShort()));

        // APK Signing Block: ... pairs ..., size (8 bytes), "APK Sig Block 42", then the central directory.
        if (cdOffset >= 24) {
            byte[] magic = new byte[16];
            apk.seek(cdOffset - 16);
            apk.readFully(magic);
            if ("APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))) {
                apk.seek(cdOffset - 24);
                long size = Long.reverseBytes(apk.readLong());
                long pos = cdOffset - size - 8 + 8;
                long end = cdOffset - 24;
                while (pos + 12 <= end) {
                    apk.seek(pos);
                    long pairLen = Long.reverseBytes(apk.readLong());
                    int id = Integer.reverseBytes(apk.readInt());
                    if (pairLen < 4 || pos + 8 + pairLen > end) {
                        break;
                    }
                    if (id == CHANNEL_BLOCK_ID) {
                        byte[] value = new byte[(int) (pairLen - 4)];
                        apk.readFully(value);
                        return new String(value, StandardCharsets.UTF_8);
                    }
                    pos += 8 + pairLen;
                }
            }
        }

        // v1: the ZIP comment ends with the channel, its length (2 bytes) and "ltlovezh".
        if (commentLen >= V1_MAGIC.length() + 2) {
            long commentEnd = eocd + 22 + commentLen;
            byte[] magic = new byte[V1_MAGIC.length()];
            apk.seek(commentEnd - magic.length);
            apk.readFully(magic);
            if (V1_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) {
                apk.seek(commentEnd - magic.length - 2);
                int channelLen = Short.toUnsignedInt(Short.reverseBytes(apk.readShort()));
                if (channelLen + magic.length + 2 <= commentLen) {
                    byte[] channel = new byte[channelLen];
                    apk.seek(commentEnd - magic.length - 2 - channelLen);
                    apk.readFully(channel);
                    return new String(channel, StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }
}
