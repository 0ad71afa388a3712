/*
 * Plain data holder pairing a numeric id with a region name.
 */
package com.calsalia.viet.models;

@lombok.Data
public class Region {
    int id;
    String region;
}
