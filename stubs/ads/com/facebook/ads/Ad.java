// Stand-in for Audience Network (stubs/): an ad.
package com.facebook.ads;

public interface Ad {
}
