/*
 * Captures the arguments of one of two composable calls and defers the call until the Composer and
 * change flags arrive through invoke. Each constructor sets index itself, so the kind of call
 * depends on which constructor was used. The shared fields hold different types depending on that
 * kind.
 */
package unnamed;

import androidx.compose.material3.TimePickerDialogDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.LiveScreensKt;

import kotlin.jvm.functions.Function2;

// Lambda, делегирующая вызов `invoke(composer, changed)` в compose-функцию; вариант выбирается по `index`.
public final class DeferredComposeLambda implements Function2 {

    /**
     * For both kinds, index1, index2 and index3 keep the constructor's three ints in order. Only
     * receiver and payload change type, so their casts in invoke are correct only while index
     * matches the constructor that was used.
     */
    public final int index1;
    public final int index2;
    public final Object payload;
    public final Object receiver;
    public final int index3;
    public final int index;

    public DeferredComposeLambda(LivePlayActivity livePlayActivity, int i, int i2, LiveChannelItem liveChannelItem, int i3) {
        this.index = 0;
        this.receiver = livePlayActivity;
        this.index1 = i;
        this.index2 = i2;
        this.payload = liveChannelItem;
        this.index3 = i3;
    }

    public DeferredComposeLambda(TimePickerDialogDefaults timePickerDialogDefaults, int i, Modifier modifier, int i2, int i3) {
        this.index = 1;
        this.receiver = timePickerDialogDefaults;
        this.index1 = i;
        this.payload = modifier;
        this.index2 = i2;
        this.index3 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object object, Object object2) {
        switch (this.index) {
            case 0:
                return LiveScreensKt.channelItemContent(
                        (LivePlayActivity) this.receiver,
                        this.index1,
                        this.index2,
                        (LiveChannelItem) this.payload,
                        this.index3,
                        (Composer) object,
                        ((Integer) object2).intValue()
                );
            // Reached with index 1, set by the time picker constructor, and the fields are cast
            // back to the types that constructor stored.
            default:
                return TimePickerDialogDefaults.j((TimePickerDialogDefaults) this.receiver, this.index1, (Modifier) this.payload, this.index2, this.index3, (Composer) object, ((Integer) object2).intValue());
        }
    }
}
