/* Stand-in for the Baidu map SDK (not served): called members only; it keeps the map's state and draws nothing. */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
