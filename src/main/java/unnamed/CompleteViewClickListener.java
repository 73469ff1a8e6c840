/*
 * Handles clicks on a completion view. Id 0 replays playback; any other id leaves full screen by
 * restoring portrait orientation on the hosting activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import xyz.doikki.videocontroller.component.CompleteView;

public final class CompleteViewClickListener implements View.OnClickListener {
   public final int id;
   public final CompleteView view;

   public CompleteViewClickListener(CompleteView view, int id) {
      this.id = id;
      this.view = view;
   }

   @Override
   public final void onClick(View clicked) {
      int id = this.id;
      CompleteView view = this.view;
      switch(id) {
      case 0:
         view.c.replay(true);
         break;
      default:
         // Acts only while the player is in full screen. The activity lookup may return null, and
         // a finishing activity is left alone.
         if(view.c.c.isFullScreen()) {
            Activity activity = ResultHelper.findActivity(view.getContext());
            if(activity != null && !activity.isFinishing()) {
               // Orientation value 1 is portrait in ActivityInfo, and it is requested before full
               // screen is stopped.
               activity.setRequestedOrientation(1);
               view.c.stopFullScreen();
            }
         }
      }

   }
}
