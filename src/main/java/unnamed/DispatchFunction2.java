/*
 * Captures the arguments of a composable call in a Function2 that takes a Composer and a boxed
 * Integer and dispatches by kind to one of seven composable targets. The generic fields captured
 * and $colorSpecProvider hold differently typed values depending on kind, and invoke casts them
 * back to the type each target expects, so the constructor used and the kind given must agree. The
 * three constructors differ in argument order and parameter types; the first fixes kind at 6 for
 * the time picker case.
 */
package unnamed;

import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.internal.BasicEdgeToEdgeDialogKt;
import androidx.compose.material3.internal.PredictiveBackState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.github.tvbox.osc.ui.activity.SearchScreensKt;
import com.github.tvbox.osc.ui.components.SettingsCardPosition;
import com.github.tvbox.osc.ui.page.ThemeSettingsPageKt;
import com.github.tvbox.osc.ui.theme.ThemeConfig;
import com.github.tvbox.osc.ui.theme.ThemeKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchFunction2 implements Function2 {
    public final int $$changed1;
    public final int $$default;
    /**
     * Holds a Function0, a Modifier, a Function2, a Function1 or a TimePickerState depending on
     * kind, so its real type is known only through the switch in invoke.
     */
    public final Object $colorSpecProvider;
    public final boolean $visible;
    /**
     * The first typed argument of the target: a PredictiveBackState, an
     * ExposedDropdownMenuDefaults, a String, a ThemeConfig, a SettingsCardPosition, a
     * ColorSpecHolder or a Modifier, for kinds 0 through 6 in that order.
     */
    public final Object captured;
    // Selects which composable call runs.
    public final int kind;

    /**
     * kind is fixed at 6 here, which sends every call to the TimePickerKt target with the modifier
     * as captured and the TimePickerState in $colorSpecProvider.
     */
    public DispatchFunction2(Modifier modifier, int changed, TimePickerState timePickerState, boolean visible, int defaults) {
        this.kind = 6;
        this.captured = modifier;
        this.$$changed1 = changed;
        this.$colorSpecProvider = timePickerState;
        this.$visible = visible;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A mismatch between kind and the stored types surfaces only here, as a ClassCastException
        // on the first cast of the chosen branch.
        switch (this.kind) {
            case 0:
                PredictiveBackState predictiveBackState = (PredictiveBackState) this.captured;
                Function0 function0 = (Function0) this.$colorSpecProvider;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return BasicEdgeToEdgeDialogKt.a(predictiveBackState, this.$visible, function0, this.$$changed1, this.$$default, composer, intValue);
            case 1:
                ExposedDropdownMenuDefaults exposedDropdownMenuDefaults = (ExposedDropdownMenuDefaults) this.captured;
                Modifier modifier = (Modifier) this.$colorSpecProvider;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return ExposedDropdownMenuDefaults.a(exposedDropdownMenuDefaults, this.$visible, modifier, this.$$changed1, this.$$default, composer2, intValue2);
            case 2:
                String str = (String) this.captured;
                boolean visible = this.$visible;
                Function0 function02 = (Function0) this.$colorSpecProvider;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // Cases 2 and 5 pass $$changed1 ahead of the captured value, while the other
                // branches pass it after the function argument; each target has its own parameter
                // order and the calls must follow it.
                return SearchScreensKt.searchItemContent(this.$$changed1, str, visible, function02, this.$$default, composer3, intValue3);
            case 3:
                ThemeConfig themeConfig = (ThemeConfig) this.captured;
                Function2 function2 = (Function2) this.$colorSpecProvider;
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return ThemeKt.appThemeContent(themeConfig, this.$visible, function2, this.$$changed1, this.$$default, composer4, intValue4);
            case 4:
                SettingsCardPosition settingsCardPosition = (SettingsCardPosition) this.captured;
                Function2 function22 = (Function2) this.$colorSpecProvider;
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return ThemeSettingsPageKt.settingsCardContent(settingsCardPosition, this.$visible, function22, this.$$changed1, this.$$default, composer5, intValue5);
            case 5:
                ColorSpecHolder colorSpecHolder = (ColorSpecHolder) this.captured;
                Function1 function1 = (Function1) this.$colorSpecProvider;
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return ThemeSettingsPageKt.colorSpecItemContent(this.$$changed1, colorSpecHolder, this.$visible, function1, this.$$default, composer6, intValue6);
            // Default catches every kind outside 0 to 5, not only 6, so an unexpected kind reaches
            // the time picker and fails its casts unless the stored values happen to be a Modifier
            // and a TimePickerState.
            default:
                Modifier modifier2 = (Modifier) this.captured;
                TimePickerState timePickerState = (TimePickerState) this.$colorSpecProvider;
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return TimePickerKt.l(modifier2, this.$$changed1, timePickerState, this.$visible, this.$$default, composer7, intValue7);
        }
    }

    /**
     * The parameter is typed Function, which fits the kinds whose $colorSpecProvider is a function
     * (0, 2, 3, 4, 5); kinds 1 and 6 expect a Modifier or a TimePickerState and would fail the
     * cast in invoke.
     */
    public DispatchFunction2(int changed, Object obj, boolean visible, Function function, int defaults, int kind) {
        this.kind = kind;
        this.$$changed1 = changed;
        this.captured = obj;
        this.$visible = visible;
        this.$colorSpecProvider = function;
        this.$$default = defaults;
    }

    /**
     * The most general constructor accepts any object for both generic fields, leaving the match
     * between kind and stored types entirely to the caller.
     */
    public DispatchFunction2(Object obj, boolean visible, Object obj2, int changed, int defaults, int kind) {
        this.kind = kind;
        this.captured = obj;
        this.$visible = visible;
        this.$colorSpecProvider = obj2;
        this.$$changed1 = changed;
        this.$$default = defaults;
    }
}
