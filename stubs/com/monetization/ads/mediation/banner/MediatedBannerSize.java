// Stand-in for the ads SDK's mediation API: a banner size in dp.
package com.monetization.ads.mediation.banner;

/** Width and height in dp. */
public final class MediatedBannerSize {
    private final int width;
    private final int height;

    public MediatedBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
