/*
 * Carries one poll result and its callback so the report can run later on whatever thread executes
 * the task; mode 0 goes to BiliQrLogin.reportSuccess and any other mode to reportLoginError.
 */
package com.github.tvbox.osc.player.danmu.auth;

/** Runnable that hands a QR login poll result to BiliQrLogin. */
public final class QrPollTask implements Runnable {
    public final int mode;
    public final BiliQrLogin.Callback2 callback;
    public final BiliQrLogin.PollResult result;

    public QrPollTask(BiliQrLogin.Callback2 callback, BiliQrLogin.PollResult result, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.result = result;
    }

    public final void run() {
        int m = this.mode;
        BiliQrLogin.PollResult res = this.result;
        BiliQrLogin.Callback2 cb = this.callback;
        switch (m) {
            case 0:
                BiliQrLogin.reportSuccess(cb, res);
                return;
            default:
                BiliQrLogin.reportLoginError(cb, res);
                return;
        }
    }
}
