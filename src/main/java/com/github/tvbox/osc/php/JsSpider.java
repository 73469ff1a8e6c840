package com.github.tvbox.osc.php;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 站点的 JS 实现，形式同 PhpSpider：每次调用经应用的 Node 运行器启动一个独立进程：
 *   nativeLibraryDir/libnodeexec.so <node home> _bridge.js <file> <method> <jsonEnv> [argJson...]
 */
public class JsSpider extends PhpSpider {

    public JsSpider(String key, File source) {
        super(key, source);
    }

    /** 应用随包的 Node 运行器（ServiceManager 启动 node 服务用的同一个）。 */
    static File exec(Context ctx) {
        return new File(ctx.getApplicationInfo().nativeLibraryDir, "libnodeexec.so");
    }

    static boolean available(Context ctx) {
        return NodeRuntime.isInstalled(ctx) && exec(ctx).canExecute();
    }

    @Override
    protected boolean isSupported(Context ctx) {
        return available(ctx);
    }

    @Override
    protected List<String> runner(Context ctx) {
        return Arrays.asList(exec(ctx).getAbsolutePath(), NodeRuntime.home(ctx).getAbsolutePath(),
                new File(PhpRuntime.home(ctx), "_bridge.js").getAbsolutePath());
    }
}
