/*
 * Stores a PlayerUiState, a modifier and two int masks so invoke can render one of several player
 * bars with a composer and flags. The caller picks which by the kind passed in. Every branch
 * forwards exactly the same arguments in the same order, so the targets differ only in which
 * composable draws.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.github.tvbox.osc.player.state.PlayerUiState;
import com.github.tvbox.osc.player.ui.MiniProgressLineKt;
import com.github.tvbox.osc.player.ui.PlayerBottomBarKt;

import kotlin.jvm.functions.Function2;

public final class PlayerBarComposable implements Function2 {
   /**
    * 0 to 6 select a MiniProgressLineKt variant; any other value selects PlayerBottomBar.
    */
   public final int kind;
   public final PlayerUiState state;
   public final Modifier modifier;
   public final int changed;
   public final int defaults;

   /**
    * kind is the last parameter, after the two masks, so positional callers must not confuse it
    * with defaults.
    */
   public PlayerBarComposable(PlayerUiState state, Modifier modifier, int changed, int defaults, int kind) {
      this.kind = kind;
      this.state = state;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      switch (this.kind) {
         case 0:
            return MiniProgressLineKt.MiniProgressLine(this.state, this.modifier, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 1:
            return MiniProgressLineKt.ThinProgressLine(this.state, this.modifier, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 2:
            return MiniProgressLineKt.BufferedProgressLine(this.state, this.modifier, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 3:
            return MiniProgressLineKt.PlainProgressLine(this.state, this.modifier, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 4:
            return MiniProgressLineKt.RoundedProgressLine(this.state, this.modifier, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 5:
            return MiniProgressLineKt.SegmentedProgressLine(this.state, this.modifier, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         case 6:
            return MiniProgressLineKt.GradientProgressLine(this.state, this.modifier, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         // Reached for kind 7 and also for any out-of-range value, with no error raised.
         default:
            return PlayerBottomBarKt.PlayerBottomBar(this.state, this.modifier, this.changed, this.defaults, (Composer)composer, (Integer)flags);
      }
   }
}
