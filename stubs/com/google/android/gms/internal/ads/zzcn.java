/*
 * Stand-in for the ads SDK's obfuscated decrypt failure (com.google.android.gms.internal.ads.zzcn,
 * not served): thrown by a cipher that cannot decode a hidden string.
 */
package com.google.android.gms.internal.ads;

public class zzcn extends Exception {
    public zzcn(String message) {
        super(message);
    }
}
