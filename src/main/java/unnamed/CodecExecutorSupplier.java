/*
 * Guava Supplier that, on each get, calls one of four static factory methods with the stored int
 * value, chosen by kind: 0 calls AsynchronousMediaCodecAdapter.Factory.b, 1 calls Factory.a, 2
 * calls Striped.a, and any other kind calls Striped.c.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Striped;

public final class CodecExecutorSupplier
implements Supplier {
    public final int kind;
    public final int value;

    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                return Striped.c(this.value);
            }
            case 0: {
                return AsynchronousMediaCodecAdapter.Factory.b(this.value);
            }
            case 1: {
                return AsynchronousMediaCodecAdapter.Factory.a(this.value);
            }
            // Kind 2 falls out of the switch to the Striped.a call below; negative kinds and kinds
            // above 2 take the default Striped.c branch.
            case 2: 
        }
        return Striped.a(this.value);
    }

    /**
     * The value argument comes before kind.
     */
    public CodecExecutorSupplier(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }
}
