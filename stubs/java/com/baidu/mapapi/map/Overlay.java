/*
 * Stand-in for Baidu map SDK's Overlay (not served by any registry; a map renderer is not rebuilt).
 */
package com.baidu.mapapi.map;

public class Overlay {
}
