/*
 * Gson fills it from JSON; the test expects #112233 to colour the action bar 0xFF112233.
 */
package com.raldario.kemohdmovies.datamodel;

/**
 * Theme settings, saved as JSON in the app prefs under "theme". primaryColor is "#rrggbb".
 */
public class AppTheme {
    private String primaryColor;

    public String getPrimaryColor() {
        return primaryColor;
    }
}
