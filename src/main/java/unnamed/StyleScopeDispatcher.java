/*
 * Stateless table of single-argument conversions. The kind fixed at construction picks the
 * function that receives the invoke argument, and that function's return value is passed back
 * unchanged. Kinds 0 to 28 each map to one function, and every other value, negatives included,
 * falls to SaversKt.d.
 */
package unnamed;

import androidx.compose.foundation.content.internal.ReceiveContentDragAndDropNode_androidKt;
import androidx.compose.material3.RadioButtonStyle;
import androidx.compose.material3.RadioButtonStyleScope;
import androidx.compose.material3.RippleKt;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.RootMeasurePolicy;
import androidx.compose.ui.text.SaversKt;
import androidx.room3.RoomRawQuery;
import androidx.savedstate.serialization.SavedStateConfigurationKt;
import androidx.savedstate.serialization.SavedStateConfiguration_androidKt;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.jvm.functions.Function1;

import okio.internal.ResourceFileSystem;
import okio.internal.ZipEntry;

public final class StyleScopeDispatcher implements Function1 {
    public final int kind;

    public StyleScopeDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        // The argument is cast to what the selected function takes: RadioButtonStyleScope for 0 to
        // 3, DragAndDropEvent for 4, ZipEntry for 5, CompositionLocalAccessorScope for 7,
        // SQLiteStatement for 8, Placeable.PlacementScope for 9 and List for 10 and 11. A mismatch
        // throws ClassCastException.
        return switch (this.kind) {
            case 0 -> RadioButtonStyle.Companion.e((RadioButtonStyleScope) item);
            case 1 -> RadioButtonStyle.Companion.c((RadioButtonStyleScope) item);
            case 2 -> RadioButtonStyle.Companion.a((RadioButtonStyleScope) item);
            case 3 -> RadioButtonStyle.Companion.b((RadioButtonStyleScope) item);
            case 4 -> ReceiveContentDragAndDropNode_androidKt.a((DragAndDropEvent) item);
            case 5 -> ResourceFileSystem.a((ZipEntry) item);
            // Kind 6 and kinds 12 onward pass the argument as a plain Object with no cast here, so
            // any type check happens inside the called function.
            case 6 -> RetainedValuesStoreRegistry.a(item);
            case 7 -> RippleKt.b((CompositionLocalAccessorScope) item);
            case 8 -> RoomRawQuery.a((SQLiteStatement) item);
            case 9 -> RootMeasurePolicy.a((Placeable.PlacementScope) item);
            case 10 -> SavedStateConfigurationKt.a((List) item);
            case 11 -> SavedStateConfiguration_androidKt.a((List) item);
            case 12 -> SaverKt.b(item);
            case 13 -> SaversKt.V(item);
            case 14 -> SaversKt.k(item);
            case 15 -> SaversKt.y(item);
            case 16 -> SaversKt.H(item);
            case 17 -> SaversKt.l0(item);
            case 18 -> SaversKt.E(item);
            case 19 -> SaversKt.C(item);
            case 20 -> SaversKt.e0(item);
            case 21 -> SaversKt.x(item);
            case 22 -> SaversKt.M(item);
            case 23 -> SaversKt.z(item);
            case 24 -> SaversKt.h(item);
            case 25 -> SaversKt.d0(item);
            case 26 -> SaversKt.h0(item);
            case 27 -> SaversKt.J(item);
            case 28 -> SaversKt.b(item);
            default -> SaversKt.d(item);
        };
    }
}
