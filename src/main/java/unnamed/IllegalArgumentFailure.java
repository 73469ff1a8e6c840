package unnamed;

/**
 * Unchecked IllegalArgumentException subtype. Each constructor forwards unchanged to the matching
 * superclass constructor.
 */
public class IllegalArgumentFailure extends IllegalArgumentException {
    public IllegalArgumentFailure() {
    }

    public IllegalArgumentFailure(String str) {
        super(str);
    }

    public IllegalArgumentFailure(String str, Throwable cause) {
        super(str, cause);
    }

    public IllegalArgumentFailure(Throwable cause) {
        super(cause);
    }
}
