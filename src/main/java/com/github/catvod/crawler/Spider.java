package com.github.catvod.crawler;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * A site's spider: each call answers with the site's JSON text. The base answers "" for every
 * call; hosts (CatServiceSpider, PhpSpider) override what their site serves.
 */
public abstract class Spider {
    public String siteKey;
    protected Context mContext;

    public void init(Context context, String extend) {
        mContext = context;
    }

    public String homeContent(boolean filter) {
        return "";
    }

    public String homeVideoContent() {
        return "";
    }

    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        return "";
    }

    public String detailContent(List<String> ids) {
        return "";
    }

    public String searchContent(String key, boolean quick) {
        return "";
    }

    /** The paged search; sites without paging answer the first page. */
    public String searchContent(String key, boolean quick, String pg) {
        return searchContent(key, quick);
    }

    public String playerContent(String flag, String id, List<String> vipFlags) {
        return "";
    }

    public String liveContent(String url) {
        return "";
    }

    public String action(String action) {
        return "";
    }

    public void destroy() {
    }
}
