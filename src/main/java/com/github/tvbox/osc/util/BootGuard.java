package com.github.tvbox.osc.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Guards the config load at start: the URL being loaded is marked before and cleared after. A mark
 * still there at the next start means the app died while loading it; that URL is then disabled
 * (a load of it fails until it is enabled again) and a notice is left for the home screen.
 */
public class BootGuard {
    private static final String LOADING = "boot_guard_loading";
    private static final String DISABLED = "boot_guard_disabled";
    private static final String NOTICE = "boot_guard_notice";

    /** Called once at app start. */
    public static void onAppStart() {
        String url = KV.get(LOADING, "");
        if (url.isEmpty()) return;
        KV.delete(LOADING);
        List<Object> disabled = disabledUrls();
        if (!disabled.contains(url)) disabled.add(url);
        KV.put(DISABLED, disabled);
        KV.put(NOTICE, url);
    }

    public static void beginLoad(String url) {
        KV.put(LOADING, url);
    }

    public static void endLoad() {
        KV.delete(LOADING);
    }

    public static List<Object> disabledUrls() {
        return new ArrayList<>(KV.get(DISABLED, new ArrayList<>()));
    }

    public static boolean isDisabled(String url) {
        return disabledUrls().contains(url);
    }

    public static void enable(String url) {
        List<Object> disabled = disabledUrls();
        disabled.remove(url);
        KV.put(DISABLED, disabled);
    }

    /** The URL disabled at this start, once; "" when none was. */
    public static String takeSafeDisabledNotice() {
        String url = KV.get(NOTICE, "");
        if (!url.isEmpty()) KV.delete(NOTICE);
        return url;
    }
}
