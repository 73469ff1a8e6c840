/*
 * Serializable page of titles from one site listing: paging counters plus the Video entries of
 * that page, with videoList starting as an empty list rather than null.
 */
package com.github.tvbox.osc.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One page of titles from a site. */
public class Movie implements Serializable {
    public int page;
    public int pagecount;
    public int limit;
    public int recordcount;
    public List<Video> videoList = new ArrayList<>();

    public static class Video implements Serializable {
        public String id;
        public String name;
        public String pic;
        public String note;
        public String year;
        public String tag;
        public String sourceKey;
    }
}
