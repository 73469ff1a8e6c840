package com.github.tvbox.osc.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/** A title with its play lines, as kept in the history. */
public class VodInfo implements Serializable {
    public String id;
    public String name;
    public String pic;
    public String note;
    public String type;
    public String year;
    public String area;
    public String director;
    public String actor;
    public String des;
    public String sourceKey;
    /** Display name of the source; filled in when the list is shown, not stored. */
    public transient String sourceName;
    /** Play line (flag) → its episodes. */
    public LinkedHashMap<String, List<VodSeries>> seriesMap;
    /** The line being played. */
    public String playFlag;
    public int playIndex;
    public String playNote = "";

    public static class VodSeries implements Serializable {
        public String name;
        public String url;
        public boolean selected;

        public VodSeries() {
        }

        public VodSeries(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }
}
