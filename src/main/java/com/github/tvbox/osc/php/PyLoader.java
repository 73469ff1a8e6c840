package com.github.tvbox.osc.php;

import android.content.Context;

import java.io.File;

/**
 * Python 源加载器：api 是 .py 文件（本地路径、clan:// 或 http 地址）的源，
 * 经 PhpLoader 同样的解析与缓存变成 PySpider。
 */
public class PyLoader extends PhpLoader {

    /** 判断是否 Python 源 */
    public static boolean isPy(String api) {
        return isScript(api, ".py");
    }

    @Override
    protected boolean isSupported(Context ctx) {
        return PySpider.PYTHON.canExecute();
    }

    @Override
    protected String ext() {
        return ".py";
    }

    @Override
    protected String marker() {
        return "";
    }

    @Override
    protected PhpSpider newSpider(String key, File file) {
        return new PySpider(key, file);
    }
}
