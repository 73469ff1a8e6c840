package com.github.tvbox.osc.player.danmu.platform;

/** One video platform: recognises its episode page URLs and turns one into danmaku XML. */
public interface PlatformProvider {

    /** True when the page URL belongs to this platform. */
    boolean match(String url);

    /** Platform key: bilibili, tencent, iqiyi, mgtv or youku. */
    String name();

    /** Danmaku XML ("&lt;i&gt;" root, "&lt;d p=...&gt;" entries) for the page, or null. */
    byte[] resolve(String url);
}
