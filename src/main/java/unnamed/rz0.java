/*
 * Adds nothing to its superclass; the constructor passes the Context and session token straight
 * through.
 */
package unnamed;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat$Token;

public final class rz0 extends android.support.v4.media.session.b {
    public rz0(Context context, MediaSessionCompat$Token token) {
        super(context, token);
    }
}
