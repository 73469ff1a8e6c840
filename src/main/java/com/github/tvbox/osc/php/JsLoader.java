package com.github.tvbox.osc.php;

import android.content.Context;

import java.io.File;

/**
 * JS 源加载器：api 是 .js 文件（本地路径、clan:// 或 http 地址）的源，
 * 经 PhpLoader 同样的解析与缓存变成 JsSpider。
 */
public class JsLoader extends PhpLoader {

    /** 判断是否 JS 源 */
    public static boolean isJs(String api) {
        return isScript(api, ".js");
    }

    @Override
    protected boolean isSupported(Context ctx) {
        return JsSpider.available(ctx);
    }

    @Override
    protected String ext() {
        return ".js";
    }

    @Override
    protected String marker() {
        return "";
    }

    @Override
    protected PhpSpider newSpider(String key, File file) {
        return new JsSpider(key, file);
    }
}
