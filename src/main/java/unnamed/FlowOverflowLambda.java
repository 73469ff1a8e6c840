/*
 * Turns a stored content lambda into a Function1 over a FlowLayoutOverflowState. Each call casts
 * its argument to that state and passes the content and the state to one companion method of the
 * flow row or flow column overflow types, chosen by index. Both the index and the content are
 * fixed at construction and stay the same for every call.
 */
package unnamed;

import androidx.compose.foundation.layout.ContextualFlowColumnOverflow;
import androidx.compose.foundation.layout.ContextualFlowRowOverflow;
import androidx.compose.foundation.layout.FlowColumnOverflow;
import androidx.compose.foundation.layout.FlowLayoutOverflowState;
import androidx.compose.foundation.layout.FlowRowOverflow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class FlowOverflowLambda implements Function1 {

    /**
     * Values 0 to 2 go to ContextualFlowColumnOverflow, 3 to 5 to ContextualFlowRowOverflow, and 6
     * to 8 to FlowColumnOverflow. Values 9, 10 and every other value go to FlowRowOverflow.
     */
    public final int index;
    public final Function3 content;

    public FlowOverflowLambda(Function3 function3, int i) {
        this.index = i;
        this.content = function3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        Function3 function3 = this.content;
        // An argument that is not a FlowLayoutOverflowState fails here with ClassCastException,
        // before any branch runs.
        FlowLayoutOverflowState flowLayoutOverflowState = (FlowLayoutOverflowState) obj;
        switch (i) {
            case 0:
                return ((ContextualFlowColumnOverflow.Companion) null).a(function3, flowLayoutOverflowState);
            case 1:
                return ((ContextualFlowColumnOverflow.Companion) null).d(function3, flowLayoutOverflowState);
            case 2:
                return ((ContextualFlowColumnOverflow.Companion) null).f(function3, flowLayoutOverflowState);
            case 3:
                return ((ContextualFlowRowOverflow.Companion) null).b(function3, flowLayoutOverflowState);
            case 4:
                return ((ContextualFlowRowOverflow.Companion) null).e(function3, flowLayoutOverflowState);
            case 5:
                return ((ContextualFlowRowOverflow.Companion) null).a(function3, flowLayoutOverflowState);
            case 6:
                return ((FlowColumnOverflow.Companion) null).e(function3, flowLayoutOverflowState);
            case 7:
                return ((FlowColumnOverflow.Companion) null).f(function3, flowLayoutOverflowState);
            case 8:
                return ((FlowColumnOverflow.Companion) null).d(function3, flowLayoutOverflowState);
            case 9:
                return ((FlowRowOverflow.Companion) null).f(function3, flowLayoutOverflowState);
            case 10:
                return ((FlowRowOverflow.Companion) null).a(function3, flowLayoutOverflowState);
            // Every index other than 0 to 10 lands here.
            default:
                return ((FlowRowOverflow.Companion) null).d(function3, flowLayoutOverflowState);
        }
    }
}
