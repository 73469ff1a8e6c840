/*
 * Turns one target object and a variant number into a no-argument Function0 thunk. invoke switches
 * on variant, casts target to the type that case expects, and returns the result of the matching
 * call. The calls cover Compose nodes, activities closing or acting, web socket internals, saved
 * state and serializer descriptors. A variant and a target type must be paired correctly at
 * construction, since a mismatch only shows as a ClassCastException when invoke runs.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.animation.core.SeekableTransitionState;
import androidx.compose.foundation.gestures.Scrollable2DNode;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.internal.PredictiveBackState;
import androidx.compose.material3.ripple.RippleNode;
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper;
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher;
import androidx.compose.ui.input.nestedscroll.NestedScrollNode;
import androidx.compose.ui.layout.OnVisibilityChangedNode;
import androidx.compose.ui.spatial.RectManager;
import androidx.compose.ui.window.PopupLayout;
import androidx.lifecycle.SavedStateHandlesProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

import com.github.tvbox.osc.ui.activity.ParseListActivity;
import com.github.tvbox.osc.ui.activity.PartitionListActivityKt;
import com.github.tvbox.osc.ui.activity.PhpInterfacesActivity;
import com.github.tvbox.osc.ui.activity.PlaySettingsActivity;
import com.github.tvbox.osc.ui.activity.PluginCenterActivity;
import com.github.tvbox.osc.ui.activity.PreferenceSettingsActivity;
import com.github.tvbox.osc.ui.activity.PreloadSettingsActivity;
import com.github.tvbox.osc.ui.activity.SearchActivityKt;
import com.github.tvbox.osc.ui.music.MusicPlayerScreenKt;
import com.github.tvbox.osc.ui.music.MusicPlayerState;
import com.github.tvbox.osc.ui.page.PartitionListVM;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketWriter;

import okio.internal.ResourceFileSystem;

public final class ThunkDispatcher implements Function0 {

    /**
     * Explicit cases run from 0 to 28. Every other value falls to the default branch, which
     * expects an ArrayList of KType.
     */
    public final int variant;
    public final Object target;

    public ThunkDispatcher(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Read once so that each case casts the same reference.
        Object target = this.target;
        switch (this.variant) {
            case 0:
                return MusicPlayerScreenKt.onPlayerStateEvent((MusicPlayerState) target);
            case 1:
                return NestedScrollDispatcher.a((NestedScrollDispatcher) target);
            case 2:
                return NestedScrollNode.c((NestedScrollNode) target);
            case 3:
                // Reads the lazily held value through the holder's scope, so the first call may
                // compute it. The result is cast to StateValue.
                return (StateValue) ((ScopeHolder) target).scope.lazyValue.getValue();
            case 4:
                ValueHolder valueHolder = (ValueHolder) target;
                // Builds an OBJECT-kind descriptor named "kotlin.Unit" with no type arguments. It
                // attaches a FunctionDispatcher with code 22 that wraps the holder.
                return HtmlEscaper.buildDescriptor("kotlin.Unit", KindConstants.OBJECT, new TypeArgument[0], new FunctionDispatcher(valueHolder, 22));
            case 5:
                return OnBackPressedDispatcher.a((OnBackPressedDispatcher) target);
            case 6:
                return OnVisibilityChangedNode.c((OnVisibilityChangedNode) target);
            case 7:
                // Cases 7, 9, 10, 11, 14, 15 and 25 pass an activity, or the partition view model
                // in case 8, to a static screen action and return its result.
                return ParseListActivity.finishActivity((ParseListActivity) target);
            case 8:
                return PartitionListActivityKt.onViewModelAction((PartitionListVM) target);
            case 9:
                return PhpInterfacesActivity.closeScreen((PhpInterfacesActivity) target);
            case 10:
                return PlaySettingsActivity.onScreenAction((PlaySettingsActivity) target);
            case 11:
                return PluginCenterActivity.closeScreen((PluginCenterActivity) target);
            case 12:
                InterfaceSerializer interfaceSerializer = (InterfaceSerializer) target;
                // Builds a POLYMORPHIC descriptor with no type arguments and a FunctionDispatcher
                // with code 28 wrapping the serializer. It then pairs that descriptor with the
                // serializer's base class.
                DescriptorWrapper descriptor = HtmlEscaper.buildDescriptor("kotlinx.serialization.Polymorphic", SerializerConstants.POLYMORPHIC, new TypeArgument[0], new FunctionDispatcher(interfaceSerializer, 28));
                KClass baseClass = interfaceSerializer.baseClass;
                baseClass.getClass();
                return new PolymorphicSerializerImpl(descriptor, baseClass);
            case 13:
                return PopupLayout.h((PopupLayout) target);
            case 14:
                return PreferenceSettingsActivity.onScreenAction((PreferenceSettingsActivity) target);
            case 15:
                return PreloadSettingsActivity.closeScreen((PreloadSettingsActivity) target);
            case 16:
                return RealWebSocket.b((RealWebSocket) target);
            case 17:
                // This case expects a WebSocketWriter rather than a RealWebSocket, even though the
                // method belongs to RealWebSocket.
                return RealWebSocket.a((WebSocketWriter) target);
            case 18:
                return RectManager.a((RectManager) target);
            case 19:
                return ResourceFileSystem.b((ResourceFileSystem) target);
            case 20:
                return RippleNode.BorderLogicLayerDelegate.a((RippleNode.BorderLogicLayerDelegate) target);
            case 21:
                return SaveableStateRegistryWrapper.a((SaveableStateRegistryWrapper) target);
            case 22:
                return SavedStateHandlesProvider.a((ViewModelStoreOwner) target);
            case 23:
                return ((SavedStateRegistryController.Companion) null).a((SavedStateRegistryOwner) target);
            case 24:
                return Scrollable2DNode.f((Scrollable2DNode) target);
            case 25:
                return SearchActivityKt.finishActivity((Activity) target);
            case 26:
                return SearchBarKt.e0((PredictiveBackState) target);
            case 27:
                return SeekableTransitionState.a((SeekableTransitionState) target);
            case 28:
                DescriptorWrapper descriptorWrapper = (DescriptorWrapper) target;
                // Passes the wrapper together with its own parameters, so the result depends only
                // on that one object.
                return HtmlEscaper.compute(descriptorWrapper, descriptorWrapper.parameters);
            default:
                // Returns the classifier of the first KType in the list. An empty list throws
                // IndexOutOfBoundsException.
                return ((KType) ((ArrayList) target).get(0)).getClassifier();
        }
    }
}
