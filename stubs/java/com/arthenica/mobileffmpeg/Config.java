// Stand-in for com.arthenica.mobileffmpeg.Config (mobile-ffmpeg, com.arthenica:mobile-ffmpeg-min), which no reachable
// registry serves; see FFmpeg for what the stand-in does and does not do. Only the return codes and the Storage Access
// Framework parameter are kept.
package com.arthenica.mobileffmpeg;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Config {

    public static final int RETURN_CODE_SUCCESS = 0;

    public static final int RETURN_CODE_CANCEL = 255;

    /** Descriptors opened by getSafParameterForRead, by their number; FFmpeg closes each after its run. */
    static final Map<Integer, ParcelFileDescriptor> safDescriptors = new ConcurrentHashMap<>();

    private Config() {
    }

    /**
     * Opens a content Uri for reading and returns the "saf:" input name FFmpeg accepts in place of a file path, or
     * null when the Uri can't be opened.
     */
    public static String getSafParameterForRead(final Context context, final Uri uri) {
        try {
            ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (descriptor == null) {
                return null;
            }
            safDescriptors.put(descriptor.getFd(), descriptor);
            String type = context.getContentResolver().getType(uri);
            String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            return "saf:" + descriptor.getFd() + "." + (extension == null ? "mp4" : extension);
        } catch (Exception e) {
            return null;
        }
    }
}
