// Stand-in for the ads SDK's mediation API: a loaded native ad as an adapter hands it over.
package com.monetization.ads.mediation.nativeads;

/** The loaded ad's assets, which the SDK lays out itself. */
public final class MediatedNativeAd {
    private final MediatedNativeAdAssets assets;

    public MediatedNativeAd(MediatedNativeAdAssets assets) {
        this.assets = assets;
    }

    public MediatedNativeAdAssets getMediatedNativeAdAssets() {
        return assets;
    }

    @Override
    public String toString() {
        return "MediatedNativeAd(" + assets + ")";
    }
}
