package com.evvitro.app.map.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

/**
 * A collection of ClusterItems that are nearby each other.
 */
public interface Cluster<T extends ClusterItem> {
    /**
     * The center of this Cluster object.
     */
    LatLng getPosition();

    /**
     * The number of items in this cluster.
     */
    int getSize();

    /**
     * The items in this cluster.
     */
    Collection<T> getItems();
}
