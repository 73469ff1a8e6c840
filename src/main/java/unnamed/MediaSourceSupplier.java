/*
 * Builds a media source factory component from a stored supplier and consumer. Mode 0 goes through
 * the progressive factory and any other mode through the single-sample factory.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;

import com.google.common.base.Supplier;

public final class MediaSourceSupplier implements Supplier {
    public final int mode;
    public final Supplier supplier;
    public final Consumer consumer;

    public MediaSourceSupplier(Supplier supplier, Consumer consumer, int i) {
        this.mode = i;
        this.supplier = supplier;
        this.consumer = consumer;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        // The work happens inside get and nothing is cached, so every call invokes the factory
        // again.
        int i = this.mode;
        Supplier supplier = this.supplier;
        Consumer consumer = this.consumer;
        switch (i) {
            case 0:
                return ProgressiveMediaSource.Factory.b(supplier, consumer);
            default:
                return SingleSampleMediaSource.Factory.a(supplier, consumer);
        }
    }
}
