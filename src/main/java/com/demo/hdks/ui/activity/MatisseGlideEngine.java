/*
 * Matisse passes the target size and Uri. Glide loads the image at resizeX by resizeY, fits it
 * centred in the ImageView, and ties the request to the given context.
 */
package com.demo.hdks.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse's image engine on Glide.
 */
public class MatisseGlideEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).override(resizeX, resizeY).fitCenter().into(imageView);
    }
}
