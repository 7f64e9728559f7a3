// Stand-in for the Mintegral SDK: a loaded native ad.
package com.mbridge.msdk;

/** A native ad's texts and images, made from the unit and the bid it was loaded for. */
public final class MBNativeAd {
    public final String title;
    public final String description;
    public final String callToAction = "Install";
    public final Image icon;
    public final Image image;

    MBNativeAd(String unitId, String bid) {
        title = "Ad of unit " + unitId;
        description = bid == null ? "Loaded by unit id" : "Loaded from bid " + bid;
        String url = "https://mintegral.invalid/" + unitId;
        icon = new Image(url + "/icon.png", 128, 128);
        image = new Image(url + "/image.jpg", 1200, 627);
    }

    /** An image's address and its size in pixels. */
    public static final class Image {
        public final String url;
        public final int width;
        public final int height;

        Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }
    }
}
