// Stand-in for the ads SDK's mediation API: an image of a native ad.
package com.monetization.ads.mediation.nativeads;

import android.graphics.drawable.Drawable;

/** An image's address, its drawable once loaded, and its size in pixels. */
public final class MediatedNativeAdImage {
    private final String url;
    private final Drawable drawable;
    private final int width;
    private final int height;

    public MediatedNativeAdImage(String url, Drawable drawable, int width, int height) {
        this.url = url;
        this.drawable = drawable;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "MediatedNativeAdImage(" + url + ", " + width + "x" + height + ")";
    }
}
