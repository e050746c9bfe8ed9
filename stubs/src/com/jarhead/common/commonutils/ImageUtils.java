// Stand-in for the jarhead common library's image helper: only the members this app calls, written from its callers.
package com.jarhead.common.commonutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /** Writes srcPath as a JPEG of the given quality to destPath and returns destPath. */
    public static String compressImage(String srcPath, String destPath, int quality) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            throw new IOException("not an image: " + srcPath);
        }
        FileOutputStream out = new FileOutputStream(destPath);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
        return destPath;
    }
}
