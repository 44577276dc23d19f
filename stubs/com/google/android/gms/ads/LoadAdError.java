// Stand-in for Google Mobile Ads, which is not served here.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
}
