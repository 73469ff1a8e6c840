/*
 * A single Function1 class that stands in for thirty separate one-argument callbacks, selected by
 * kind. invoke casts its argument to the type the selected target expects and returns that
 * target's result unchanged. Kinds 0 to 28 each name one target, and any other value falls through
 * to CarouselState.a with a List. The targets are Compose foundation and Material3 helpers plus
 * app functions from the bookshelf page and the UI components.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.CapturedAnimatedVisibilityKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback;
import androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt;
import androidx.compose.foundation.text.BasicSecureTextFieldKt;
import androidx.compose.foundation.text.BasicSecureTextField_androidKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.BottomAppBarState;
import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.ButtonGroupKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.SheetValue;
import androidx.compose.material3.carousel.CarouselKt;
import androidx.compose.material3.carousel.CarouselPagerState;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.material3.internal.BasicEdgeToEdgeDialog_androidKt;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.RulerScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextLayoutResult;

import com.github.tvbox.osc.reader.BookshelfPageKt;
import com.github.tvbox.osc.reader.ReaderStore;
import com.github.tvbox.osc.ui.components.BottomSheetKt;
import com.github.tvbox.osc.ui.components.CapsuleSegmentedButtonKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LambdaDispatcher3 implements Function1 {
    /**
     * Fixed at construction, so a given instance always takes the same branch.
     */
    public final int kind;

    public LambdaDispatcher3(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each kind has to be paired with its argument type; a mismatch fails with
        // ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                return BadgeKt.f((RulerScope) obj);
            case 1:
                return BasicEdgeToEdgeDialog_androidKt.c((SemanticsPropertyReceiver) obj);
            case 2:
                return BasicSecureTextFieldKt.b((SemanticsPropertyReceiver) obj);
            case 3:
                return BasicSecureTextField_androidKt.e((Context) obj);
            case 4:
                return BasicSecureTextField_androidKt.c((Context) obj);
            case 5:
                return BasicTextFieldKt.e((TextLayoutResult) obj);
            case 6:
                return BasicTextFieldKt.v((TextLayoutResult) obj);
            case 7:
                return BasicTextFieldKt.p((TextLayoutResult) obj);
            case 8:
                return BasicTextFieldKt.w((TextLayoutResult) obj);
            case 9:
                // Long and Boolean arguments arrive boxed, because Function1 passes Objects; kinds
                // 9, 17, 18, 23 and 24 rely on this.
                return BasicTextKt.d((Long) obj);
            case 10:
                // Maps a ReaderStore entry to whatever key BookshelfPageKt.getEntryKey returns for
                // it.
                return BookshelfPageKt.getEntryKey((ReaderStore.Entry) obj);
            case 11:
                return BorderKt.b((ContentDrawScope) obj);
            case 12:
                // Kinds 12 and 28 and the default branch take a List argument.
                return BottomAppBarState.Companion.b((List) obj);
            case 13:
                return BottomSheetKt.applyFocusProperties((FocusProperties) obj);
            case 14:
                // Kind 14 receives a Function0 and passes it to BottomSheetKt.invokeAction without
                // running it here.
                return BottomSheetKt.invokeAction((Function0) obj);
            case 15:
                return BottomSheetScaffoldKt.e((SheetValue) obj);
            case 16:
                return BringIntoViewSpec_androidKt.a((CompositionLocalAccessorScope) obj);
            case 17:
                return ButtonGroupKt.d((Long) obj);
            case 18:
                return ButtonGroupKt.a((Long) obj);
            case 19:
                return ButtonKt.p((SemanticsPropertyReceiver) obj);
            case 20:
                return ButtonKt.j((SemanticsPropertyReceiver) obj);
            case 21:
                return CacheDrawScopeDragShadowCallback.a((ContentDrawScope) obj);
            case 22:
                return CapsuleSegmentedButtonKt.applySemantics((SemanticsPropertyReceiver) obj);
            case 23:
                return CapturedAnimatedVisibilityKt.f((Boolean) obj);
            case 24:
                return CapturedAnimatedVisibilityKt.g((Boolean) obj);
            case 25:
                return CarouselKt.b((Placeable.PlacementScope) obj);
            case 26:
                return CarouselKt.d((SemanticsPropertyReceiver) obj);
            case 27:
                return CarouselKt.j((SemanticsPropertyReceiver) obj);
            case 28:
                return CarouselPagerState.g((List) obj);
            // Reached by any kind above 28 and by any negative kind.
            default:
                return CarouselState.a((List) obj);
        }
    }
}
