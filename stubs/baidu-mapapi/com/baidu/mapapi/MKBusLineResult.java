// Stand-in for the map SDK (a plain replacement, not the real SDK): bus line details are never searched.
package com.baidu.mapapi;

public class MKBusLineResult {
}
