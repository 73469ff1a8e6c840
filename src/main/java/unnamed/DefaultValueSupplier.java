/*
 * Supplies default or initial values on demand: each instance remembers an id, and invoke returns
 * the value for that id. The sources are singletons, library default factories, the app's state
 * creators and freshly built objects. Most branches call a no-argument static factory, so whether
 * the result is new or shared depends on that factory. Ids 4, 23 and 24 build their results here,
 * and id 23 nests further suppliers of id 4, so one invocation can yield several HTTP client
 * suppliers.
 */
package unnamed;

import androidx.activity.compose.ReportDrawnKt;
import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.material3.PrecisionPointer_androidKt;
import androidx.compose.material3.RippleKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt;
import androidx.compose.ui.graphics.vector.PathComponent;
import androidx.compose.ui.layout.PinnableContainerKt;
import androidx.compose.ui.platform.PlatformTextInputModifierNodeKt;

import com.github.tvbox.osc.player.ui.PlayerSheetsKt;
import com.github.tvbox.osc.reader.NovelReaderScreenKt;
import com.github.tvbox.osc.ui.activity.PartitionListActivityKt;
import com.github.tvbox.osc.ui.page.PluginCenterPageKt;
import com.github.tvbox.osc.util.PlaybackProgress;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import okhttp3.OkHttpClient;
import okhttp3.internal.dns.RealDnsCache;

public final class DefaultValueSupplier implements Function0 {
    /**
     * Chooses what invoke builds; any id without its own case, including negatives and 29 upward,
     * falls to the default branch.
     */
    public final int id;

    public DefaultValueSupplier(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Ids 0 and 1 return shared INSTANCE singletons, so every invocation yields the
                // same object.
                return DefaultSettings.INSTANCE;
            case 1:
                return EmptyCache.INSTANCE;
            case 2:
                return NovelReaderScreenKt.createReaderState();
            case 3:
                return NovelReaderScreenKt.createReaderSettingsState();
            case 4:
                // A new OkHttpClient is created on each call, so two invocations never share a
                // client or its connection pool.
                OkHttpClient client = new OkHttpClient();
                return new HttpClientHolder2(client);
            case 5:
                return OverscrollConfiguration_androidKt.a();
            case 6:
                return PartitionListActivityKt.createPartitionState();
            case 7:
                return PartitionListActivityKt.createSelectionState();
            case 8:
                return PathComponent.a();
            case 9:
                return PinnableContainerKt.a();
            case 10:
                return PlatformSelectionBehaviors_androidKt.a();
            case 11:
                return PlatformTextInputModifierNodeKt.a();
            case 12:
                return PlaybackProgress.createProgressStore();
            case 13:
                return PlayerSheetsKt.createSheetState();
            case 14:
                return PlayerSheetsKt.createSelectionState();
            case 15:
                return PlayerSheetsKt.createExpandedState();
            case 16:
                return PlayerSheetsKt.createTrackState();
            case 17:
                return PluginCenterPageKt.createPluginState();
            case 18:
                return PluginCenterPageKt.createSearchState();
            case 19:
                return PluginCenterPageKt.createTabState();
            case 20:
                // The boolean is boxed because Function0 returns Object; id 26 does the same.
                return Boolean.valueOf(PrecisionPointer_androidKt.b());
            case 21:
                return PullToRefreshKt.c();
            case 22:
                return RealDnsCache.a();
            case 23:
                // The registry is sorted with comparator variant 2, but only the sorted list's
                // size decides the result. Each position adds a pair of a new LazyFactoryEntry,
                // wrapping its own id-4 supplier, and the LazyPluginType class. With three
                // registry entries the list holds three such pairs, each with a separate supplier.
                List sortedWith = CollectionsKt.sortedWith((List) PluginRegistry.entries.getValue(), new ComparatorSwitch(2));
                ArrayList arrayList = new ArrayList();
                int size = sortedWith.size();
                for (int i2 = 0; i2 < size; i2++) {
                    LazyFactoryEntry entry = new LazyFactoryEntry(new DefaultValueSupplier(4));
                    KClass pluginClass = Reflection.getOrCreateKotlinClass(LazyPluginType.class);
                    Pair pair = pluginClass == null ? null : TuplesKt.to(entry, pluginClass);
                    if (pair != null) {
                        arrayList.add(pair);
                    }
                }
                return arrayList;
            case 24:
                // An empty extra registry yields a new empty ArrayList, never a shared instance.
                List sortedWith2 = CollectionsKt.sortedWith((List) PluginRegistry.extraEntries.getValue(), new ComparatorSwitch(3));
                ArrayList arrayList2 = new ArrayList();
                // a non-empty list is treated as a type error
                if (sortedWith2.size() > 0) {
                    throw new ClassCastException();
                }
                return arrayList2;
            case 25:
                return ReceiveContentConfigurationKt.a();
            case 26:
                return Boolean.valueOf(ReportDrawnKt.e());
            case 27:
                return RetainedValuesStoreRegistryKt.a();
            case 28:
                return RippleKt.a();
            default:
                return RippleThemeKt.a();
        }
    }
}
