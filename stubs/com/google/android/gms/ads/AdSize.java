// Stand-in for Google Mobile Ads, which is not served here.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320);
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
