/*
 * Runnable that stores one deferred call in five object slots plus a boolean and runs it later.
 * Each constructor fixes taskKind and fills the slots in its own layout, and run casts them back
 * according to that kind. Kind 0 calls a text helper with style, direction, text, density and font
 * resolver. Kinds 1 and 2 pass the flag first to the cast sheet's device and general result
 * handlers.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.github.tvbox.osc.dlna.CastDevice;
import com.github.tvbox.osc.player.state.CastSheetState;
import com.github.tvbox.osc.player.ui.CastSheetKt$CastSheet$castToDevice$1$1$1;
import com.github.tvbox.osc.player.ui.CastSheetKt$CastSheet$castToDevice$1$1$2;

import kotlin.jvm.functions.Function0;

public final class TaskRunnable
implements Runnable {
    /**
     * Set only by the constructors, to 0, 1 or 2, and it decides how run reads every slot.
     */
    public final int taskKind;
    /**
     * The slot names follow the kind 0 layout. Kind 1 stores a Context here and kind 2 stores a
     * String.
     */
    public final Object textArg;
    /**
     * Holds the Density for kind 0 and the Function0 callback for kinds 1 and 2.
     */
    public final Object densityArg;
    /**
     * Holds the font resolver for kind 0 and the MutableState for kinds 1 and 2.
     */
    public final Object resolverArg;
    public final boolean flag;
    /**
     * Holds the TextStyle for kind 0, the CastDevice for kind 1 and the CastSheetState for kind 2.
     */
    public final Object styleArg;
    /**
     * Holds the LayoutDirection for kind 0, the CastSheetState for kind 1 and the Context for kind
     * 2.
     */
    public final Object directionArg;

    public TaskRunnable(TextStyle textStyle, LayoutDirection layoutDirection, String string, Density density, FontFamily.Resolver resolver, boolean bl) {
        this.taskKind = 0;
        this.styleArg = textStyle;
        this.directionArg = layoutDirection;
        this.textArg = string;
        this.densityArg = density;
        this.resolverArg = resolver;
        this.flag = bl;
    }

    @Override
    public final void run() {
        switch (this.taskKind) {
            case 0: {
                BasicText_androidKt.c((TextStyle)this.styleArg, (LayoutDirection)this.directionArg, (String)this.textArg, (Density)this.densityArg, (FontFamily.Resolver)this.resolverArg, this.flag);
                return;
            }
            case 1: {
                CastDevice castDevice = (CastDevice)this.styleArg;
                CastSheetState castSheetState = (CastSheetState)this.directionArg;
                Context context = (Context)this.textArg;
                Function0 function0 = (Function0)this.densityArg;
                MutableState mutableState = (MutableState)this.resolverArg;
                CastSheetKt$CastSheet$castToDevice$1$1$1.onDeviceCastResult(this.flag, castDevice, castSheetState, context, function0, mutableState);
                return;
            }
        }
        // Reached only for kind 2, since the constructors set no value other than 0, 1 or 2. The
        // slots are read back in the order that kind 2's constructor filled them.
        CastSheetState castSheetState = (CastSheetState)this.styleArg;
        Context context = (Context)this.directionArg;
        Function0 function0 = (Function0)this.densityArg;
        String string = (String)this.textArg;
        MutableState mutableState = (MutableState)this.resolverArg;
        CastSheetKt$CastSheet$castToDevice$1$1$2.onCastResult(this.flag, castSheetState, context, function0, string, mutableState);
    }

    /**
     * Kind 1 layout: the device goes in styleArg, the sheet state in directionArg, the Context in
     * textArg, the callback in densityArg and the state in resolverArg.
     */
    public TaskRunnable(boolean bl, CastDevice castDevice, CastSheetState castSheetState, Context context, Function0 function0, MutableState mutableState) {
        this.taskKind = 1;
        this.flag = bl;
        this.styleArg = castDevice;
        this.directionArg = castSheetState;
        this.textArg = context;
        this.densityArg = function0;
        this.resolverArg = mutableState;
    }

    /**
     * Kind 2 layout: the sheet state goes in styleArg, the Context in directionArg, the callback
     * in densityArg, the String in textArg and the state in resolverArg. run reverses this mapping
     * exactly.
     */
    public TaskRunnable(boolean bl, CastSheetState castSheetState, Context context, Function0 function0, String string, MutableState mutableState) {
        this.taskKind = 2;
        this.flag = bl;
        this.styleArg = castSheetState;
        this.directionArg = context;
        this.densityArg = function0;
        this.textArg = string;
        this.resolverArg = mutableState;
    }
}
