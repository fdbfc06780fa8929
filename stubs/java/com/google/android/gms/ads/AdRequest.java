/*
 * Plain stand-in for the AdMob SDK's AdRequest (ads are a service that is not rebuilt here).
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
