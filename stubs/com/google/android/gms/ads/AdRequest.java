// Stand-in for the ads service's AdRequest, which no registry serves: a request that carries
// nothing.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Only build() is offered, without the targeting and test-device options of the Mobile Ads
     * SDK's AdRequest.Builder.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
