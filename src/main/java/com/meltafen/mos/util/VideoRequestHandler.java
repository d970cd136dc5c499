/*
 * Lets Picasso load images for URIs with the video scheme: canHandleRequest claims them by scheme,
 * and load reads the URI path as a local video file and returns its mini-size thumbnail, reported
 * as loaded from disk.
 */
package com.meltafen.mos.util;

import static android.provider.MediaStore.Images.Thumbnails.MINI_KIND;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

public class VideoRequestHandler extends RequestHandler {
    public String SCHEME_VIDEO = "video";

    @Override
    public boolean canHandleRequest(Request request) {
        String scheme = request.uri.getScheme();
        return SCHEME_VIDEO.equals(scheme);
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        String path = request.uri.getPath();
        // An empty or null path gives null instead of a Result.
        if (!TextUtils.isEmpty(path)) {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MINI_KIND);
            return new RequestHandler.Result(bitmap, Picasso.LoadedFrom.DISK);
        }
        return null;
    }
}
