/*
 * Keeps the map and, in addItems, puts one marker on it for each item, using the item's own
 * position and icon. It also implements the map status and marker click callbacks.
 */
package com.evvitro.app.map.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.Collection;

/**
 * 地图标记管理：把 ClusterItem 作为标记点放到地图上；作为地图的状态变化和标记点击监听
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    private final BaiduMap mMap;

    public ClusterManager(Context context, BaiduMap map) {
        mMap = map;
    }

    /**
     * 每个 item 在其位置上加一个标记点
     */
    public void addItems(Collection<T> items) {
        // An empty collection adds nothing, and the overlay addOverlay returns is not kept here.
        for (T item : items) {
            mMap.addOverlay(new MarkerOptions().position(item.getPosition()).icon(item.getBitmapDescriptor()));
        }
    }

    /**
     * The status callbacks have empty bodies, so moving or zooming the map changes no markers.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns false and does nothing else on a click.
        return false;
    }
}
