/*
 * Shared singleton reached through INSTANCE; toString always returns Active.
 */
package unnamed;

public final class ActiveState implements ErrorCallbackBase {
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}
