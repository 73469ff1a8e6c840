/*
 * Captures the state and callbacks for one of three sheet bodies and renders it later as a
 * Function3 taking a ColumnScope, a Composer and an Integer. Each constructor fixes the kind: kind
 * 0 calls buildCastSheet, kind 1 calls buildDownloadSheet and kind 2 calls optionSheetContent. The
 * same ten data fields are reused across kinds with different runtime types, and invoke casts them
 * back by kind. The kind set at construction must therefore match the stored types.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.github.tvbox.osc.player.ui.CastSheetKt;
import com.github.tvbox.osc.ui.activity.DetailViewModel;
import com.github.tvbox.osc.ui.activity.DownloadSheetKt;
import com.github.tvbox.osc.ui.page.MpvConfigPageKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SheetContentLambda2 implements Function3 {
    public final int kind;
    public final MutableState firstState;
    public final MutableState secondState;
    /**
     * sourceA holds a Function2 for kind 0 and a List for kinds 1 and 2; sourceB holds a
     * LinkedHashMap, a Map or a List for those kinds.
     */
    public final Object sourceA;
    public final Object sourceB;
    /**
     * This slot is a Context for kinds 0 and 2 and a SnapshotStateList for kind 1.
     */
    public final Object contextOrList;
    public final MutableState thirdState;
    public final MutableState fourthState;
    /**
     * holder is an Activity for kind 0 and a MutableState otherwise; extra is a Function1, a
     * DetailViewModel or a MutableState for kinds 0, 1 and 2.
     */
    public final Object holder;
    public final Object extra;
    public final Function0 onDismiss;

    /**
     * Builds kind 1; parameters are stored in the same order in which invoke later passes them to
     * buildDownloadSheet.
     */
    public SheetContentLambda2(MutableState firstState, MutableState secondState, List sourceA, Map sourceB, SnapshotStateList contextOrList, MutableState thirdState, MutableState fourthState, MutableState holder, DetailViewModel extra, Function0 onDismiss) {
        this.kind = 1;
        this.firstState = firstState;
        this.secondState = secondState;
        this.sourceA = sourceA;
        this.sourceB = sourceB;
        this.contextOrList = contextOrList;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.holder = holder;
        this.extra = extra;
        this.onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        ColumnScope columnScope = (ColumnScope) obj;
        // the stored objects have different types depending on the constructor used
        switch (i) {
            case 0:
                // Kind 0 passes sourceA and onDismiss first, then three states, and the fourth
                // state last before the scope, an order that differs from the field layout.
                return CastSheetKt.buildCastSheet((Function2) this.sourceA, this.onDismiss, this.firstState, this.secondState, this.thirdState, (LinkedHashMap) this.sourceB, (Context) this.contextOrList, (Activity) this.holder, (Function1) this.extra, this.fourthState, columnScope, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return DownloadSheetKt.buildDownloadSheet(this.firstState, this.secondState, (List) this.sourceA, (Map) this.sourceB, (SnapshotStateList) this.contextOrList, this.thirdState, this.fourthState, (MutableState) this.holder, (DetailViewModel) this.extra, this.onDismiss, columnScope, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                // Kind 2, and any other kind, passes both lists first, then all six states, then
                // the Context and onDismiss.
                return MpvConfigPageKt.optionSheetContent((List) this.sourceA, (List) this.sourceB, this.firstState, this.secondState, this.thirdState, this.fourthState, (MutableState) this.holder, (MutableState) this.extra, (Context) this.contextOrList, this.onDismiss, columnScope, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * Builds kind 2; the fifth and sixth states go into holder and extra.
     */
    public SheetContentLambda2(List list, List list2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, Context context, Function0 function0) {
        this.kind = 2;
        this.sourceA = list;
        this.sourceB = list2;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.holder = mutableState5;
        this.extra = mutableState6;
        this.contextOrList = context;
        this.onDismiss = function0;
    }

    /**
     * Builds kind 0; the parameter order matches the order of the buildCastSheet call in invoke.
     */
    public SheetContentLambda2(Function2 function2, Function0 function0, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, LinkedHashMap linkedHashMap, Context context, Activity activity, Function1 function1, MutableState mutableState4) {
        this.kind = 0;
        this.sourceA = function2;
        this.onDismiss = function0;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.sourceB = linkedHashMap;
        this.contextOrList = context;
        this.holder = activity;
        this.extra = function1;
        this.fourthState = mutableState4;
    }
}
