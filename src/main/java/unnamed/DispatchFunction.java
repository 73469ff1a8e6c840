/*
 * Wraps a stored Function1 callback so it can be used as a Function1 over a different input type,
 * with the branch chosen by a kind number fixed at construction. invoke casts its single argument
 * to the type that branch expects and hands it, together with the callback, to one static handler.
 * A mismatched argument throws ClassCastException. Kind 4 is the only branch that computes its
 * result locally, turning a scheme into a tone through the callback.
 */
package unnamed;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.foundation.GestureConnection;
import androidx.compose.foundation.GestureNodeKt;
import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.foundation.gestures.DraggableKt;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.lazy.LazyListCacheWindowScope;
import androidx.compose.foundation.lazy.LazyListPrefetchResultScope;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;
import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderRange;
import androidx.compose.runtime.saveable.MapSaverKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.focus.FocusEnterExitScope;
import androidx.compose.ui.focus.FocusPropertiesKt;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.unit.IntSize;
import androidx.room3.RoomRawQuery;
import androidx.sqlite.SQLiteStatement;

import com.github.tvbox.osc.reader.NovelReaderScreenKt;
import com.github.tvbox.osc.ui.music.MusicPlayerScreenKt;
import com.github.tvbox.osc.ui.page.MpvSettingsPageKt;
import com.github.tvbox.osc.ui.page.PluginCenterPageKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DispatchFunction implements Function1 {
   public final Function1 callback;
   /**
    * Expected range is 0 to 29; any value outside 0 to 28, including negatives, falls through to
    * the final SliderKt branch.
    */
   public final int kind;

   public DispatchFunction(Function1 callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object input) {
      switch (this.kind) {
         case 0:
            return ((AnchoredDraggableState.Companion) null).g(this.callback, input);
         case 1:
            return CacheDrawScope.a(this.callback, (ContentDrawScope)input);
         case 2:
            return DraggableKt.a(this.callback, (GestureConnection)input);
         case 3:
            return ((DrawerState.Companion) null).a((DrawerValue)input, this.callback);
         // The callback maps a DynamicScheme to a DynamicColor, and that color's tone for the same
         // scheme becomes the result.
         case 4:
            DynamicScheme scheme = (DynamicScheme)input;
            // default tone when there is no scheme or no color for it
            double tone = 50.0;
            // Example: a null scheme returns 50.0. A scheme whose callback yields a color of tone
            // 80 returns 80.0. A callback that returns null also leaves 50.0.
            if (scheme != null) {
               DynamicColor color = (DynamicColor)this.callback.invoke(scheme);
               if (color != null) {
                  tone = color.getTone(scheme);
               }
            }

            // The double is autoboxed to Double because invoke returns Object.
            return tone;
         case 5:
            // Cases 5 to 12 all take an IntSize and differ only in which EnterExitTransitionKt
            // member they call.
            return EnterExitTransitionKt.E(this.callback, (IntSize)input);
         case 6:
            return EnterExitTransitionKt.G(this.callback, (IntSize)input);
         case 7:
            return EnterExitTransitionKt.n(this.callback, (IntSize)input);
         case 8:
            return EnterExitTransitionKt.b(this.callback, (IntSize)input);
         case 9:
            return EnterExitTransitionKt.H(this.callback, (IntSize)input);
         case 10:
            return EnterExitTransitionKt.r(this.callback, (IntSize)input);
         case 11:
            return EnterExitTransitionKt.p(this.callback, (IntSize)input);
         case 12:
            return EnterExitTransitionKt.i(this.callback, (IntSize)input);
         case 13:
            return FocusPropertiesKt.a(this.callback, (FocusEnterExitScope)input);
         case 14:
            return GestureNodeKt.a(this.callback, (TraversableNode)input);
         case 15:
            return GestureNodeKt.b(this.callback, (TraversableNode)input);
         case 16:
            return LazyListCacheWindowScope.a(this.callback, (LazyListPrefetchResultScope)input);
         case 17:
            // Unlike the other branches, the input comes first and the callback second, in the
            // order MapSaverKt.a takes them.
            return MapSaverKt.a((List)input, this.callback);
         case 18:
            // Cases 18, 19, 20 and 23 route boxed values from app pages to their handlers, each
            // paired with the stored callback.
            return MpvSettingsPageKt.onMpvOptionSelected(this.callback, (Integer)input);
         case 19:
            return MusicPlayerScreenKt.onItemSelected(this.callback, (MusicItem)input);
         case 20:
            return NovelReaderScreenKt.onSliderChanged(this.callback, (Float)input);
         case 21:
            return OffsetKt.b(this.callback, (InspectorInfo)input);
         case 22:
            return OffsetKt.d(this.callback, (InspectorInfo)input);
         case 23:
            return PluginCenterPageKt.onPluginToggled(this.callback, (Boolean)input);
         case 24:
            return RoomRawQuery.b(this.callback, (SQLiteStatement)input);
         case 25:
            return SearchBarDefaults.u(this.callback, (FocusState)input);
         case 26:
            return SearchBarDefaults.e(this.callback, (FocusState)input);
         case 27:
            return SliderKt.u(this.callback, (SliderRange)input);
         case 28:
            return SliderKt.d(this.callback, (SliderRange)input);
         // Also catches any out-of-range kind, so a wrong kind shows up as a ClassCastException on
         // SliderRange rather than an explicit error.
         default:
            return SliderKt.w(this.callback, (SliderRange)input);
      }
   }
}
