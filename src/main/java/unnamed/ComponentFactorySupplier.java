/*
 * Turns one captured object into a zero-argument Kotlin function. invoke picks one of 30 actions
 * by kind, casts the captured target to the type that action expects, and returns what the action
 * produces. Most kinds forward the target to a static helper. Kind 5 calls handle() on an
 * ActionHandler and returns Unit, kind 6 wraps a SourceHolder in a new SourceWrapper, and kind 16
 * builds a memory cache sized from a Context held in a ContextHolder. Kinds 0 to 28 are tested one
 * at a time in nested ifs, and any other value, whether 29, higher or negative, falls to
 * MpvSheetsKt.invokeOpenFull.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.SharedMutableTransformState;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DropdownMenuPopupPositionProvider;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.material3.ExposedDropdownMenuPositionProvider;
import androidx.compose.material3.MenuKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.focus.FocusTransactionsKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.modifier.ModifierLocalManager;
import androidx.compose.ui.platform.LifecycleRetainedValuesStoreOwner;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.input.InputMethodManagerImpl;
import androidx.core.content.ContextCompat;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.window.embedding.ExtensionEmbeddingBackend;

import com.github.tvbox.osc.download.DownloadManager;
import com.github.tvbox.osc.download.DownloadTask;
import com.github.tvbox.osc.player.mpv.MpvConfigStore;
import com.github.tvbox.osc.player.state.KernelSettingSheetState;
import com.github.tvbox.osc.player.state.MpvSettingSheetState;
import com.github.tvbox.osc.player.ui.KernelSheetsKt;
import com.github.tvbox.osc.player.ui.MpvSheetsKt;
import com.github.tvbox.osc.ui.activity.DownloadSheetKt;
import com.github.tvbox.osc.ui.activity.KernelSettingsActivity;
import com.github.tvbox.osc.ui.activity.MpvConfigActivity;
import com.github.tvbox.osc.ui.activity.MpvSettingsActivity;
import com.github.tvbox.osc.ui.components.GlassTopBarKt;
import com.github.tvbox.osc.ui.page.DownloadPageKt;
import com.github.tvbox.osc.ui.page.DownloadViewModel;
import com.github.tvbox.osc.ui.page.HomePageKt;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.Http2Connection;

/** Zero-argument callbacks over a single captured value; {@code kind} selects the target. */
public final class ComponentFactorySupplier implements Function0 {
    /**
     * Fixed at construction, it alone decides which branch runs. The target must then be of that
     * branch's type, or the cast throws ClassCastException.
     */
    public final int kind;
    /**
     * Held as Object and cast on every invoke. For kind 16 it must be a ContextHolder whose value
     * field holds a Context, or the cast there fails.
     */
    public final Object target;

