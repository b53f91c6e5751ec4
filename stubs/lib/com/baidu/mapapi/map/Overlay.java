package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Overlay (a plain stand-in for a renderer that is not rebuilt):
 * something added to the map.
 */
public class Overlay {
}
