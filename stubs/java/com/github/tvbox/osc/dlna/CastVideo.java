/*
 * STAND-IN for the app's DLNA cast module (a UPnP control point that finds media renderers on the
 * LAN and hands them a video). Renderers are devices, which cannot be had here: this holds the
 * video to cast and reports that no renderer was found, so casting always fails.
 */
package com.github.tvbox.osc.dlna;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CastVideo {
    private final String name;
    private final String url;
    private final Map<String, String> headers;

    public CastVideo(String name, String url, Map<String, String> headers) {
        this.name = name;
        this.url = url;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /** Names of the renderers found on the network (none here). */
    public static List<String> renderers() {
        return Collections.emptyList();
    }

    /** Plays this video on the named renderer; false when it cannot be reached. */
    public boolean castTo(String renderer) {
        return false;
    }
}
