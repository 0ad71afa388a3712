package com.calsalia.viet;

/**
 * The application class Android starts (named in the manifest); its instance is reached through
 * getInstance().
 */
public final class VietApp_ extends VietApplication {
}
