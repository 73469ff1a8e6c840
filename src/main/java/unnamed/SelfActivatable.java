/*
 * Always reports itself active, and self() returns this same instance typed as SelfActivatable.
 */
package unnamed;

public final class SelfActivatable extends AbstractSelfReturningBase implements Activatable {
    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final SelfActivatable self() {
        return this;
    }
}
