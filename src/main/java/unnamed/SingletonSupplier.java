/*
 * A no-argument supplier whose classId selects one of thirty calls or field reads and returns the
 * value obtained. Ids 0 through 28 each map to one named call or read, and any other id returns
 * the static field i7.a. Each invoke repeats the call, so whether the same object comes back
 * depends on the target, not on this class. Ids 0 to 2 and 11 to 13 return initial values for the
 * floating navigation bar and the glass top bar, and ids 14 and 15 return initial values for the
 * history and home pages.
 */
package unnamed;

import androidx.activity.ImmLeaksCleaner;
import androidx.activity.compose.LocalActivityResultRegistryOwner;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation;
import androidx.compose.material3.FloatingToolbarKt;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.runtime.HostDefaultProviderKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.focus.FocusOwner;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.InspectionModeKt;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.github.tvbox.osc.ui.components.GlassTopBarKt;
import com.github.tvbox.osc.ui.navbar.FloatingNavBarKt;
import com.github.tvbox.osc.ui.navbar.InteractiveHighlight;
import com.github.tvbox.osc.ui.page.HistoryPageKt;
import com.github.tvbox.osc.ui.page.HomePageKt;

import kotlin.jvm.functions.Function0;

public final class SingletonSupplier implements Function0 {
    /**
     * Callers choose a value by this number, so renumbering the cases would change what each
     * existing caller receives.
     */
    public final int classId;

    public SingletonSupplier(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.classId)
         {
            case 0:
               result = FloatingNavBarKt.firstNavBarInitialValue();
               break;
            case 1:
               result = FloatingNavBarKt.secondNavBarInitialValue();
               break;
            case 2:
               result = FloatingNavBarKt.thirdNavBarInitialValue();
               break;
            case 3:
               result = FloatingToolbarKt.C();
               break;
            case 4:
               result = FloatingToolbarKt.k();
               break;
            case 5:
               result = FloatingToolbarKt.N();
               break;
            case 6:
               result = FloatingToolbarKt.m();
               break;
            case 7:
               result = FocusOwner.a();
               break;
            case 8:
               result = FocusOwner.b();
               break;
            case 9:
               result = FrameworkSQLiteDatabase.e();
               break;
            case 10:
               result = FrameworkSQLiteDatabase.c();
               break;
            case 11:
               result = GlassTopBarKt.firstTopBarInitialValue();
               break;
            case 12:
               result = GlassTopBarKt.secondTopBarInitialValue();
               break;
            case 13:
               result = GlassTopBarKt.thirdTopBarInitialValue();
               break;
            case 14:
               result = HistoryPageKt.historyPageInitialValue();
               break;
            case 15:
               result = HomePageKt.homePageInitialValue();
               break;
            case 16:
               result = HostDefaultProviderKt.a();
               break;
            case 17:
               // Reading DispatcherRegistry.defaultDispatcher first ensures that class is
               // initialised; the value returned is the main dispatcher's delegate.
               TaskDispatcher dispatcher = DispatcherRegistry.defaultDispatcher;
               result = MainDispatcherHolder.mainDispatcher.delegate;
               break;
            case 18:
               result = LazyHolder.lazyValue.getValue();
               break;
            case 19:
               result = ImmLeaksCleaner.a();
               break;
            case 20:
               result = IndicationKt.a();
               break;
            case 21:
               result = InspectionModeKt.a();
               break;
            case 22:
               result = InspectionTablesKt.a();
               break;
            case 23:
               result = InteractiveComponentSizeKt.a();
               break;
            case 24:
               result = InteractiveComponentSizeKt.b();
               break;
            case 25:
               result = InteractiveHighlight.initialValue();
               break;
            case 26:
               result = LayoutNode.a();
               break;
            case 27:
               result = LazyLayoutItemAnimation.a();
               break;
            case 28:
               result = LocalActivityResultRegistryOwner.a();
               break;
            default:
               // Any id outside 0 to 28, including negatives, reads this static field and calls no
               // method.
               result = i7.a;
        }

      return result;
   }
}
