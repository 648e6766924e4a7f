// Stand-in for Audience Network (stubs/): the app only declares a field of this type.
package com.facebook.ads;

public class InterstitialAd implements Ad {
}
