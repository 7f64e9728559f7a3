// Stand-in for the ads SDK's mediation API: hears a bidder token request's result.
package com.monetization.ads.mediation.base;

/** Receives the bidder token, or why there is none. */
public interface MediatedBidderTokenLoadListener {
    void onBidderTokenLoaded(String bidderToken);

    void onBidderTokenFailedToLoad(String failureReason);
}
