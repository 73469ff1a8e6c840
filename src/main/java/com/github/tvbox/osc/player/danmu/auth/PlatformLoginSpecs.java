package com.github.tvbox.osc.player.danmu.auth;

/** How each danmaku platform is logged into, and which cookies show that the login is done. */
public final class PlatformLoginSpecs {

    public enum Kind { QRCODE, WEBVIEW }

    public static final class Spec {
        public final String platform;
        public final Kind kind;
        /** The page the login WebView opens. */
        public final String loginUrl;
        /** Pages whose cookies make up the saved cookie header. */
        public final String[] cookieUrls;
        /** The login counts as done once any of these cookies is set. */
        public final String[] loginCookies;

        Spec(String platform, Kind kind, String loginUrl, String[] cookieUrls, String... loginCookies) {
            this.platform = platform;
            this.kind = kind;
            this.loginUrl = loginUrl;
            this.cookieUrls = cookieUrls;
            this.loginCookies = loginCookies;
        }
    }

    private PlatformLoginSpecs() {}

    /** The spec of a platform key, or null when it has no login. */
    public static Spec of(String platform) {
        if (DanmuCookieStore.PLATFORM_BILIBILI.equals(platform)) {
            return new Spec(platform, Kind.QRCODE, "https://passport.bilibili.com/login",
                    new String[]{"https://www.bilibili.com/"}, "SESSDATA");
        }
        if (DanmuCookieStore.PLATFORM_TENCENT.equals(platform)) {
            return new Spec(platform, Kind.WEBVIEW, "https://v.qq.com/",
                    new String[]{"https://v.qq.com/"}, "vqq_vusession");
        }
        if (DanmuCookieStore.PLATFORM_IQIYI.equals(platform)) {
            return new Spec(platform, Kind.WEBVIEW, "https://www.iqiyi.com/",
                    new String[]{"https://www.iqiyi.com/"}, "P00001");
        }
        if (DanmuCookieStore.PLATFORM_YOUKU.equals(platform)) {
            return new Spec(platform, Kind.WEBVIEW, "https://www.youku.com/",
                    new String[]{"https://www.youku.com/", "https://acs.youku.com/"}, "yktk", "P_pck_rm");
        }
        if (DanmuCookieStore.PLATFORM_MGTV.equals(platform)) {
            return new Spec(platform, Kind.WEBVIEW, "https://www.mgtv.com/",
                    new String[]{"https://www.mgtv.com/"}, "HDCN");
        }
        return null;
    }
}
