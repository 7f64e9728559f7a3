// Stand-in for the myTarget SDK: an image of a native ad.
package com.mytarget.sdk;

import android.graphics.Bitmap;

/** An image's address and size, and its bitmap as the SDK has fetched it. */
public final class ImageData {
    public final String url;
    public final int width;
    public final int height;
    public final Bitmap bitmap;

    public ImageData(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
