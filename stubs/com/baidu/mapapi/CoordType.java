package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's CoordType: the coordinate system of the map's points. The
 * stand-in treats every point as BD09LL.
 */
public enum CoordType {
    BD09LL
}
