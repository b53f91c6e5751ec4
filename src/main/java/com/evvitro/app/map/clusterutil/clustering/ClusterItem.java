package com.evvitro.app.map.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * ClusterItem represents a marker on the map.
 */
public interface ClusterItem {
    /**
     * The position of this marker.
     */
    LatLng getPosition();
    /**
     * Image Baidu Map uses to draw this marker.
     */
    BitmapDescriptor getBitmapDescriptor();

}
