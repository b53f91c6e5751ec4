package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap, a plain stand-in for a renderer that is not rebuilt:
 * nothing is drawn; it keeps the map's status (centre and zoom), which animateMapStatus changes at
 * once while telling the status listener, and the markers added to the map (never tapped, as
 * none is drawn). It tells its loaded callback once its MapView is on screen.
 */
public class BaiduMap {

    static final float DEFAULT_ZOOM = 12;

    private MapStatus mStatus = new MapStatus(new LatLng(39.915, 116.404), DEFAULT_ZOOM);
    private final List<Marker> mMarkers = new ArrayList<>();
    private OnMapLoadedCallback mLoadedCallback;
    private OnMapStatusChangeListener mStatusListener;
    private OnMarkerClickListener mMarkerClickListener;
    private boolean mLoaded;

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mLoadedCallback = callback;
        if (mLoaded && callback != null) {
            callback.onMapLoaded();
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (mStatusListener != null) {
            mStatusListener.onMapStatusChangeStart(mStatus);
        }
        MapStatus status = update.status;
        mStatus = new MapStatus(status.target != null ? status.target : mStatus.target, status.zoom);
        if (mStatusListener != null) {
            mStatusListener.onMapStatusChange(mStatus);
            mStatusListener.onMapStatusChangeFinish(mStatus);
        }
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        if (overlay instanceof Marker) {
            mMarkers.add((Marker) overlay);
        }
        return overlay;
    }

    /**
     * The markers now on the map, in the order they were added.
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(mMarkers));
    }

    /**
     * Tells the callback that the map is loaded; called by MapView once it is attached.
     */
    void onLoaded() {
        if (mLoaded) {
            return;
        }
        mLoaded = true;
        if (mLoadedCallback != null) {
            mLoadedCallback.onMapLoaded();
        }
    }

    /**
     * Told once the map has loaded.
     */
    public interface OnMapLoadedCallback {

        void onMapLoaded();
    }

    /**
     * Told before, during and after each change of the map's status.
     */
    public interface OnMapStatusChangeListener {

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /**
     * Told when a marker is tapped; answers whether it handled the tap.
     */
    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }
}
