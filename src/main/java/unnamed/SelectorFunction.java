/*
 * Two-argument Compose callback that replays one stored composable call. The constructors capture
 * up to three object arguments, a boolean and an int. invoke adds the Composer and the Integer it
 * receives and dispatches on selector, where 0 to 4 go to app screen helpers and any other value
 * goes to the time picker call at the end. Each branch casts the stored objects to the types its
 * target needs, so a selector must be built with arguments of the matching types.
 */
package unnamed;

import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.player.ui.BackgroundSheetsKt;
import com.github.tvbox.osc.plugin.ServiceManager;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.LiveScreensKt;
import com.github.tvbox.osc.ui.page.ParseListSettingsPageKt;
import com.github.tvbox.osc.ui.page.PluginCenterPageKt;
import com.github.tvbox.osc.util.ParseSourceStore;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SelectorFunction implements Function2 {
    public final int selector;
    /**
     * What this slot holds depends on selector: a String title for 0 and 1, the activity for 2,
     * the parse item for 3, the service config for 4 and the Modifier for the time picker.
     */
    public final Object firstArg;
    public final boolean enabled;
    /**
     * Holds a Function0 for selectors 0 to 4 and the TimePickerColors for the time picker branch.
     */
    public final Object thirdArg;
    /**
     * Passed on unchanged as the fifth argument to every target, just before the Composer.
     */
    public final int index;
    /**
     * Holds the second object argument for selectors 0 to 2 and the picker state, and a Function3
     * or Function1 for selectors 3 and 4.
     */
    public final Object secondArg;

    public SelectorFunction(Modifier value, AnalogTimePickerState analogTimePickerState, TimePickerColors timePickerColors, boolean bl, int n) {
        // Selector 5 matches no case, so invoke sends this instance to the time picker call at the
        // end.
        this.selector = 5;
        this.firstArg = value;
        this.secondArg = analogTimePickerState;
        this.thirdArg = timePickerColors;
        this.enabled = bl;
        this.index = n;
    }

    /**
     * The ImageVector is stored in secondArg and the String in firstArg, matching the argument
     * order that the selector 1 branch expects.
     */
    public SelectorFunction(ImageVector imageVector, String string, boolean bl, Function0 function0, int n) {
        this.selector = 1;
        this.secondArg = imageVector;
        this.firstArg = string;
        this.enabled = bl;
        this.thirdArg = function0;
        this.index = n;
    }

    /**
     * Fits selectors 0 and 2, where both stored objects go to the target ahead of the flag.
     */
    public SelectorFunction(Object object, Object object2, boolean bl, Function0 function0, int n, int n2) {
        this.selector = n2;
        this.firstArg = object;
        this.secondArg = object2;
        this.enabled = bl;
        this.thirdArg = function0;
        this.index = n;
    }

    /**
     * Fits selectors 3 and 4. The extra Function is stored in secondArg and is later cast to
     * Function3 for 3 or Function1 for 4.
     */
    public SelectorFunction(Object object, boolean bl, Function0 function0, Function function, int n, int n2) {
        this.selector = n2;
        this.firstArg = object;
        this.enabled = bl;
        this.thirdArg = function0;
        this.secondArg = function;
        this.index = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.selector) {
            case 0: {
                return BackgroundSheetsKt.updateBackgroundOption((String)this.firstArg, (String)this.secondArg, this.enabled, (Function0)this.thirdArg, this.index, (Composer)object, (Integer)object2);
            }
            case 1: {
                // For example, new SelectorFunction(vector, "Back", true, onClick, 0) calls
                // pillArrow(vector, "Back", true, onClick, 0, composer, changed).
                return LiveScreensKt.pillArrow((ImageVector)this.secondArg, (String)this.firstArg, this.enabled, (Function0)this.thirdArg, this.index, (Composer)object, (Integer)object2);
            }
            case 2: {
                return LiveScreensKt.groupCell((LivePlayActivity)this.firstArg, (LiveChannelGroup)this.secondArg, this.enabled, (Function0)this.thirdArg, this.index, (Composer)object, (Integer)object2);
            }
            case 3: {
                // Here secondArg comes after the Function0, unlike the order used by selectors 0
                // to 2.
                return ParseListSettingsPageKt.showParseEditDialog((ParseSourceStore.Item)this.firstArg, this.enabled, (Function0)this.thirdArg, (Function3)this.secondArg, this.index, (Composer)object, (Integer)object2);
            }
            case 4: {
                return PluginCenterPageKt.serviceConfigDialog((ServiceManager.ServiceConfig)this.firstArg, this.enabled, (Function0)this.thirdArg, (Function1)this.secondArg, this.index, (Composer)object, (Integer)object2);
            }
        }
        // The Integer second argument is unboxed by the Kotlin signature, so a null value throws
        // here as it would in every other branch.
        return TimePickerKt.P((Modifier)this.firstArg, (AnalogTimePickerState)this.secondArg, (TimePickerColors)this.thirdArg, this.enabled, this.index, (Composer)object, (Integer)object2);
    }
}
