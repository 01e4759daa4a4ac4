// Stand-in for the ads service's MobileAds, which no registry serves: the ads service is not
// rebuilt, so initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
