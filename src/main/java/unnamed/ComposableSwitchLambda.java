/*
 * Stores the arguments of one of four composable calls and replays that call as a function of a
 * Composer and an int flag word. Six Object slots and a boolean hold the arguments. The
 * constructor used, or the classId given to the general constructor, fixes how invoke casts each
 * slot, so the meaning of a slot differs from one id to another. classId 0 calls a tooltip
 * function, 1 a menu-item function, 2 the subtitle-sheet composable, and any other id a
 * TimePickerKt function.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.material3.MenuKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.ToggleButtonColors;
import androidx.compose.material3.ToggleButtonShapes;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import com.github.tvbox.osc.player.state.SubtitleSheetState;
import com.github.tvbox.osc.player.ui.SubtitleSheetsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableSwitchLambda implements Function2 {
   public final int classId;
   /**
    * The slot names fit only some branches. For example, with classId 1, state holds
    * MenuItemColors, provider holds the row scope and anchor holds a Function2.
    */
   public final Object state;
   public final Object provider;
   public final Object anchor;
   public final boolean flag;
   public final Object content;
   public final Object trailing;

   /**
    * This is the only constructor that can produce classId 2 or higher. The caller must supply
    * objects that match the casts in that id's branch, or invoke throws ClassCastException.
    */
   public ComposableSwitchLambda(Object state, boolean flag, Object provider, Object anchor, Object content, Object trailing, int classId) {
      this.classId = classId;
      this.state = state;
      this.flag = flag;
      this.provider = provider;
      this.anchor = anchor;
      this.content = content;
      this.trailing = trailing;
   }

   public ComposableSwitchLambda(BasicTooltipState state, PopupPositionProvider provider, xw anchor, boolean flag, Function2 content, Function2 trailing) {
      this.classId = 0;
      this.state = state;
      this.provider = provider;
      this.anchor = anchor;
      this.flag = flag;
      this.content = content;
      this.trailing = trailing;
   }

   /**
    * The parameter order differs from the field names: content comes first and state second, and
    * the RowScopeInstance is stored in provider.
    */
   public ComposableSwitchLambda(Function2 content, MenuItemColors state, boolean flag, Function2 trailing, RowScopeInstance provider, Function2 anchor) {
      this.classId = 1;
      this.content = content;
      this.state = state;
      this.flag = flag;
      this.trailing = trailing;
      this.provider = provider;
      this.anchor = anchor;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      Composer composer = (Composer)composerArg;
      // Unboxing a null flagsArg would throw NullPointerException.
      int flags = (Integer)flagsArg;
      switch (this.classId) {
         case 0:
            return BasicTooltipKt.f((BasicTooltipState)this.state, (PopupPositionProvider)this.provider, (xw)this.anchor, this.flag, (Function2)this.content, (Function2)this.trailing, composer, flags);
         case 1:
            return MenuKt.E((Function2)this.content, (MenuItemColors)this.state, this.flag, (Function2)this.trailing, (RowScope)this.provider, (Function2)this.anchor, composer, flags);
         case 2:
            // Expects a SubtitleSheetState in state, a Context in anchor, and MutableState objects
            // in provider, content and trailing.
            return SubtitleSheetsKt.composeSubtitleSheet((SubtitleSheetState)this.state, this.flag, (MutableState)this.provider, (Context)this.anchor, (MutableState)this.content, (MutableState)this.trailing, composer, flags);
         default:
            // In this branch state carries a Modifier and trailing a Function3; every id other
            // than 0, 1 and 2 lands here.
            return TimePickerKt.Q0((Modifier)this.state, this.flag, (Function0)this.provider, (ToggleButtonShapes)this.anchor, (ToggleButtonColors)this.content, (Function3)this.trailing, composer, flags);
      }
   }
}
