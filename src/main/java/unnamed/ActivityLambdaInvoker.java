/*
 * Wraps one of five static ComponentActivity calls as a no-argument function: the kind fixed at
 * construction picks the call, and invoke always passes the stored activity and returns that
 * call's result.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityLambdaInvoker implements Function0 {
    public final int kind;
    public final ComponentActivity $tmp1_rcvr;

    public ActivityLambdaInvoker(ComponentActivity componentActivity, int i) {
        this.kind = i;
        this.$tmp1_rcvr = componentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final java.lang.Object invoke() {
        // Kinds 0 to 3 are explicit; any other value, negative ones included, takes the default
        // branch instead of failing the switch.
        return switch (this.kind) {
            case 0 -> {
            yield ComponentActivity.l(this.$tmp1_rcvr);
            }
            case 1 -> {
            yield ComponentActivity.g(this.$tmp1_rcvr);
            }
            case 2 -> {
            yield ComponentActivity.i(this.$tmp1_rcvr);
            }
            case 3 -> {
            yield ComponentActivity.d(this.$tmp1_rcvr);
            }
            default -> {
            yield ComponentActivity.c(this.$tmp1_rcvr);
            }
        };
    }
}
