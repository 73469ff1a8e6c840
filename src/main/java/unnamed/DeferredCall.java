/*
 * Packs the arguments of one of six UI callbacks into a zero-argument function, so an event
 * handler can run the call later. All four constructors fill the same eight fields. Three of them
 * fix classId to 0, 4 or 5 and decide which field holds each argument. The general constructor
 * takes classId from its caller. invoke casts the untyped fields back to the types its branch
 * expects, so a field's meaning depends on the classId it was built with.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.player.mpv.MpvConfigStore;
import com.github.tvbox.osc.reader.NovelReaderScreenKt;
import com.github.tvbox.osc.ui.page.ConfigManagePageKt;
import com.github.tvbox.osc.ui.page.MpvConfigPageKt;
import com.github.tvbox.osc.ui.page.MpvSettingsPageKt;
import com.github.tvbox.osc.ui.page.PhpInterfacesPageKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredCall implements Function0 {
   /**
    * Values 0 to 4 each select a case; any other value, including the 5 set by the first
    * constructor, runs the default branch.
    */
   public final int classId;
   /**
    * Holds a Context for case 0, case 4 and the default branch, and a state object for cases 1 to
    * 3, where case 3 casts it to MutableIntState.
    */
   public final Object extraArg;
   /**
    * The branch's leading argument, in case order: a Function1, a List, a CustomButton, a
    * Function0, a String, then a LaunchScope for the default branch.
    */
   public final Object payload;
   /**
    * A MutableState in most branches, a MutableIntState in case 3 and a String in case 4.
    */
   public final Object firstArg;
   /**
    * A MutableState in most branches, a MutableIntState in case 3 and a ScrollState in case 4.
    */
   public final Object secondArg;
   public final MutableState firstState;
   public final MutableState secondState;
   public final MutableState thirdState;

   /**
    * Builds the default-branch variant; classId 5 has no case label, so invoke runs the import
    * action with these arguments.
    */
   public DeferredCall(LaunchScope scope, MutableState firstState, Context context, MutableState secondState, MutableState thirdState, MutableState firstArg, MutableState secondArg) {
      this.classId = 5;
      this.payload = scope;
      this.firstState = firstState;
      this.extraArg = context;
      this.secondState = secondState;
      this.thirdState = thirdState;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   @Override
   public final Object invoke() {
      switch(this.classId) {
      case 0:
         {
            Function1 action = (Function1)this.payload;
            Context context = (Context)this.extraArg;
            MutableState state = (MutableState)this.firstArg;
            MutableState otherState = (MutableState)this.secondArg;
            // The call order differs from the field order: the context goes between secondState
            // and thirdState.
            return ConfigManagePageKt.handleConfigAction(action, this.firstState, this.secondState, context, this.thirdState, state, otherState);
         }
      case 1:
         {
            List buttons = (List)this.payload;
            MutableState state = (MutableState)this.firstArg;
            MutableState otherState = (MutableState)this.secondArg;
            MutableState extraState = (MutableState)this.extraArg;
            return MpvConfigPageKt.initButtonEditor(buttons, this.firstState, this.secondState, this.thirdState, state, otherState, extraState);
         }
      case 2:
         {
            MpvConfigStore.CustomButton button = (MpvConfigStore.CustomButton)this.payload;
            MutableState state = (MutableState)this.firstArg;
            MutableState otherState = (MutableState)this.secondArg;
            MutableState extraState = (MutableState)this.extraArg;
            return MpvConfigPageKt.loadButtonIntoEditor(button, this.firstState, this.secondState, this.thirdState, state, otherState, extraState);
         }
      case 3:
         // Every state is cast to MutableIntState, so an instance built for case 3 with any other
         // state type fails with ClassCastException only when invoked.
         return MpvSettingsPageKt.resetColorAdjustments((Function0)this.payload, (MutableIntState)this.firstState, (MutableIntState)this.secondState, (MutableIntState)this.thirdState, (MutableIntState)this.firstArg, (MutableIntState)this.secondArg, (MutableIntState)this.extraArg);
      case 4:
         {
            Context context = (Context)this.extraArg;
            String first = (String)this.payload;
            String second = (String)this.firstArg;
            ScrollState scrollState = (ScrollState)this.secondArg;
            MutableState secondState = this.secondState;
            MutableState thirdState = this.thirdState;
            return NovelReaderScreenKt.toggleShelf(context, first, second, scrollState, this.firstState, secondState, thirdState);
         }
      default:
         {
            LaunchScope scope = (LaunchScope)this.payload;
            Context context = (Context)this.extraArg;
            MutableState state = (MutableState)this.firstArg;
            MutableState otherState = (MutableState)this.secondArg;
            return PhpInterfacesPageKt.runImportAction(scope, this.firstState, context, this.secondState, this.thirdState, state, otherState);
         }
      }
   }

   /**
    * Case 4 constructor: the context, two strings and the scroll state go into the untyped fields
    * that case 4 reads back.
    */
   public DeferredCall(Context context, String first, String second, ScrollState scrollState, MutableState firstState, MutableState secondState, MutableState thirdState) {
      this.classId = 4;
      this.extraArg = context;
      this.payload = first;
      this.firstArg = second;
      this.secondArg = scrollState;
      this.firstState = firstState;
      this.secondState = secondState;
      this.thirdState = thirdState;
   }

   /**
    * The caller's classId decides how invoke reads payload and the three state-typed extra fields,
    * so the stored types must match that branch.
    */
   public DeferredCall(Object payload, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState firstArg, MutableState secondArg, MutableState extraArg, int classId) {
      this.classId = classId;
      this.payload = payload;
      this.firstState = firstState;
      this.secondState = secondState;
      this.thirdState = thirdState;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.extraArg = extraArg;
   }

   /**
    * Case 0 constructor: the context is kept in extraArg, and invoke passes it between secondState
    * and thirdState.
    */
   public DeferredCall(Function1 action, MutableState firstState, MutableState secondState, Context context, MutableState thirdState, MutableState firstArg, MutableState secondArg) {
      this.classId = 0;
      this.payload = action;
      this.firstState = firstState;
      this.secondState = secondState;
      this.extraArg = context;
      this.thirdState = thirdState;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }
}
