// Stand-in for the Vungle SDK: its error, under the obfuscated name the adapters import.
package com.vungle.ads;

/** An error the SDK reports: its code and message. */
public class m2_2 extends Exception {
    public final int code;

    public m2_2(int code, String errorMessage) {
        super(errorMessage);
        this.code = code;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
