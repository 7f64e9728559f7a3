// Stand-in for the ads SDK's mediation API: the texts and images of a native ad.
package com.monetization.ads.mediation.nativeads;

/** The assets an adapter fills in from its network's native ad; any may be null. */
public final class MediatedNativeAdAssets {
    private final String title;
    private final String body;
    /**
     * Call to action and domain have no getter in this stub, unlike the ads SDK's class, which has
     * one for each; here they show only through toString.
     */
    private final String callToAction;
    private final String domain;
    private final MediatedNativeAdImage icon;
    private final MediatedNativeAdImage image;

    private MediatedNativeAdAssets(Builder builder) {
        title = builder.title;
        body = builder.body;
        callToAction = builder.callToAction;
        domain = builder.domain;
        icon = builder.icon;
        image = builder.image;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public MediatedNativeAdImage getIcon() {
        return icon;
    }

    public MediatedNativeAdImage getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "title=" + title + ", body=" + body + ", callToAction=" + callToAction + ", domain=" + domain
                + ", icon=" + icon + ", image=" + image;
    }

    /** Collects the assets. */
    public static final class Builder {
        private String title;
        private String body;
        private String callToAction;
        private String domain;
        private MediatedNativeAdImage icon;
        private MediatedNativeAdImage image;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setIcon(MediatedNativeAdImage icon) {
            this.icon = icon;
            return this;
        }

        public Builder setImage(MediatedNativeAdImage image) {
            this.image = image;
            return this;
        }

        public MediatedNativeAdAssets build() {
            return new MediatedNativeAdAssets(this);
        }
    }
}
