/*
 * Binds a MusicPlayerActivity to one of two handlers. Kind 0 forwards a Long to onSeekTo, and any
 * other kind forwards an Integer to onSkipTo.
 */
package unnamed;

import com.github.tvbox.osc.ui.activity.MusicPlayerActivity;

import kotlin.jvm.functions.Function1;

public final class MusicPlayerActivityLambda implements Function1 {
   public final MusicPlayerActivity activity;
   public final int kind;

   public MusicPlayerActivityLambda(MusicPlayerActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            return MusicPlayerActivity.onSeekTo(this.activity, (Long)value);
         // value must be an Integer here, or the cast throws ClassCastException.
         default:
            return MusicPlayerActivity.onSkipTo(this.activity, (Integer)value);
      }
   }
}
