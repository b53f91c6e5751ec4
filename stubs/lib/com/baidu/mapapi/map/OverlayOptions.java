package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's OverlayOptions (a plain stand-in for a renderer that is not
 * rebuilt): the description of something to add to the map, made into an Overlay by it.
 */
public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
