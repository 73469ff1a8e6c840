/*
 * Packs thirty single-argument functions into one Function1 class. The selector, fixed at
 * construction, picks a branch. That branch casts the argument to the type its target expects and
 * returns the target's result. The selector is the only state, so two instances with the same
 * selector behave the same.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.foundation.gestures.Draggable2DElement;
import androidx.compose.foundation.gestures.Draggable2DKt;
import androidx.compose.foundation.gestures.DraggableElement;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DateRangeInputKt;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerType;
import androidx.compose.ui.platform.DisposableSaveableStateRegistry_androidKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.Velocity;
import androidx.window.embedding.EmbeddingBackend;

import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.download.DownloadManager;
import com.github.tvbox.osc.ui.activity.DetailScreensKt;
import com.github.tvbox.osc.ui.navbar.DragGestureInspectorKt;
import com.github.tvbox.osc.ui.page.DownloadPageKt;

import java.net.InetAddress;

import kotlin.jvm.functions.Function1;

import okhttp3.Dns;

public final class DispatchLambda implements Function1 {
    /**
     * Cases 0 to 28 are listed one by one. Any other value goes to the default branch.
     */
    public final int selector;

    public DispatchLambda(int selector) {
        this.selector = selector;
    }

    /**
     * Each branch does its own cast. An argument of the wrong type for the chosen branch throws
     * ClassCastException when invoke is called, not at construction.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            // Selectors 0 to 5 all expect a SemanticsPropertyReceiver.
            case 0:
                return DatePickerKt.a((SemanticsPropertyReceiver) obj);
            case 1:
                return DatePickerKt.l((SemanticsPropertyReceiver) obj);
            case 2:
                return DateRangeInputKt.a((SemanticsPropertyReceiver) obj);
            case 3:
                return DateRangeInputKt.f((SemanticsPropertyReceiver) obj);
            case 4:
                return DateRangePickerKt.k((SemanticsPropertyReceiver) obj);
            case 5:
                return DateRangePickerKt.i((SemanticsPropertyReceiver) obj);
            case 6:
                // Selectors 6 and 7 reach detail-screen helpers and take an
                // AnimatedContentTransitionScope and a Movie.Video, in that order.
                return DetailScreensKt.contentTransition((AnimatedContentTransitionScope) obj);
            case 7:
                return DetailScreensKt.videoKey((Movie.Video) obj);
            case 8:
                // Only this branch passes the argument on without a cast, so a value of any type
                // reaches the target.
                return DisposableSaveableStateRegistry_androidKt.b(obj);
            case 9:
                return Dns.Record.ServiceMetadata.a((InetAddress) obj);
            case 10:
                return DownloadPageKt.vodIdKey((DownloadManager.VodGroup) obj);
            case 11:
                // Selectors 11–14 and 19 take an Offset, and 15–17 take a PointerInputChange. A
                // mix-up between these groups fails only at invoke time.
                return DragGestureDetectorKt.r((Offset) obj);
            case 12:
                return DragGestureDetectorKt.q((Offset) obj);
            case 13:
                return DragGestureDetectorKt.g((Offset) obj);
            case 14:
                return DragGestureDetectorKt.j((Offset) obj);
            case 15:
                return DragGestureDetectorKt.m((PointerInputChange) obj);
            case 16:
                return DragGestureInspectorKt.ignoreDragStartChange((PointerInputChange) obj);
            case 17:
                return DragGestureInspectorKt.ignoreDragEndChange((PointerInputChange) obj);
            case 18:
                // Selectors 18 and 21 both take a PointerType, but they go to different element
                // classes.
                return Draggable2DElement.a((PointerType) obj);
            case 19:
                return Draggable2DKt.a((Offset) obj);
            case 20:
                return Draggable2DKt.c((Velocity) obj);
            case 21:
                return DraggableElement.a((PointerType) obj);
            case 22:
                return DrawerState.a((DrawerValue) obj);
            case 23:
                // The boxed Float is handed over as is, with no unboxing here.
                return DrawerState.c((Float) obj);
            case 24:
                // This is the only branch that ignores its argument; it always returns a boxed
                // 50.0.
                return Double.valueOf(50.0d);
            case 25:
                // Selectors 25 and 26 pass the same EmbeddingBackend to two different companion
                // functions.
                return EmbeddingBackend.Companion.b((EmbeddingBackend) obj);
            case 26:
                return EmbeddingBackend.Companion.a((EmbeddingBackend) obj);
            case 27:
                return EnterExitTransitionKt.x((Integer) obj);
            case 28:
                return EnterExitTransitionKt.t((IntSize) obj);
            // This branch covers selector 29 and any value outside 0–28, and it expects an
            // Integer.
            default:
                return EnterExitTransitionKt.D((Integer) obj);
        }
    }
}
