/*
 * Stores every argument of a text-field composable call so the call can be replayed later as a
 * function of a Composer and an int flag word. The constructor keeps each argument unchanged.
 * invoke casts its two parameters and passes the stored arguments, then the composer and flags, to
 * one of two BasicTextFieldKt functions chosen by classId. With classId 0 the text slot is read as
 * a String, and with any other id it is read as a TextFieldValue, so whoever constructs an
 * instance must pair the text type with the id.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BasicTextFieldComposable implements Function2 {
   /**
    * Chooses the target in invoke: 0 selects the String form and any other value selects the
    * TextFieldValue form.
    */
   public final int classId;
   /**
    * Typed as Object so one class can carry either text type; if the type does not match classId,
    * the cast in invoke throws ClassCastException.
    */
   public final Object text;
   public final Function1 onValueChange;
   public final Modifier modifier;
   public final boolean enabled;
   public final boolean readOnly;
   public final TextStyle textStyle;
   public final KeyboardOptions keyboardOptions;
   public final KeyboardActions keyboardActions;
   public final boolean singleLine;
   public final int maxLines;
   public final int minLines;
   public final VisualTransformation visualTransformation;
   public final Function1 onTextLayout;
   public final MutableInteractionSource interactionSource;
   public final Brush cursorBrush;
   public final Function3 decorationBox;
   /**
    * changed, changed1 and changed2 are fixed at construction and passed after decorationBox,
    * while the flags int is supplied fresh on each invoke.
    */
   public final int changed;
   public final int changed1;
   public final int changed2;

   public BasicTextFieldComposable(Object text, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines, VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource interactionSource, Brush cursorBrush, Function3 decorationBox, int changed, int changed1, int changed2, int classId) {
      this.classId = classId;
      this.text = text;
      this.onValueChange = onValueChange;
      this.modifier = modifier;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.textStyle = textStyle;
      this.keyboardOptions = keyboardOptions;
      this.keyboardActions = keyboardActions;
      this.singleLine = singleLine;
      this.maxLines = maxLines;
      this.minLines = minLines;
      this.visualTransformation = visualTransformation;
      this.onTextLayout = onTextLayout;
      this.interactionSource = interactionSource;
      this.cursorBrush = cursorBrush;
      this.decorationBox = decorationBox;
      this.changed = changed;
      this.changed1 = changed1;
      this.changed2 = changed2;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      Composer composer = (Composer)composerArg;
      // Unboxing a null flagsArg would throw NullPointerException.
      int flags = (Integer)flagsArg;
      switch (this.classId) {
         case 0:
            return BasicTextFieldKt.d((String)this.text, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.visualTransformation, this.onTextLayout, this.interactionSource, this.cursorBrush, this.decorationBox, this.changed, this.changed1, this.changed2, composer, flags);
         // Every classId other than 0 reaches this branch, including negative values.
         default:
            return BasicTextFieldKt.l((TextFieldValue)this.text, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.visualTransformation, this.onTextLayout, this.interactionSource, this.cursorBrush, this.decorationBox, this.changed, this.changed1, this.changed2, composer, flags);
      }
   }
}
