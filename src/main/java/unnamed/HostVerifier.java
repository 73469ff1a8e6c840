/*
 * Supplies a hostname check for TLS connections whose answer comes entirely from one of two static
 * verifiers, picked by index.
 */
package unnamed;

import com.github.catvod.net.OkHttp;
import com.github.tvbox.osc.util.DanmakuSpeedTester;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

// HostnameVerifier, делегирующий проверку по `index`.
public final class HostVerifier implements HostnameVerifier {

    public final int index;

    public HostVerifier(int index) {
        this.index = index;
    }

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String hostname, SSLSession session) {
        // Index 0 uses the danmaku speed tester's check, and every other value uses the OkHttp
        // helper's.
        switch (this.index) {
            case 0:
                return DanmakuSpeedTester.verifyHostname(hostname, session);
            default:
                return OkHttp.verifyHostname(hostname, session);
        }
    }
}
