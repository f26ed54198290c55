/*
 * Stand-in for the image picker library (not served by a registry): how the picker loads a
 * picture into a view.
 */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /**
     * Matisse's interface also declares thumbnail and GIF loaders.
     */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
