package com.github.tvbox.osc.php;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 站点的 Python 实现，形式同 PhpSpider：每次调用启动一个独立进程：
 *   python3 _bridge.py <file> <method> <jsonEnv> [argJson...]
 */
public class PySpider extends PhpSpider {

    /**
     * 运行器：设备上应用内嵌的 Python 运行时在这里拿不到，由 Debian 的 python3 代替。
     */
    static final File PYTHON = new File("/usr/bin/python3");

    public PySpider(String key, File source) {
        super(key, source);
    }

    @Override
    protected boolean isSupported(Context ctx) {
        return PYTHON.canExecute();
    }

    @Override
    protected List<String> runner(Context ctx) {
        return Arrays.asList(PYTHON.getAbsolutePath(), new File(PhpRuntime.home(ctx), "_bridge.py").getAbsolutePath());
    }
}
