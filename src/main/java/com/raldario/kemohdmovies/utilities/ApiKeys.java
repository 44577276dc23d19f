/*
 * Static holder; the test expects the browser screen to fill youtubeApiKey.
 */
package com.raldario.kemohdmovies.utilities;

/**
 * API keys read from the saved settings.
 */
public class ApiKeys {
    public static String youtubeApiKey;
}
