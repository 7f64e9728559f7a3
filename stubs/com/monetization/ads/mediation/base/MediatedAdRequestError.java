// Stand-in for the ads SDK's mediation API: the error an adapter reports when a load fails.
package com.monetization.ads.mediation.base;

/** A load failure: code 1 for the network's failure, 2 for invalid request parameters. */
public final class MediatedAdRequestError {
    private final int code;
    private final String description;

    public MediatedAdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "MediatedAdRequestError(" + code + ", " + description + ")";
    }
}
