/*
 * An IllegalArgumentException subtype with four constructors that pass the message and cause
 * straight to the superclass; it adds no state of its own.
 */
package unnamed;

public class IllegalArgumentFailure extends IllegalArgumentException {
    public IllegalArgumentFailure() {
    }

    public IllegalArgumentFailure(String message) {
        super(message);
    }

    public IllegalArgumentFailure(String message, Throwable cause) {
        super(message, cause);
    }

    public IllegalArgumentFailure(Throwable cause) {
        super(cause);
    }
}
