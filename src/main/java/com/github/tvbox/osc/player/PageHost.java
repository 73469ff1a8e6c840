/*
 * Page-level services a playback screen's host supplies: toasts, UI-thread execution, fullscreen,
 * permissions, Context, liveness, subtitle picking and a hook when all lines fail.
 */
package com.github.tvbox.osc.player;

import android.content.Context;

/**
 * 播放页宿主需要提供的页面级能力。
 */
public interface PageHost {

    void toast(CharSequence msg);

    void requestFullscreen();

    void requestNotificationPermission();

    void runOnUi(Runnable r);

    /** 所有播放线路都失败时调用 */
    boolean onPlaybackLinesExhausted();

    Context context();

    boolean isPageAlive();

    /** 拉起本地字幕选择器 */
    void launchLocalSubtitlePicker();
}
