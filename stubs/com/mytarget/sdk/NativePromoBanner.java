// Stand-in for the myTarget SDK: a loaded native ad's content.
package com.mytarget.sdk;

/** The texts and images of a loaded native ad. */
public final class NativePromoBanner {
    public final String title;
    public final String description;
    public final String ctaText;
    public final String domain;
    public final ImageData icon;
    public final ImageData image;

    public NativePromoBanner(String title, String description, String ctaText, String domain, ImageData icon,
            ImageData image) {
        this.title = title;
        this.description = description;
        this.ctaText = ctaText;
        this.domain = domain;
        this.icon = icon;
        this.image = image;
    }
}
