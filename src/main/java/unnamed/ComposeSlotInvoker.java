/*
 * Wraps a stored two-argument function in another Function2 whose invoke sends the call to one of
 * 22 static targets chosen by mode. Each target gets the stored function together with both call
 * arguments. Modes 0 to 3 treat the arguments as two strings for config add, edit, save and
 * confirm callbacks. Modes 8 and 10 pass a SaverScope and an uncast value to the list and map
 * saver helpers. All other modes treat the arguments as a Composer and a boxed int.
 */
package unnamed;

import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MenuKt;
import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.TabKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.ListSaverKt;
import androidx.compose.runtime.saveable.MapSaverKt;
import androidx.compose.runtime.saveable.SaverScope;

import com.github.tvbox.osc.ui.activity.ConfigManageActivity;
import com.github.tvbox.osc.ui.activity.LiveScreensKt;
import com.github.tvbox.osc.ui.components.EdgeToEdgeTopBarKt;
import com.github.tvbox.osc.ui.page.ConfigManagePageKt;

import kotlin.jvm.functions.Function2;

public final class ComposeSlotInvoker implements Function2 {
    public final int mode;
    /**
     * Handed to whichever branch the mode picks; this class only passes it along and never calls
     * it.
     */
    public final Function2 content;

    public ComposeSlotInvoker(int mode, Function2 function2) {
        this.mode = mode;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Function2 function2 = this.content;
        // The casts follow the mode, so a caller must pass matching argument types; e.g. mode 5
        // with a String first argument throws ClassCastException. A null second argument in a
        // Composer branch throws NullPointerException when unboxed. Any mode above 20, or any
        // negative mode, reaches TextFieldImplKt.y.
        switch (mode) {
            case 0:
                return ConfigManageActivity.onAddConfig(function2, (String) obj, (String) obj2);
            case 1:
                return ConfigManageActivity.onEditConfig(function2, (String) obj, (String) obj2);
            case 2:
                return ConfigManagePageKt.onSaveConfig(function2, (String) obj, (String) obj2);
            case 3:
                return ConfigManagePageKt.onConfirmConfig(function2, (String) obj, (String) obj2);
            case 4:
                return DatePickerKt.w0((Composer) obj, ((Integer) obj2).intValue(), function2);
            case 5:
                return EdgeToEdgeTopBarKt.renderNavigationSlot((Composer) obj, ((Integer) obj2).intValue(), function2);
            case 6:
                return IconButtonKt.n((Composer) obj, ((Integer) obj2).intValue(), function2);
            case 7:
                return IconButtonKt.z((Composer) obj, ((Integer) obj2).intValue(), function2);
            case 8:
                // The saver branches pass the second argument through without a cast, so any value
                // type reaches ListSaverKt.a and, in mode 10, MapSaverKt.b.
                return ListSaverKt.a(function2, (SaverScope) obj, obj2);
            case 9:
                return LiveScreensKt.playerCornerButtonContent((Composer) obj, ((Integer) obj2).intValue(), function2);
            case 10:
                return MapSaverKt.b(function2, (SaverScope) obj, obj2);
            case 11:
                return MenuKt.k((Composer) obj, ((Integer) obj2).intValue(), function2);
            case 12:
                return MenuKt.x((Composer) obj, ((Integer) obj2).intValue(), function2);
            case 13:
                return MenuKt.I((Composer) obj, ((Integer) obj2).intValue(), function2);
            case 14:
                return SearchBarDefaults.w((Composer) obj, ((Integer) obj2).intValue(), function2);
            case 15:
                return SearchBarDefaults.o((Composer) obj, ((Integer) obj2).intValue(), function2);
            case 16:
                return SearchBarDefaults.y((Composer) obj, ((Integer) obj2).intValue(), function2);
            case 17:
                return SearchBarDefaults.t((Composer) obj, ((Integer) obj2).intValue(), function2);
            case 18:
                return SearchBarDefaults.v((Composer) obj, ((Integer) obj2).intValue(), function2);
            case 19:
                return SearchBarDefaults.n((Composer) obj, ((Integer) obj2).intValue(), function2);
            case 20:
                return TabKt.g((Composer) obj, ((Integer) obj2).intValue(), function2);
            default:
                return TextFieldImplKt.y((Composer) obj, ((Integer) obj2).intValue(), function2);
        }
    }
}
