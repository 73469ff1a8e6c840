/*
 * Supplies a value with no arguments, chosen by kind from thirty fixed sources. Most are static
 * getters in Compose animation, gesture and date-range-picker files or in the app's detail screen,
 * drag inspector and floating nav bar files. Two cases return fields instead, and one creates a
 * new Handler. Apart from that Handler, each case returns whatever its source gives, so this class
 * adds no caching.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.animation.DeferredEnterExitTransitionKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.material3.DateRangePickerKt;

import com.github.tvbox.osc.ui.activity.DetailScreensKt;
import com.github.tvbox.osc.ui.navbar.DragGestureInspectorKt;
import com.github.tvbox.osc.ui.navbar.FloatingNavBarKt;

import kotlin.jvm.functions.Function0;

public final class ProviderFunction implements Function0 {
    /**
     * Values 0 to 28 select the listed cases. Any other value, negative ones included, returns
     * FloatingNavBarKt.initialNavBarSelection().
     */
    public final int kind;

    public ProviderFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DateRangePickerKt.r();
            case 1:
                return DateRangePickerKt.h();
            case 2:
                return DateRangePickerKt.e();
            case 3:
                return DeferredEnterExitTransitionKt.a();
            case 4:
                return DetailScreensKt.initialDetailState();
            case 5:
                return DetailScreensKt.initialDetailSelection();
            case 6:
                return DetailScreensKt.initialDetailExpansion();
            case 7:
                return DragGestureDetectorKt.k();
            case 8:
                return DragGestureDetectorKt.n();
            case 9:
                return DragGestureDetectorKt.c();
            case 10:
                return DragGestureDetectorKt.b();
            case 11:
                return DragGestureDetectorKt.l();
            case 12:
                return DragGestureDetectorKt.d();
            case 13:
                return DragGestureDetectorKt.s();
            case 14:
                return DragGestureDetectorKt.f();
            case 15:
                return DragGestureDetectorKt.e();
            case 16:
                return DragGestureDetectorKt.h();
            case 17:
                return DragGestureDetectorKt.a();
            case 18:
                return DragGestureInspectorKt.alwaysEnabled();
            case 19:
                return DragGestureInspectorKt.returnUnitDefault();
            case 20:
                // Cases 20 and 21 read static fields rather than calling a method, so each call
                // returns the field's current value.
                return Highlight.Default;
            case 21:
                return ProvidedValues.defaultValue;
            case 22:
                // Creates a new Handler on every call. Binding it to Looper.getMainLooper() makes
                // work posted to it run on the main thread, whichever thread called invoke.
                return new Handler(Looper.getMainLooper());
            case 23:
                return EnterExitTransitionKt.v();
            case 24:
                return FloatingNavBarKt.initialNavBarState();
            case 25:
                return FloatingNavBarKt.initialNavBarOffset();
            case 26:
                return FloatingNavBarKt.initialNavBarVisibility();
            case 27:
                return FloatingNavBarKt.initialNavBarDragState();
            case 28:
                return FloatingNavBarKt.initialNavBarExpansion();
            default:
                return FloatingNavBarKt.initialNavBarSelection();
        }
    }
}
