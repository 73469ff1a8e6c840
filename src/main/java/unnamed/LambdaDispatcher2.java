/*
 * Packs thirty one-argument callbacks, each closing over two values, into one class. The
 * constructor stores the two captured objects and a kind. invoke switches on kind, casts first,
 * second and the call argument to the types that branch expects, and then either delegates to a
 * static helper or runs a short inline body. The inline bodies remove a runnable from a handler,
 * run a stored draw block, swap density around a draw call, add key and value elements to a
 * descriptor, and unlock for an owner. Whoever builds an instance must pair the kind with first
 * and second of matching types.
 */
package unnamed;

import android.content.Context;
import android.hardware.input.InputManager;
import android.view.MotionEvent;

import androidx.collection.MutableScatterSet;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridKt;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItemProvider;
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredLineProvider;
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder;
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridCacheWindowLogicKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureResult;
import androidx.compose.material3.IndicatorLineNode;
import androidx.compose.material3.ListItemKt;
import androidx.compose.material3.PrecisionPointer_androidKt;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.composer.linkbuffer.changelist.Operations;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.input.pointer.PointerInteropFilter;
import androidx.compose.ui.input.pointer.PointerInteropFilter$pointerInputFilter$1;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.viewmodel.ViewModelStoreProvider;
import androidx.lifecycle.viewmodel.compose.RememberViewModelStoreOwnerKt;
import androidx.lifecycle.viewmodel.compose.RememberViewModelStoreProviderKt;

import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.player.state.PlayerActions;
import com.github.tvbox.osc.player.state.PlayerUiState;
import com.github.tvbox.osc.player.state.SelectDialogState;
import com.github.tvbox.osc.player.ui.PlayerBottomBarKt;
import com.github.tvbox.osc.player.ui.PlayerSelectDialogKt;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.LiveScreensKt;
import com.github.tvbox.osc.ui.activity.PartitionListActivityKt;
import com.github.tvbox.osc.ui.music.MusicPlayerScreenKt;
import com.github.tvbox.osc.ui.page.PartitionListVM;
import com.github.tvbox.osc.ui.page.PlaySettingsPageKt;
import com.github.tvbox.osc.ui.page.PreferenceSettingsPageKt;
import com.github.tvbox.osc.ui.page.SettingsViewModel;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Single-argument lambda with two captured values; the body is selected by {@code kind}. */
public final class LambdaDispatcher2 implements Function1 {
    /**
     * Values 0 to 28 select a named case. Anything else runs the default, which expects a
     * ViewModelStoreProvider and a Lifecycle.
     */
    public final int kind;
    /**
     * first and second are kept as Object and cast per kind, so a wrong pairing only shows up as
     * ClassCastException when invoke runs, not at construction.
     */
    public final Object first;
    public final Object second;

