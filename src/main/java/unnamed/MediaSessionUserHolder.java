/*
 * Gets and replaces the MediaSessionManager.RemoteUserInfo held by an implementing object.
 */
package unnamed;

import androidx.media.MediaSessionManager;

public interface MediaSessionUserHolder {
    MediaSessionManager.RemoteUserInfo getRemoteUserInfo();

    void setRemoteUserInfo(MediaSessionManager.RemoteUserInfo remoteUserInfo);
}
