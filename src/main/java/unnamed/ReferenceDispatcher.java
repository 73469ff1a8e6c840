/*
 * One Function1 class stands in for many single-argument lambdas: the constructor's kind picks a
 * static target, and invoke casts the argument where the target needs a type, forwards it and
 * returns the result. No state besides the kind is held. Kinds 0 to 28 have their own cases, and
 * any other value reaches the AnimatedContentKt default.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.foundation.AndroidExternalSurface_androidKt;
import androidx.compose.foundation.gestures.AbstractScrollableNodeKt;
import androidx.compose.foundation.gestures.AnchoredDraggableDefaults;
import androidx.compose.foundation.gestures.AnchoredDraggableKt;
import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt;
import androidx.compose.material3.internal.AccessibilityUtilKt;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.input.pointer.PointerType;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;
import androidx.compose.ui.platform.AndroidComposeView_androidKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.input.PlatformTextInputService;
import androidx.compose.ui.viewinterop.AndroidViewHolder;
import androidx.compose.ui.viewinterop.AndroidViewHolder$layoutNode$1$5;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.AndroidPopup_androidKt;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function1;

public final class ReferenceDispatcher implements Function1 {
    public final int kind;

    public ReferenceDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 7 take a PointerType, and kind 1 takes a Lifecycle.Event.
                return AbstractScrollableNodeKt.a((PointerType) value);
            case 1:
                return AccessibilityServiceStateProvider_androidKt.d((Lifecycle.Event) value);
            case 2:
                // Kinds 2, 3, 20, 24 and 26 take a SemanticsPropertyReceiver, the receiver of a
                // semantics block.
                return AccessibilityUtilKt.e((SemanticsPropertyReceiver) value);
            case 3:
                return AccessibilityUtilKt.a((SemanticsPropertyReceiver) value);
            case 4:
                // Kind 4 takes a Float and kind 8 an Integer; a value of the other boxed type
                // fails the cast.
                return AnchoredDraggableDefaults.a((Float) value);
            case 5:
                // Kinds 5, 6 and 9 to 13 pass the argument without a cast, so no type check
                // happens in this class for them.
                return AnchoredDraggableKt.c(value);
            case 6:
                return AnchoredDraggableKt.e(value);
            case 7:
                return AnchoredDraggableKt.b((PointerType) value);
            case 8:
                return AnchoredDraggableKt.a((Integer) value);
            case 9:
                return AnchoredDraggableState.c(value);
            case 10:
                return AnchoredDraggableState.b(value);
            case 11:
                return ((AnchoredDraggableState.Companion) null).f(value);
            case 12:
                return ((AnchoredDraggableState.Companion) null).e(value);
            case 13:
                return ((AnchoredDraggableState.Companion) null).c(value);
            case 14:
                // Kinds 14 to 16 take a FocusTargetNode, a SemanticsNode and a
                // PlatformTextInputService respectively; kind 19 also takes a SemanticsNode.
                return AndroidComposeView.j((FocusTargetNode) value);
            case 15:
                return AndroidComposeViewAccessibilityDelegateCompat.c((SemanticsNode) value);
            case 16:
                return AndroidComposeView_androidKt.b((PlatformTextInputService) value);
            case 17:
                // Kinds 17 and 18 take a CompositionLocalAccessorScope, the scope in which a
                // computed composition local default is evaluated.
                return AndroidCompositionLocals_androidKt.a((CompositionLocalAccessorScope) value);
            case 18:
                return AndroidCompositionLocals_androidKt.c((CompositionLocalAccessorScope) value);
            case 19:
                return AndroidContentCaptureManager.d((SemanticsNode) value);
            case 20:
                return AndroidDialog_androidKt.c((SemanticsPropertyReceiver) value);
            case 21:
                // Kinds 21 to 23 take a SurfaceView, a Context and a TextureView respectively; a
                // lone Context is the input shape of a view factory.
                return AndroidExternalSurface_androidKt.f((SurfaceView) value);
            case 22:
                return AndroidExternalSurface_androidKt.c((Context) value);
            case 23:
                return AndroidExternalSurface_androidKt.a((TextureView) value);
            case 24:
                return AndroidPopup_androidKt.j((SemanticsPropertyReceiver) value);
            case 25:
                // Kind 25 takes an AndroidViewHolder and kind 28 takes a plain View.
                return AndroidViewHolder.p((AndroidViewHolder) value);
            case 26:
                return AndroidViewHolder.j((SemanticsPropertyReceiver) value);
            case 27:
                // Kind 27 takes the PlacementScope that a layout's placement block receives.
                return AndroidViewHolder$layoutNode$1$5.a((Placeable.PlacementScope) value);
            case 28:
                return AndroidView_androidKt.c((View) value);
            default:
                // Kind 29 and every value outside 0 to 28 land here and cast to
                // AnimatedContentTransitionScope.
                return AnimatedContentKt.d((AnimatedContentTransitionScope) value);
        }
    }
}
