/*
 * Wraps one of many no-argument calls behind a single Function0 chosen by an integer id. Ids 0 to
 * 28 each map to a fixed static call or field read, and every other id falls to the last branch.
 * Each invoke runs the selected call again, with no caching. A primitive result comes back boxed.
 */
package unnamed;

import androidx.compose.animation.CompositionLocalsKt;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.runtime.ComputedProvidableCompositionLocal;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ComposeViewContext_androidKt;
import androidx.compose.ui.platform.accessibility.CollectionInfo_androidKt;

import com.github.tvbox.osc.player.controller.ComposeVideoController;
import com.github.tvbox.osc.player.state.DanmuSettingSheetState;
import com.github.tvbox.osc.ui.navbar.DampedDragAnimation;
import com.github.tvbox.osc.ui.page.CollectPageKt;
import com.github.tvbox.osc.ui.page.ComposableSingletons$MainScreenKt;
import com.github.tvbox.osc.ui.page.ComposableSingletons$MpvSettingsPageKt;
import com.github.tvbox.osc.ui.page.ComposableSingletons$ThemeSettingsPageKt;
import com.github.tvbox.osc.ui.page.ConfigManagePageKt;
import com.github.tvbox.osc.ui.page.DanmuSettingsPageKt;

import kotlin.jvm.functions.Function0;

public final class ThunkSupplier implements Function0 {
   /**
    * Fixed at construction and used to pick the branch on every invoke, so changing which call a
    * number maps to affects every place that constructs with that number.
    */
   public final int id;

   public ThunkSupplier(int id) {
      this.id = id;
   }

   @Override
   public final Object invoke() {
      switch(this.id) {
      case 0:
         return CollectPageKt.DrawerListItem$lambda$32();
      case 1:
         return CollectionInfo_androidKt.a();
      case 2:
         return CollectionInfo_androidKt.b();
      case 3:
         return ColorSchemeKt.a();
      case 4:
         return ComposableSingletons$MainScreenKt.m1519lambda$2128258557$lambda$12$lambda$7$lambda$2$lambda$1();
      case 5:
         return ComposableSingletons$MainScreenKt.m1522lambda$2128258557$lambda$12$lambda$7$lambda$5$lambda$4();
      case 6:
         return ComposableSingletons$MpvSettingsPageKt.mpvSettingsLambda();
      case 7:
         return ComposableSingletons$ThemeSettingsPageKt.themeSettingsLambda();
      case 8:
         return ComposeUiNode.Companion.b();
      case 9:
         return ComposeVideoController.stateFactoryLambda();
      case 10:
         return ComposeVideoController.defaultValueLambda();
      case 11:
         return ComposeViewContext_androidKt.a();
      case 12:
         return CompositionErrorContextKt.a();
      case 13: {
         // Reads a static int field rather than calling a method and returns its current value
         // boxed as an Integer. Field a and method a in this class are separate members; id 18
         // calls the method.
         int value = CompositionLocalsKt.a;
         return value;
      }
      case 14:
         // Ids 14, 15, 16 and 19 name the ui platform CompositionLocalsKt in full, because the
         // imported simple name refers to the animation one used by ids 13, 17 and 18.
         return androidx.compose.ui.platform.CompositionLocalsKt.f();
      case 15:
         return androidx.compose.ui.platform.CompositionLocalsKt.m();
      case 16:
         return androidx.compose.ui.platform.CompositionLocalsKt.j();
      case 17:
         return CompositionLocalsKt.b();
      case 18:
         return CompositionLocalsKt.a();
      case 19:
         return androidx.compose.ui.platform.CompositionLocalsKt.i();
      case 20:
         return ComputedProvidableCompositionLocal.a();
      case 21:
         return ConfigManagePageKt.RemoteConfigListItem$lambda$25$lambda$24();
      case 22:
         return ContextMenuAreaKt.a();
      case 23:
         return DampedDragAnimation.m2011produceOffsetNjCTp88$lambda$1();
      case 24:
         return DanmuSettingSheetState.doNothing();
      case 25:
         return DanmuSettingsPageKt.ConfigListItem$lambda$38$lambda$37$lambda$36();
      case 26:
         return DateInputKt.h();
      case 27:
         return DatePickerKt.m();
      case 28:
         return DatePickerKt.Y();
      // Any id outside 0 to 28, negatives included, reaches this branch.
      default:
         return DatePickerKt.I();
      }
   }
}
