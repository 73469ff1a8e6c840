/*
 * Gives each thread its own value, which the stored supplier creates the first time that thread
 * reads it.
 */
package unnamed;

public final class ThreadLocalDelegate extends ThreadLocal {
    public final ValueSupplier2 provider;

    public ThreadLocalDelegate(ValueSupplier2 valueSupplier2) {
        this.provider = valueSupplier2;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        return this.provider.get();
    }
}
