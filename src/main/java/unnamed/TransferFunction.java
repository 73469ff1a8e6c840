/*
 * Adapts a set of TransferParameters to the DoubleFunction interface, which takes one double and
 * returns one double. A variant code chooses which of eight Rgb.Companion helpers evaluates that
 * double with the parameters.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class TransferFunction implements DoubleFunction {
    // Selects which transfer curve invoke applies.
    public final int variant;
    public final TransferParameters parameters;

    public TransferFunction(TransferParameters transferParameters, int i) {
        this.variant = i;
        this.parameters = transferParameters;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        // invoke keeps no state between calls, so its result depends only on variant, parameters
        // and d.
        int variant = this.variant;
        TransferParameters parameters = this.parameters;
        // Codes 0 to 6 each map to one helper. Every other code, negatives included, maps to
        // Rgb.Companion.c.
        switch (variant) {
            case 0:
                return Rgb.Companion.a(parameters, d);
            case 1:
                return Rgb.Companion.d(parameters, d);
            case 2:
                return Rgb.Companion.b(parameters, d);
            case 3:
                return Rgb.Companion.g(parameters, d);
            case 4:
                return Rgb.Companion.f(parameters, d);
            case 5:
                return Rgb.Companion.e(parameters, d);
            case 6:
                return Rgb.Companion.h(parameters, d);
            default:
                return Rgb.Companion.c(parameters, d);
        }
    }
}
