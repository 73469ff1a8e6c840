/*
 * Wraps a login callback and a state code in a Runnable so one report can run later. run() sends
 * code 0 straight to onScanned on the callback, and codes 1 to 4 to static BiliQrLogin reporters
 * that are given the callback.
 */
package unnamed;

import com.github.tvbox.osc.player.danmu.auth.BiliQrLogin;

public final class BiliQrCallbackRunnable implements Runnable {
    // Selects which login state is reported.
    public final int classId;
    public final BiliQrLogin.Callback2 callback;

    public BiliQrCallbackRunnable(BiliQrLogin.Callback2 callback, int classId) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BiliQrLogin.Callback2 callback = this.callback;
        switch (this.classId) {
            case 0:
                callback.onScanned();
                break;
            case 1:
                BiliQrLogin.reportExpired(callback);
                break;
            case 2:
                BiliQrLogin.reportNoLoginState(callback);
                break;
            case 3:
                BiliQrLogin.reportTimeout(callback);
                break;
            case 4:
                BiliQrLogin.reportQrFetchError(callback);
                break;
            // Any code outside 0 to 4, negatives included, reports a QR parse error.
            default:
                BiliQrLogin.reportQrParseError(callback);
                break;
        }
    }
}
