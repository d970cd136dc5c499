/*
 * Bitmap helpers: decoding from a content Uri, from a file path downsampled and scaled to a target
 * size, from a URL and from a Base64 string, plus JPEG encoding to Base64. Each method is static
 * and keeps no state. Failures show up as a null return or as a thrown exception, depending on the
 * method.
 */
package com.meltafen.mos.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class BitmapUtil {

    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        //optional
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        return bitmap;

    }

    /**
     * Decodes in two passes: first bounds only, to read the image size without allocating pixels,
     * then a real decode. For example, a 4000x3000 file asked for at 1000x1000 gives scales 4 and
     * 3 and inSampleSize 4. That decodes at 1000x750 and ends as a 1000x1000 bitmap, so the aspect
     * ratio is not kept.
     */
    public static Bitmap GetBitmap(String path, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(path, opts);

        int outWidth = opts.outWidth;
        int outHeight = opts.outHeight;
        float scaleWidth = 1F;
        float scaleHeight = 1F;
        Bitmap srcBmp = null;

        // Downsample only when the image is larger than the requested size
        if (width != 0 && outHeight != 0 && (outWidth > width || outHeight > height)) {
            scaleWidth = (float) outWidth / width;
            scaleHeight = (float) outHeight / height;
        }

        opts.inJustDecodeBounds = false;
        float scale = Math.max(scaleWidth, scaleHeight);
        // The cast truncates toward zero: a scale of 2.9 decodes at 2, so the decoded image can be
        // larger than requested before the final resize.
        opts.inSampleSize = (int) scale;
        Bitmap decoded = BitmapFactory.decodeFile(path, opts);
        // A zero width keeps the file's own dimensions for the final bitmap.
        if (width != 0 && outHeight != 0) {
            srcBmp = Bitmap.createScaledBitmap(decoded, width, height, true);
        } else {
            srcBmp = Bitmap.createScaledBitmap(decoded, outWidth, outHeight, true);
        }

        return srcBmp;
    }

    /**
     * Encodes as JPEG at quality 100 with Base64.DEFAULT, which wraps the output with newlines. A
     * null bitmap or an IOException yields null.
     */
    public static String bitmapToBase64(Bitmap bit) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bit != null) {
                baos = new ByteArrayOutputStream();
                bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();

                byte[] bytes = baos.toByteArray();
                result = Base64.encodeToString(bytes, Base64.DEFAULT);
                return result;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Base64.decode throws IllegalArgumentException on bad input, while undecodable image bytes
     * make BitmapFactory return null.
     */
    public static Bitmap base64ToBitmap(String basestr) {
        byte[] decodedString = Base64.decode(basestr, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    /**
     * This is a blocking network read. On Android's main thread it throws
     * NetworkOnMainThreadException, which is not an IOException and so escapes the catch; other
     * I/O errors give null.
     */
    public static Bitmap getBitMBitmap(String urlpath) {
        Bitmap map = null;
        try {
            URL url = new URL(urlpath);
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream in;
            in = conn.getInputStream();
            map = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }
}
