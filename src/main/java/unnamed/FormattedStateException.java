/*
 * An IllegalStateException whose message can be built with String.format, with or without a
 * wrapped cause.
 */
package unnamed;

public class FormattedStateException extends IllegalStateException {
    public FormattedStateException(String format, Object... args) {
        // If the format string does not match its args, this constructor throws
        // IllegalFormatException instead of building the exception.
        super(String.format(format, args));
    }

    public FormattedStateException(String message) {
        super(message);
    }

    public FormattedStateException(Throwable cause, String format, Object... args) {
        super(String.format(format, args), cause);
    }
}
