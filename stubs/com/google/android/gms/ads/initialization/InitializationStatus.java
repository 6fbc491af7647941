// Stand-in for the ads SDK, which is not served here.
package com.google.android.gms.ads.initialization;

/**
 * A concrete empty class here; in the SDK it is an interface.
 */
public class InitializationStatus {
}
