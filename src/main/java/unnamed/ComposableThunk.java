/*
 * Packs the arguments of one of three composable calls so a Composer can run it again later as a
 * two-argument function. Each constructor fixes the id that invoke switches on: 0 for the
 * pull-to-refresh section, 1 for a parse-list item and 2 for the picture-in-picture actions sheet.
 * The shared Object fields hold values of different types for each id, so invoke casts them back
 * to match the constructor that filled them.
 */
package unnamed;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.github.tvbox.osc.player.ui.PlayerSheetsKt;
import com.github.tvbox.osc.ui.page.HomePageKt;
import com.github.tvbox.osc.ui.page.ParseListSettingsPageKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableThunk implements Function2 {
   public final float value;
   public final int defaults;
   public final boolean flag;
   public final int id;
   /**
    * Holds a Modifier for ids 0 and 2, but the click action Function0 for id 1.
    */
   public final Object modifier;
   /**
    * Holds the PullToRefreshState for id 0, the item text for id 1 and the content Function3 for
    * id 2, so its name fits id 0 only.
    */
   public final Object pullToRefreshState;
   public final int updateChanged;

   /**
    * Id 2, used for the picture-in-picture actions sheet; the content lambda goes into the
    * pullToRefreshState field.
    */
   public ComposableThunk(float value, Modifier modifier, boolean flag, Function3 content, int updateChanged, int defaults) {
      this.id = 2;
      this.value = value;
      this.modifier = modifier;
      this.flag = flag;
      this.pullToRefreshState = content;
      this.updateChanged = updateChanged;
      this.defaults = defaults;
   }

   /**
    * Id 0, used for the pull-to-refresh section of the home page.
    */
   public ComposableThunk(PullToRefreshState state, boolean flag, float value, Modifier modifier, int updateChanged, int defaults) {
      this.id = 0;
      this.pullToRefreshState = state;
      this.flag = flag;
      this.value = value;
      this.modifier = modifier;
      this.updateChanged = updateChanged;
      this.defaults = defaults;
   }

   /**
    * Id 1, used for a parse-list item; the text and action are swapped into the pullToRefreshState
    * and modifier fields.
    */
   public ComposableThunk(int updateChanged, float value, String text, boolean flag, Function0 action, int defaults) {
      this.id = 1;
      this.updateChanged = updateChanged;
      this.value = value;
      this.pullToRefreshState = text;
      this.flag = flag;
      this.modifier = action;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer;
      int changed;
      // The composer and changed flags come from the caller on each call, while everything else
      // replays the captured values. Casting a field to a type other than the one its constructor
      // stored throws ClassCastException.
      switch(this.id) {
      case 0: {
         composer = (Composer)composerArg;
         changed = (Integer)changedArg;
         PullToRefreshState state = (PullToRefreshState)this.pullToRefreshState;
         Modifier modifier = (Modifier)this.modifier;
         return HomePageKt.PullToRefreshSection$lambda$2(state, this.flag, this.value, modifier, this.updateChanged, this.defaults, composer, changed);
      }
      case 1: {
         composer = (Composer)composerArg;
         changed = (Integer)changedArg;
         String text = (String)this.pullToRefreshState;
         Function0 action = (Function0)this.modifier;
         return ParseListSettingsPageKt.ParseListItem$lambda$40$lambda$39(this.updateChanged, this.value, text, this.flag, action, this.defaults, composer, changed);
      }
      // Covers id 2, since only the third constructor sets it; any id other than 0 or 1 would land
      // here too.
      default: {
         composer = (Composer)composerArg;
         changed = (Integer)changedArg;
         Modifier modifier = (Modifier)this.modifier;
         Function3 content = (Function3)this.pullToRefreshState;
         return PlayerSheetsKt.PipActionsSheet$lambda$17(this.value, modifier, this.flag, content, this.updateChanged, this.defaults, composer, changed);
      }
      }
   }
}
