// Stand-in for Audience Network (stubs/): an ad's error; the stand-in never fails.
package com.facebook.ads;

public class AdError {
}
