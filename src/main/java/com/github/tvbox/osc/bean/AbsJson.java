/*
 * Holds one page of a spider's answer, the paging numbers and the videos, with field names
 * matching the JSON keys so a mapper can fill them by name.
 */
package com.github.tvbox.osc.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A spider's JSON answer (home, category, detail, search). */
public class AbsJson implements Serializable {
    public int page;
    public int pagecount;
    public int limit;
    public int total;
    /**
     * Starts empty rather than null.
     */
    public List<AbsJsonVod> list = new ArrayList<>();

    public static class AbsJsonVod implements Serializable {
        public String vod_id;
        public String vod_name;
        public String vod_pic;
        public String vod_remarks;
        public String vod_content;
        public String vod_play_from;
        public String vod_play_url;
    }
}
