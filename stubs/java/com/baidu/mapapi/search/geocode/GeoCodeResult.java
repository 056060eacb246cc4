/*
 * Stand-in for Baidu search's forward geocoding result (not served by any registry).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
