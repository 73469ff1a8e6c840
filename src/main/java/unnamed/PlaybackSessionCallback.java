/*
 * Adapts a PlaybackService to PlaybackServiceControl. Setting the current controller is ignored,
 * and each read wraps the inherited session's controller info in a new RemoteUserInfo.
 */
package unnamed;

import androidx.media.MediaSessionManager;

import com.github.tvbox.osc.player.PlaybackService;

public class PlaybackSessionCallback extends PlaybackServiceControl {
   @Override
   public final void setCurrentControllerInfo(MediaSessionManager.RemoteUserInfo info) {
   }

   @Override
   public final MediaSessionManager.RemoteUserInfo getCurrentControllerInfo() {
      return new MediaSessionManager.RemoteUserInfo(this.session.getCurrentControllerInfo());
   }

   public PlaybackSessionCallback(PlaybackService service) {
      super(service);
   }
}
