// Stand-in for the ad service's AdRequest (the real package is not served here): only the
// members this app calls. A request carries nothing, and no ad is ever loaded with it.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
