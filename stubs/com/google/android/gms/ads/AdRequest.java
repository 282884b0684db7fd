// Stand-in for the ad service's request: the real ads library is not served here and an ad
// service is not rebuilt. It carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Unlike the real Builder, which also sets keywords, content URL and extras, this one only
     * builds.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
