/*
 * Adapts many two-argument library and app functions to the single Kotlin Function2 interface, so
 * one class can stand in for many lambdas. The constructor fixes an integer kind. Each invoke call
 * switches on that kind, casts both untyped arguments to the types the chosen target expects, and
 * returns that target's result unchanged. Saver-style targets take a SaverScope plus a state
 * object, and most semantics targets take two values of one type. One target takes a Composer with
 * an Integer, and two take plain Objects. Instances share no state; the only field is the final
 * kind.
 */
package unnamed;

import androidx.compose.foundation.text.selection.Selectable;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.foundation.text.selection.SelectionState;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarScrollState;
import androidx.compose.material3.SearchBarState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.autofill.ContentDataType;
import androidx.compose.ui.autofill.ContentType;
import androidx.compose.ui.autofill.FillableData;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.semantics.CredentialRequestData;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertiesAndroid;
import androidx.compose.ui.semantics.SemanticsProperties_androidKt;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsSortKt;

import com.github.tvbox.osc.ui.activity.SearchScreensKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Behaviour depends only on kind, so two instances built with the same kind are interchangeable.
 */
public final class ComposeSemanticsDispatch implements Function2 {
   /**
    * Selects the target in invoke: 0 to 28 each map to one call, and every other value, including
    * negatives, falls to the SemanticsNode case.
    */
   public final int kind;

   public ComposeSemanticsDispatch(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int kind = this.kind;
      Object result;
      // Each case casts without checking, so an argument of the wrong type throws
      // ClassCastException before the target runs, while a null passes the cast and reaches the
      // target as null.
      switch(kind) {
      case 0:
         // Receives a Composer and an Integer, the argument shape of a composable lambda.
         result = SearchBarKt.k0((Composer)first, (Integer)second);
         return result;
      case 1:
         result = SearchBarScrollState.b((SaverScope)first, (SearchBarScrollState)second);
         return result;
      case 2:
         result = ((SearchBarState.Companion)null).a((SaverScope)first, (SearchBarState)second);
         return result;
      case 3:
         result = ((SearchBarState.Companion)null).c((SaverScope)first, (SearchBarState)second);
         return result;
      case 4:
         // The Integer comes first and the Pair second; passing them the other way round fails the
         // casts.
         result = SearchScreensKt.mapIndexedPair((Integer)first, (Pair)second);
         return result;
      case 5:
         result = SelectionManager.i((Selectable)first, (Boolean)second);
         return result;
      case 6:
         result = SelectionRegistrarImpl.d((SaverScope)first, (SelectionRegistrarImpl)second);
         return result;
      case 7:
         result = SelectionState.b((SaverScope)first, (SelectionState)second);
         return result;
      case 8:
         // From here through case 26 each target receives two values of the same type, in the
         // order given; this class never swaps or compares them itself.
         result = SemanticsActions.a((List)first, (List)second);
         return result;
      case 9:
         result = SemanticsProperties.l((List)first, (List)second);
         return result;
      case 10:
         result = SemanticsProperties.g((ContentDataType)first, (ContentDataType)second);
         return result;
      case 11:
         result = SemanticsProperties.f((FillableData)first, (FillableData)second);
         return result;
      case 12:
         result = SemanticsProperties.e((Float)first, (Float)second);
         return result;
      case 13:
         result = SemanticsProperties.i((Unit)first, (Unit)second);
         return result;
      case 14:
         result = SemanticsProperties.j((Unit)first, (Unit)second);
         return result;
      case 15:
         result = SemanticsProperties.b((Role)first, (Role)second);
         return result;
      case 16:
         result = SemanticsProperties.n((String)first, (String)second);
         return result;
      case 17:
         result = SemanticsProperties.d((Unit)first, (Unit)second);
         return result;
      case 18:
         result = SemanticsProperties.c((List)first, (List)second);
         return result;
      case 19:
         result = SemanticsProperties.k((Shape)first, (Shape)second);
         return result;
      case 20:
         result = SemanticsProperties.m((String)first, (String)second);
         return result;
      case 21:
         result = SemanticsProperties.o((Unit)first, (Unit)second);
         return result;
      case 22:
         result = SemanticsProperties.a((Unit)first, (Unit)second);
         return result;
      case 23:
         result = SemanticsProperties.h((ContentType)first, (ContentType)second);
         return result;
      case 24:
         result = SemanticsPropertiesAndroid.a((Boolean)first, (Boolean)second);
         return result;
      case 25:
         result = SemanticsPropertiesAndroid.c((String)first, (String)second);
         return result;
      case 26:
         result = SemanticsPropertiesAndroid.b((CredentialRequestData)first, (CredentialRequestData)second);
         return result;
      case 27:
         // No casts here: both arguments pass through as plain Objects, so this level accepts any
         // type.
         result = SemanticsProperties_androidKt.a(first, second);
         return result;
      case 28:
         result = SemanticsPropertyKey.a(first, second);
         return result;
      default:
         // Reached for kind 29 and for any value outside 0 to 28, so an unexpected kind is not
         // rejected here; it fails only if the arguments are not SemanticsNode instances.
         result = SemanticsSortKt.a((SemanticsNode)first, (SemanticsNode)second);
         return result;
      }
   }
}
