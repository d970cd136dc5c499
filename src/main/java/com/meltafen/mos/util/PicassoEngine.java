/*
 * Implements PictureSelector's ImageEngine with Picasso. Every loading method goes through load,
 * which builds a file request or a URI request from the path. Each method then adds its own sizing
 * before calling into. createPicassoEngine hands out one instance, created on its first call.
 */
package com.meltafen.mos.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * PictureSelector image loading done by Picasso. Paths starting with "/" are local files; other
 * values (content:// or http URLs) are loaded as URIs.
 */
public class PicassoEngine implements ImageEngine {

    private static PicassoEngine instance;

    public static PicassoEngine createPicassoEngine() {
        // The instance is created on the first call and reused on later calls.
        if (instance == null) {
            instance = new PicassoEngine();
        }
        return instance;
    }

    private static RequestCreator load(String url) {
        return url.startsWith("/") ? Picasso.get().load(new File(url)) : Picasso.get().load(url);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        load(url).into(imageView);
    }

    /**
     * Long images are shown in the plain image view too.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The long-image view may be absent. When it is present it is hidden, so only imageView
        // shows the picture.
        if (longImageView != null) {
            longImageView.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
        loadImage(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder thumbnails are scaled and cropped to exactly 180 by 180 pixels.
        load(url).resize(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        load(url).resize(200, 200).centerCrop().into(imageView);
    }
}
