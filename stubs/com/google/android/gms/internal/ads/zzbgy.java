/*
 * Stand-in for the ads SDK's obfuscated conversion failure (com.google.android.gms.internal.ads.zzbgy,
 * not served): thrown when ad info cannot be turned into mergeable data.
 */
package com.google.android.gms.internal.ads;

public class zzbgy extends Exception {
    public zzbgy(String message) {
        super(message);
    }
}
