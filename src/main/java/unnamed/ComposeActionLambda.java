/*
 * Binds six captured values to one of three callbacks so each can be run later with a single
 * runtime argument. kind 0 hands a semantics receiver to BottomSheetScaffoldKt.l. kind 1 hands
 * layout coordinates to CoreTextFieldKt.g. Any other value forwards a saved service config to
 * PluginCenterPageKt.onServiceConfigSaved. All fields are typed Object, so mismatched values only
 * fail with ClassCastException once invoke runs.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;

import com.github.tvbox.osc.plugin.ServiceManager;
import com.github.tvbox.osc.ui.page.PluginCenterPageKt;

import kotlin.jvm.functions.Function1;

public final class ComposeActionLambda implements Function1 {
    public final int kind;
    public final Object state;
    public final boolean flag;
    public final Object source;
    public final Object manager;
    public final Object value;
    public final Object mapper;

    /**
     * Fixes kind 2 and stores each value in the field that the default branch casts it from, so
     * the config-saved target receives the values in its own parameter order.
     */
    public ComposeActionLambda(ComposeFunction composeFunction, MutableState mutableState, boolean z, Context context, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 2;
        this.mapper = composeFunction;
        this.state = mutableState;
        this.flag = z;
        this.source = context;
        this.manager = mutableState2;
        this.value = mutableState3;
    }

    /**
     * Used for kinds 0 and 1. For kind 0, obj2 to obj4 must be Strings and obj5 a ComposeFunction.
     * For kind 1, they must be WindowInfo, TextFieldSelectionManager, TextFieldValue and
     * OffsetMapping, matching the casts in invoke.
     */
    public ComposeActionLambda(Object obj, boolean z, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.state = obj;
        this.flag = z;
        this.source = obj2;
        this.manager = obj3;
        this.value = obj4;
        this.mapper = obj5;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return BottomSheetScaffoldKt.l((SheetState) this.state, this.flag, (String) this.source, (String) this.manager, (String) this.value, (ComposeFunction) this.mapper, (SemanticsPropertyReceiver) obj);
            case 1:
                return CoreTextFieldKt.g((LegacyTextFieldState) this.state, this.flag, (WindowInfo) this.source, (TextFieldSelectionManager) this.manager, (TextFieldValue) this.value, (OffsetMapping) this.mapper, (LayoutCoordinates) obj);
            default:
                return PluginCenterPageKt.onServiceConfigSaved((ComposeFunction) this.mapper, (MutableState) this.state, this.flag, (Context) this.source, (MutableState) this.manager, (MutableState) this.value, (ServiceManager.ServiceConfig) obj);
        }
    }
}
