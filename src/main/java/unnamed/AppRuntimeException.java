package unnamed;

/**
 * Unchecked exception. Each constructor passes its arguments unchanged to the matching
 * RuntimeException constructor.
 */
public final class AppRuntimeException extends RuntimeException {
    public AppRuntimeException() {
    }

    public AppRuntimeException(String str) {
        super(str);
    }

    public AppRuntimeException(Throwable th) {
        super(th);
    }

    public AppRuntimeException(String str, Throwable th) {
        super(str, th);
    }
}
