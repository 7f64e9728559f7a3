// Stand-in for the Vungle SDK: an error of it, under the obfuscated name the adapters import.
package com.vungle.ads;

/** The error with which a newer request supersedes a pending one. */
public class e2_2 extends m2_2 {
    public e2_2() {
        super(4, "Superseded by a newer request");
    }
}