    /**
     * The target comes first and kind comes last, the reverse of the field order.
     */
    public ComponentFactorySupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each nested test removes one kind, so the innermost return handles whatever is left.
        // Example: kind 27 fails the tests for 0 through 26, then fails the test against 27, and
        // returns MpvSettingsActivity.finishActivity(target).
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                if (i != 6) {
                                    if (i != 7) {
                                        if (i != 8) {
                                            if (i != 9) {
                                                if (i != 10) {
                                                    if (i != 11) {
                                                        if (i != 12) {
                                                            if (i != 13) {
                                                                if (i != 14) {
                                                                    if (i != 15) {
                                                                        if (i != 16) {
                                                                            if (i != 17) {
                                                                                if (i != 18) {
                                                                                    if (i != 19) {
                                                                                        if (i != 20) {
                                                                                            if (i != 21) {
                                                                                                if (i != 22) {
                                                                                                    if (i != 23) {
                                                                                                        if (i != 24) {
                                                                                                            if (i != 25) {
                                                                                                                if (i != 26) {
                                                                                                                    if (i != 27) {
                                                                                                                        if (i != 28) {
                                                                                                                            // Reached for any kind not in 0 to 28.
                                                                                                                            return MpvSheetsKt.invokeOpenFull((MpvSettingSheetState) this.target);
                                                                                                                        }
                                                                                                                        // Kind 28 passes a custom button from
                                                                                                                        // MpvConfigStore.
                                                                                                                        return MpvSheetsKt.triggerShortPress((MpvConfigStore.CustomButton) this.target);
                                                                                                                    }
                                                                                                                    // Kinds 27, 26 and 19 each pass their own activity
                                                                                                                    // instance to that activity class's static
                                                                                                                    // finishActivity.
                                                                                                                    return MpvSettingsActivity.finishActivity((MpvSettingsActivity) this.target);
                                                                                                                }
                                                                                                                return MpvConfigActivity.finishActivity((MpvConfigActivity) this.target);
                                                                                                            }
                                                                                                            return ModifierLocalManager.a((ModifierLocalManager) this.target);
                                                                                                        }
                                                                                                        return ModalBottomSheetKt.d((SheetState) this.target);
                                                                                                    }
                                                                                                    // Kinds 21 to 25 forward a text input request, a
                                                                                                    // retained values entry, a dropdown position
                                                                                                    // provider, a sheet state or a modifier local
                                                                                                    // manager as the only argument to their static
                                                                                                    // helpers.
                                                                                                    return MenuKt.Q((DropdownMenuPopupPositionProvider) this.target);
                                                                                                }
                                                                                                return LifecycleRetainedValuesStoreOwner.RetainedValuesStoreEntry.a((LifecycleRetainedValuesStoreOwner.RetainedValuesStoreEntry) this.target);
                                                                                            }
                                                                                            return LegacyTextInputMethodRequest.a((LegacyTextInputMethodRequest) this.target);
                                                                                        }
                                                                                        // Kind 20 hands the kernel sheet state to
                                                                                        // KernelSheetsKt.openFullSettings.
                                                                                        return KernelSheetsKt.openFullSettings((KernelSettingSheetState) this.target);
                                                                                    }
                                                                                    return KernelSettingsActivity.finishActivity((KernelSettingsActivity) this.target);
                                                                                }
                                                                                // Kind 18 uses the foundation text input
                                                                                // InputMethodManagerImpl. It is written with its
                                                                                // full name because kind 17 below uses the class of
                                                                                // the same simple name imported from
                                                                                // androidx.compose.ui.text.input.
                                                                                return androidx.compose.foundation.text.input.internal.InputMethodManagerImpl.a((androidx.compose.foundation.text.input.internal.InputMethodManagerImpl) this.target);
                                                                            }
                                                                            // Kind 17.
                                                                            return InputMethodManagerImpl.a((InputMethodManagerImpl) this.target);
                                                                        }
                                                                        // Memory cache sized as a share of the app's memory class: 0.15 on low-RAM devices, else 0.2.
                                                                        Context context = (Context) ((ContextHolder) this.target).value;
                                                                        // Kind 16 starts with this share as its default
                                                                        // value.
                                                                        double d = 0.2d;
                                                                        try {
                                                                            Object systemService = ContextCompat.getSystemService(context, ActivityManager.class);
                                                                            // requireNonNull turns a missing service into an
                                                                            // exception, so the empty catch handles it and d
                                                                            // keeps 0.2.
                                                                            Objects.requireNonNull(systemService);
                                                                            if (((ActivityManager) systemService).isLowRamDevice()) {
                                                                                d = 0.15d;
                                                                            }
                                                                        } catch (Exception e) {
                                                                        }
                                                                        if (0.0d <= d && d <= 1.0d) {
                                                                            // One pool instance is handed to both the cache and
                                                                            // the controller that wraps it, so the two share it.
                                                                            ObjectPool objectPool = new ObjectPool(2);
                                                                            // Fallback used when the ActivityManager lookup or
                                                                            // the application info read throws; the catch below
                                                                            // leaves this value in place.
                                                                            int memoryClass = 256;
                                                                            try {
                                                                                Object systemService2 = ContextCompat.getSystemService(context, ActivityManager.class);
                                                                                Objects.requireNonNull(systemService2);
                                                                                // The large memory class is used only when the
                                                                                // application info carries the large heap flag;
                                                                                // otherwise the standard memory class applies.
                                                                                ActivityManager activityManager = (ActivityManager) systemService2;
                                                                                // 1048576 is ApplicationInfo.FLAG_LARGE_HEAP
                                                                                memoryClass = (context.getApplicationInfo().flags & 1048576) != 0 ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass();
                                                                            } catch (Exception e2) {
                                                                            }
                                                                            // getMemoryClass reports megabytes, so the product
                                                                            // is bytes scaled by the share and then truncated by
                                                                            // the cast to long. The L suffix makes memoryClass *
                                                                            // 1048576L a long product, so a large memory class
                                                                            // cannot overflow int. Example: the default 256 with
                                                                            // share 0.2 gives 0.2 * 268435456 = 53687091.2,
                                                                            // stored as 53687091; a low-RAM device with share
                                                                            // 0.15 gives 40265318.
                                                                            long maxSize = (long) (d * (memoryClass * 1048576L));
                                                                            SizedMemoryCache sizedMemoryCache = new SizedMemoryCache(maxSize, objectPool);
                                                                            // The controller receives the cache and the same
                                                                            // pool, and it is what invoke returns for kind 16.
                                                                            return new CacheController(sizedMemoryCache, objectPool);
                                                                        }
                                                                        Preconditions.illegalArgument("percent must be in the range [0.0, 1.0].");
                                                                        return null;
                                                                    }
                                                                    // Kind 15 forwards the OkHttp HTTP/2 connection to
                                                                    // its static helper.
                                                                    return Http2Connection.g((Http2Connection) this.target);
                                                                }
                                                                // Kinds 14 and 13 hand a SoftwareKeyboardController
                                                                // or a Shape to app page helpers. Kinds 7 to 12
                                                                // below do the same with Compose, window embedding
                                                                // and SQLite framework objects.
                                                                return HomePageKt.keyboardCallback((SoftwareKeyboardController) this.target);
                                                            }
                                                            return GlassTopBarKt.shapeCallback((Shape) this.target);
                                                        }
                                                        return FrameworkSQLiteOpenHelper.a((FrameworkSQLiteOpenHelper) this.target);
                                                    }
                                                    return FocusTransactionsKt.a((FocusTargetNode) this.target);
                                                }
                                                return ExtensionEmbeddingBackend.a((ExtensionEmbeddingBackend) this.target);
                                            }
                                            return ExposedDropdownMenuKt.e((ExposedDropdownMenuPositionProvider) this.target);
                                        }
                                        return EnterExitTransitionKt.l((SharedMutableTransformState) this.target);
                                    }
                                    return DrawerState.b((DrawerState) this.target);
                                }
                                // Kind 6 builds a fresh SourceWrapper around the held SourceHolder
                                // on each call, so two invocations return two distinct wrappers.
                                return new SourceWrapper((SourceHolder) this.target);
                            }
                            ((ActionHandler) this.target).handle();
                            // Kind 5 runs handle() on the target for its effect. It then returns
                            // Unit.INSTANCE, because invoke must return an object even when the
                            // action yields no value.
                            return Unit.INSTANCE;
                        }
                        // Kind 4 passes the SnapshotStateList itself to the download sheet helper.
                        return DownloadSheetKt.snapshotListAction((SnapshotStateList) this.target);
                    }
                    // Kinds 3, 2 and 1 hand a download task, a video group or the download view
                    // model to their DownloadPageKt helpers.
                    return DownloadPageKt.downloadTaskCallback((DownloadTask) this.target);
                }
                return DownloadPageKt.vodGroupCallback((DownloadManager.VodGroup) this.target);
            }
            return DownloadPageKt.pauseAllOnClick((DownloadViewModel) this.target);
        }
        // Kind 0.
        return DefaultTextContextMenuDropdownProvider_androidKt.g((TextContextMenuSession) this.target);
    }
}
