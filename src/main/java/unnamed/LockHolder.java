package unnamed;

/**
 * Holds one LockObject, created at class initialization and shared through a static final field.
 */
public final class LockHolder {
    public static final LockObject helper = new LockObject();
}
