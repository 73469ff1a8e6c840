/*
 * Sends one argument to one of thirty Compose or app helper calls, chosen by a fixed kind, so a
 * single Function1 class serves many call sites. The cases cover focus properties, font
 * resolution, snapshots, graphics layers, history and home page keys or grid spans, icon button
 * semantics, icons and an IME edit command. Each case casts the argument to the type its target
 * expects and returns whatever the target returns. A mismatched argument throws
 * ClassCastException.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.snapshots.GlobalSnapshot;
import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusEnterExitScope;
import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.focus.FocusPropertiesImpl;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.graphics.layer.GraphicsLayerImpl;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceResult;

import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.page.HistoryPageKt;
import com.github.tvbox.osc.ui.page.HistorySourceTab;
import com.github.tvbox.osc.ui.page.HistoryViewModel;
import com.github.tvbox.osc.ui.page.HomeGridLayoutKt;
import com.github.tvbox.osc.ui.page.HomePageKt;
import com.github.tvbox.osc.ui.page.HomeViewModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ImportDispatcher implements Function1 {
   /**
    * Fixed at construction. Values 0 to 28 pick their own case, and any other value goes to
    * ImeEditCommand_androidKt.g with a TextFieldBuffer.
    */
   public final int kind;
   public ImportDispatcher(int id) {
      this.kind=id;
   }
   @Override
   public final Object invoke(Object arg) {
      // Cases 0 to 2 handle focus, 3 to 5 handle fonts, 6 passes the raw argument to
      // GlobalSnapshot.a, 7 and 8 take a DrawScope for graphics layers, and 9 and 10 go to the
      // history page.
      switch(kind){case 0:return FocusProperties.d((FocusDirection)arg);case 1:return FocusPropertiesImpl.e((FocusEnterExitScope)arg);case 2:return FocusPropertiesImpl.f((FocusEnterExitScope)arg);case 3:return FontFamilyResolverImpl.a((TypefaceResult.Immutable)arg);case 4:return FontFamilyResolverImpl.e((TypefaceResult.Immutable)arg);case 5:return FontListFontFamilyTypefaceAdapter.a((TypefaceRequest)arg);case 6:return GlobalSnapshot.a(arg);case 7:return GraphicsLayer.b((DrawScope)arg);case 8:return GraphicsLayerImpl.Companion.a((DrawScope)arg);case 9:return HistoryPageKt.sourceTabKey((HistorySourceTab)arg);case 10:return HistoryPageKt.drawHistoryBackground((DrawScope)arg);
         // Cases 11 and 12 read a VodInfo. Cases 13, 14, 16, 17 and 18 return grid spans from a
         // LazyGridItemSpanScope, 15 keys a map entry, 19 keys a home partition, and 20 to 23 pass
         // semantics to IconButtonKt.
         case 11:return HistoryPageKt.vodInfoKey((VodInfo)arg);case 12:return HistoryViewModel.nameOf((VodInfo)arg);case 13:return HomeGridLayoutKt.headerItemSpan((LazyGridItemSpanScope)arg);case 14:return HomeGridLayoutKt.sectionItemSpan((LazyGridItemSpanScope)arg);case 15:return HomeGridLayoutKt.entryKey((Map.Entry)arg);case 16:return HomeGridLayoutKt.footerItemSpan((LazyGridItemSpanScope)arg);case 17:return HomeGridLayoutKt.dividerItemSpan((LazyGridItemSpanScope)arg);case 18:return HomeGridLayoutKt.bannerItemSpan((LazyGridItemSpanScope)arg);case 19:return HomePageKt.partitionKey((HomeViewModel.Partition)arg);case 20:return IconButtonKt.b((SemanticsPropertyReceiver)arg);case 21:return IconButtonKt.f((SemanticsPropertyReceiver)arg);case 22:return IconButtonKt.k((SemanticsPropertyReceiver)arg);case 23:return IconButtonKt.v((SemanticsPropertyReceiver)arg);
         // Cases 24 to 27 are further IconButtonKt semantics calls, and 28 draws through IconKt
         // with a ContentDrawScope.
         case 24:return IconButtonKt.d((SemanticsPropertyReceiver)arg);case 25:return IconButtonKt.G((SemanticsPropertyReceiver)arg);case 26:return IconButtonKt.u((SemanticsPropertyReceiver)arg);case 27:return IconButtonKt.j((SemanticsPropertyReceiver)arg);case 28:return IconKt.b((ContentDrawScope)arg);default:return ImeEditCommand_androidKt.g((TextFieldBuffer)arg);}
   }
}
