// Stand-in for the ads SDK's mediation API: an adapter that gives bidder tokens.
package com.monetization.ads.mediation.base;

import android.content.Context;

import java.util.Map;

/** Implemented by adapters whose network takes part in bidding. */
public interface MediatedBidderTokenLoader {
    void loadBidderToken(Context context, Map<String, String> extras, MediatedBidderTokenLoadListener listener);
}
