// Stand-in for the ads SDK, which is not served here: the stand-in never fails to load.
package com.google.android.gms.ads;

/**
 * Does not extend AdError here, unlike the SDK.
 */
public class LoadAdError {
}
