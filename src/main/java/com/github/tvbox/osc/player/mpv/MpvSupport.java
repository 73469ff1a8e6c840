package com.github.tvbox.osc.player.mpv;

import android.text.TextUtils;

import com.github.tvbox.osc.base.App;

import is.xyz.mpv.MPVLib;

import java.io.File;

/**
 * mpv 播放核心可用性判定。
 *
 * 需要 native 库（libmpv.so / libmpvjni.so）存在且 MPVLib.setup() 成功；
 * 结果会被缓存，这里所有方法都不抛异常。
 */
public final class MpvSupport {

    private static Boolean available;

    private MpvSupport() {

    }

    /**
     * 判定 mpv 是否可用。第一次调用时尝试 MPVLib.setup() 并缓存结果。
     */
    public static boolean isAvailable() {
        // The result is cached even when it is false, and only reset() clears it.
        if (available != null) {
            return available;
        }
        boolean ok = false;
        try {
            // Checking the files first avoids calling into JNI when the libraries are absent.
            if (!hasNativeLibs()) {
                ok = false;
            } else {
                // 仅尝试 setup（不调 create），失败/异常都判定不可用。
                ok = MPVLib.setup();
            }
        } catch (Throwable t) {
            // Catching Throwable also covers link errors raised while loading the native library.
            ok = false;
        }
        available = ok;
        return ok;
    }

    /**
     * APK 不带 mpv 的 native 库时跳过 JNI 初始化。
     */
    private static boolean hasNativeLibs() {
        try {
            String dir = App.getInstance().getApplicationInfo().nativeLibraryDir;
            if (TextUtils.isEmpty(dir)) return false;
            return new File(dir, "libmpv.so").exists()
                    && new File(dir, "libmpvjni.so").exists();
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * 清除缓存的判定结果，下次调用 isAvailable 时重新判定。
     */
    public static void reset() {
        available = null;
    }
}