    public LambdaDispatcher2(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FontFamilyResolverImpl.c((FontFamilyResolverImpl) this.first, (TypefaceRequest) this.second, (Function1) obj);
            case 1:
                ((CallbackHost) this.first).handler.removeCallbacks((DelayedRunnable) this.second);
                return Unit.INSTANCE;
            case 2:
                return IndicatorLineNode.c((Path) this.first, (IndicatorLineNode) this.second, (ContentDrawScope) obj);
            case 3:
                return InfiniteTransitionKt.b((InfiniteTransition) this.first, (InfiniteTransition.TransitionAnimationState) this.second, (DisposableEffectScope) obj);
            case 4:
                DrawHolder drawHolder = (DrawHolder) this.first;
                ContentDrawScope contentDrawScope = (ContentDrawScope) this.second;
                ((DrawScope) obj).getClass();
                drawHolder.drawResult.block.invoke(contentDrawScope);
                return Unit.INSTANCE;
            case 5:
                Density density = (Density) this.first;
                Function1 function1 = (Function1) this.second;
                DrawScope drawScope = (DrawScope) obj;
                // Saves the draw context's current density so it can be put back once the block
                // finishes.
                Density previousDensity = drawScope.getDrawContext().getDensity();
                // The block runs under the captured density. For example, if the context held
                // density 3.0 and the captured one is 2.0, the block draws at 2.0 and the context
                // reads 3.0 again afterwards.
                drawScope.getDrawContext().setDensity(density);
                try {
                    function1.invoke(drawScope);
                    return Unit.INSTANCE;
                } finally {
                    drawScope.getDrawContext().setDensity(previousDensity);
                }
            case 6:
                return LazyGridKt.c((LazyGridPrefetchStrategy) this.first, (LazyGridState) this.second, (NestedPrefetchScope) obj);
            case 7:
                return LazyGridMeasureKt.c((LazyGridMeasuredLineProvider) this.first, (LazyGridMeasuredItemProvider) this.second, (Integer) obj);
            case 8:
                return ((LazySaveableStateHolder.Companion) null).a((SaveableStateRegistry) this.first, (SaveableStateHolder) this.second, (Map) obj);
            case 9:
                return LazyStaggeredGridCacheWindowLogicKt.a((Function1) this.first, (LazyStaggeredGridMeasureResult) this.second, (LazyLayoutPrefetchState.PrefetchResultScope) obj);
            case 10:
                return ListItemKt.E((Placeable) this.first, (FloatProducer) this.second, (Placeable.PlacementScope) obj);
            case 11:
                return LiveScreensKt.settingsSheetItems((List) this.first, (LivePlayActivity) this.second, (LazyListScope) obj);
            case 12:
                KSerializerRef kSerializerRef = (KSerializerRef) this.first;
                KSerializerRef kSerializerRef2 = (KSerializerRef) this.second;
                DescriptorBuilder descriptorBuilder = (DescriptorBuilder) obj;
                // Null-checks the builder, then adds the key element before the value element,
                // each described by its own serializer's descriptor.
                descriptorBuilder.getClass();
                DescriptorBuilder.addElement(descriptorBuilder, "key", kSerializerRef.getDescriptor());
                DescriptorBuilder.addElement(descriptorBuilder, "value", kSerializerRef2.getDescriptor());
                return Unit.INSTANCE;
            case 13:
                return MusicPlayerScreenKt.onMusicItemSelected((CoroutineScope) this.first, (Function1) this.second, (MusicItem) obj);
            case 14:
                return MusicPlayerScreenKt.onSeekChange((MutableFloatState) this.first, (MutableFloatState) this.second, (Float) obj);
            case 15:
                ((LockState) this.first).unlock(((LockOwner) this.second).owner);
                return Unit.INSTANCE;
            case 16:
                // Cases 16 and 17 have the same shape but expect Operations from two different
                // packages, linkbuffer here and gapbuffer below. The package of first must match
                // the case.
                return Operations.a((Operations) this.first, (String) this.second, obj);
            case 17:
                return androidx.compose.runtime.composer.gapbuffer.changelist.Operations.a((androidx.compose.runtime.composer.gapbuffer.changelist.Operations) this.first, (String) this.second, obj);
            case 18:
                return PartitionListActivityKt.dispatchVideoCardClick((Context) this.first, (PartitionListVM) this.second, (Movie.Video) obj);
            case 19:
                return PlaySettingsPageKt.onPlaySettingSelected((SettingsViewModel) this.first, (MutableState) this.second, (Integer) obj);
            case 20:
                return PlayerBottomBarKt.bottomBarStateItems((PlayerUiState) this.first, (PlayerActions) this.second, (LazyListScope) obj);
            case 21:
                return PlayerBottomBarKt.bottomBarListItems((List) this.first, (PlayerActions) this.second, (LazyListScope) obj);
            case 22:
                return PlayerSelectDialogKt.populateSelectItems((SelectDialogState) this.first, (Function0) this.second, (LazyListScope) obj);
            case 23:
                return PointerInteropFilter$pointerInputFilter$1.b((PointerInteropFilter$pointerInputFilter$1) this.first, (PointerInteropFilter) this.second, (MotionEvent) obj);
            case 24:
                return PrecisionPointer_androidKt.a((InputManager) this.first, (MutableState) this.second, (DisposableEffectScope) obj);
            case 25:
                return PreferenceSettingsPageKt.applyScreenOrientation((SettingsViewModel) this.first, (Context) this.second, (Integer) obj);
            case 26:
                // Two Throwables reach the helper: the captured one as the second argument and the
                // call argument as the third.
                return Recomposer.f((Recomposer) this.first, (Throwable) this.second, (Throwable) obj);
            case 27:
                // The call argument is passed on uncast as a plain Object.
                return Recomposer.b((ControlledComposition) this.first, (MutableScatterSet) this.second, obj);
            case 28:
                // second is passed on uncast, so any object type is accepted as the key value
                // here.
                return RememberViewModelStoreOwnerKt.a((ViewModelStoreProvider) this.first, this.second, (DisposableEffectScope) obj);
            default:
                return RememberViewModelStoreProviderKt.a((ViewModelStoreProvider) this.first, (Lifecycle) this.second, (DisposableEffectScope) obj);
        }
    }
}
