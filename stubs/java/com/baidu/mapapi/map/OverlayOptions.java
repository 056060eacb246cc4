/*
 * Stand-in for Baidu map SDK's OverlayOptions (not served by any registry; a map renderer is not rebuilt).
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	abstract Overlay createOverlay();
}
