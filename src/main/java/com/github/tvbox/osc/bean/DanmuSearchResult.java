package com.github.tvbox.osc.bean;

/** One danmaku search result: the episode's name and the URL of its danmaku. */
public class DanmuSearchResult {
    private String name;
    private String url;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
