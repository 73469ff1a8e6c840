/*
 * Adapts one captured target object into a two-argument function. On invoke, it casts the target
 * and both arguments to the types its kind expects and forwards them to one static function. Cases
 * 0 to 28 each name a function, and every other kind value reaches the default plugin service
 * config content. Most kinds treat the arguments as a Composer and boxed change flags, which makes
 * the instance a composable lambda bound to target. The rest receive pairs such as two Floats, two
 * Longs, two IntSizes, two EnterExitStates, or a pointer change and an Offset.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.EnterExitState;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.draganddrop.DragAndDropSourceNode;
import androidx.compose.foundation.gestures.AbstractScrollableNode;
import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.CommonContextMenuAreaKt;
import androidx.compose.foundation.text.LongPressTextDragObserverKt;
import androidx.compose.foundation.text.TextContextMenuItems;
import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.SelectionRegistrar;
import androidx.compose.material3.BottomSheetKt;
import androidx.compose.material3.ClickableButtonGroupItem;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DateRangePickerState;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.internal.MappedInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentKt;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.draganddrop.DragAndDropStartTransferScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.AndroidParagraph;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.IntSize;

import com.github.tvbox.osc.bean.MovieSort;
import com.github.tvbox.osc.download.DownloadManager;
import com.github.tvbox.osc.player.state.BackgroundSheetState;
import com.github.tvbox.osc.player.state.DanmuSettingSheetState;
import com.github.tvbox.osc.player.state.EpisodeSheetState;
import com.github.tvbox.osc.player.state.KernelSettingSheetState;
import com.github.tvbox.osc.player.state.MpvSettingSheetState;
import com.github.tvbox.osc.player.state.SelectDialogState;
import com.github.tvbox.osc.player.ui.BackgroundSheetsKt;
import com.github.tvbox.osc.player.ui.DanmuSheetsKt;
import com.github.tvbox.osc.player.ui.EpisodeSheetKt;
import com.github.tvbox.osc.player.ui.KernelSheetsKt;
import com.github.tvbox.osc.player.ui.MpvSheetsKt;
import com.github.tvbox.osc.player.ui.PlayerSelectDialogKt;
import com.github.tvbox.osc.plugin.ServiceManager;
import com.github.tvbox.osc.ui.activity.PartitionListActivityKt;
import com.github.tvbox.osc.ui.music.MusicPlayerScreenKt;
import com.github.tvbox.osc.ui.page.DownloadPageKt;
import com.github.tvbox.osc.ui.page.HomeGridLayoutKt;
import com.github.tvbox.osc.ui.page.PluginCenterPageKt;
import com.github.tvbox.osc.ui.player.PlayerTipState;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class KindedFunction2 implements Function2 {
   public final int kind;
   /**
    * Only kind decides what type this must have, and nothing checks it at construction, so a
    * mismatched target throws ClassCastException only on the first invoke.
    */
   public final Object target;

   public KindedFunction2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.kind) {
         case 0:
            // Kind 0 binds a compose view, passed as the first parameter ahead of the Composer and
            // flags.
            return AbstractComposeView.a((AbstractComposeView)this.target, (Composer)first, (Integer)second);
         case 1:
            return AbstractScrollableNode.e((AbstractScrollableNode)this.target, (Float)first, (Float)second);
         case 2:
            // Here the Integer comes first and the SemanticsNode second, unlike the
            // object-then-number order of the Composer branches.
            return AndroidContentCaptureManager.c((AndroidContentCaptureManager)this.target, (Integer)first, (SemanticsNode)second);
         case 3:
            // The target is a TextInclusionStrategy rather than a paragraph, and both arguments
            // are RectF values.
            return AndroidParagraph.a((TextInclusionStrategy)this.target, (RectF)first, (RectF)second);
         case 4:
            // The target is an ExitTransition, and both arguments are EnterExitState values.
            return AnimatedContentKt.n((ExitTransition)this.target, (EnterExitState)first, (EnterExitState)second);
         case 5:
            return BackgroundSheetsKt.backgroundSheetContent((BackgroundSheetState)this.target, (Composer)first, (Integer)second);
         case 6:
            // The first argument must be a SaverScope and the second a boxed Long.
            return BasicTextKt.u((SelectionRegistrar)this.target, (SaverScope)first, (Long)second);
         case 7:
            // Both inputs are layout measures, an IntSize and a Constraints, with the sheet state
            // as target.
            return BottomSheetKt.m((SheetState)this.target, (IntSize)first, (Constraints)second);
         case 8:
            return ClickableButtonGroupItem.e((ClickableButtonGroupItem)this.target, (Composer)first, (Integer)second);
         case 9:
            // The target is cast to xw; the two arguments are a text field selection state and the
            // context menu items.
            return CommonContextMenuAreaKt.f((xw)this.target, (TextFieldSelectionState)first, (TextContextMenuItems)second);
         case 10:
            // The target is itself a Composer here, so neither argument is one; the two arguments
            // are a Modifier and a single Modifier.Element.
            return ComposedModifierKt.a((Composer)this.target, (Modifier)first, (Modifier.Element)second);
         case 11:
            // The second argument is passed on uncast, so this layer accepts any type for it.
            return ComposerKt.a((RememberManager)this.target, (Integer)first, second);
         case 12:
            return DanmuSheetsKt.danmuSettingSheetContent((DanmuSettingSheetState)this.target, (Composer)first, (Integer)second);
         case 13:
            // Both arguments are IntSize values, and the target is a finite animation spec.
            return DatePickerKt.l0((FiniteAnimationSpec)this.target, (IntSize)first, (IntSize)second);
         case 14:
            // Both arguments must be boxed Longs.
            return DateRangePickerKt.p((DateRangePickerState)this.target, (Long)first, (Long)second);
         case 15:
            return DefaultTextContextMenuDropdownProvider_androidKt.c((TextContextMenuItem)this.target, (Composer)first, (Integer)second);
         case 16:
            return DownloadPageKt.vodGroupContent((DownloadManager.VodGroup)this.target, (Composer)first, (Integer)second);
         case 17:
            // Receives the drag start transfer scope and an Offset, with the drag source node as
            // target.
            return DragAndDropSourceNode.c((DragAndDropSourceNode)this.target, (DragAndDropStartTransferScope)first, (Offset)second);
         case 18:
            return EpisodeSheetKt.episodeSheetContent((EpisodeSheetState)this.target, (Composer)first, (Integer)second);
         case 19:
            return HomeGridLayoutKt.sortDataContent((MovieSort.SortData)this.target, (Composer)first, (Integer)second);
         case 20:
            return KernelSheetsKt.kernelSettingSheetContent((KernelSettingSheetState)this.target, (Composer)first, (Integer)second);
         case 21:
            // The target is a List, passed on whole with the Composer and flags.
            return LayoutKt.b((List)this.target, (Composer)first, (Integer)second);
         case 22:
            // The first argument must be a PointerInputChange and the second an Offset.
            return LongPressTextDragObserverKt.a((TextDragObserver)this.target, (PointerInputChange)first, (Offset)second);
         case 23:
            // The target is MovableContent, invoked with the Composer and flags.
            return MovableContentKt.p((MovableContent)this.target, (Composer)first, (Integer)second);
         case 24:
            return MpvSheetsKt.mpvSettingSheetContent((MpvSettingSheetState)this.target, (Composer)first, (Integer)second);
         case 25:
            return MusicPlayerScreenKt.playerTipContent((PlayerTipState)this.target, (Composer)first, (Integer)second);
         case 26:
            return NavigationBarKt.q((MappedInteractionSource)this.target, (Composer)first, (Integer)second);
         case 27:
            // The target is a Context here, not a state object.
            return PartitionListActivityKt.partitionListContent((Context)this.target, (Composer)first, (Integer)second);
         case 28:
            return PlayerSelectDialogKt.selectDialogContent((SelectDialogState)this.target, (Composer)first, (Integer)second);
         // Kind 29 and any unlisted value, negative ones included, come here and require a
         // ServiceConfig target.
         default:
            return PluginCenterPageKt.serviceConfigContent((ServiceManager.ServiceConfig)this.target, (Composer)first, (Integer)second);
      }
   }
}
