/*
 * Callbacks that a player pushes to a UI component: play and player state codes, size changes,
 * animated visibility, full-screen mode and the player object, plus access to the component's
 * View.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

public interface PlayerUiCallback {
   View getView();

   void onPlayStateChanged(int playState);

   void onPlayerStateChanged(int playerState);

   void onSizeChanged(int width, int height);

   void setAnimatedVisibility(boolean visible, Animation animation);

   void setFullScreen(boolean fullScreen);

   void setPlayer(VideoSize2 value);
}
