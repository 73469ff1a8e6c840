package com.github.tvbox.osc.php;

import android.text.TextUtils;

/**
 * 子进程（php / node 服务）用的网络代理地址。
 *
 * 子进程不会继承 Java 层的代理设置，这里把系统 HTTP 代理（http.proxyHost / http.proxyPort）
 * 转成 "http://host:port"，由调用方写进子进程的代理环境变量；未设置代理时返回 ""。
 */
public class PhpNetProxy {

    public static String proxyUrl() {
        String host = System.getProperty("http.proxyHost");
        if (TextUtils.isEmpty(host)) return "";
        String port = System.getProperty("http.proxyPort");
        return "http://" + host + ":" + (TextUtils.isEmpty(port) ? "80" : port);
    }
}
