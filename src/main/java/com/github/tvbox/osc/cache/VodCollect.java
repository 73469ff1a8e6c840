/*
 * Plain row of the favourites table as getAllVodCollect reads it.
 */
package com.github.tvbox.osc.cache;

/** One favourite (收藏) record. */
public class VodCollect {
    public int id;
    public String vodId;
    public String sourceKey;
    public String name;
    public String pic;
    public long updateTime;
}
