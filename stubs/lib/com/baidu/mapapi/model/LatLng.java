package com.baidu.mapapi.model;

/**
 * Stand-in for the Baidu map SDK's LatLng (the map renderer is not rebuilt; this is a plain
 * stand-in): a point given by latitude and longitude.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
