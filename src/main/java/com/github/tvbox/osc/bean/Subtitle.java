package com.github.tvbox.osc.bean;

/** One subtitle search result: a subtitle file, or a zip of them. */
public class Subtitle {
    private String name;
    private String url;
    private boolean isZip;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    public boolean isZip() { return isZip; }
    public void setIsZip(boolean isZip) { this.isZip = isZip; }
}
