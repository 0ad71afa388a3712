/*
 * Holds one fixed site position as latitude and longitude in decimal degrees.
 */
package com.calsalia.viet.constants;

public class MapConstants {
    public static final double SITE_LATITUDE = 33.747562;
    public static final double SITE_LONGITUDE = -117.989662;

}
