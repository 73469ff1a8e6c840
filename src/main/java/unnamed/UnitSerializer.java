/*
 * Serializes Kotlin's Unit by delegating the descriptor, encoding and decoding to one c71 built
 * around Unit.INSTANCE, and exposes a single shared instance.
 */
package unnamed;

import kotlin.Unit;

public final class UnitSerializer implements ds0 {
    public final c71 delegate = new c71(Unit.INSTANCE);

    public static final UnitSerializer instance = new UnitSerializer();

    @Override
    public final Object deserialize(h40 decoder) {
        decoder.getClass();
        delegate.deserialize(decoder);
        // Whatever the delegate returns is discarded; the singleton Unit.INSTANCE is always
        // returned.
        return Unit.INSTANCE;
    }

    @Override
    public final rn1 getDescriptor() {
        return delegate.getDescriptor();
    }

    @Override
    public final void serialize(sb0 encoder, Object obj) {
        Unit unit = (Unit) obj;
        unit.getClass();
        delegate.serialize(encoder, unit);
    }
}
