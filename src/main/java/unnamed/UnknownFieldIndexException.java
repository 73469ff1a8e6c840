/*
 * Reports an unrecognized field index with the message "An unknown field for index N".
 */
package unnamed;

public final class UnknownFieldIndexException extends IllegalArgumentFailure {
    public UnknownFieldIndexException(int index) {
        this("An unknown field for index " + index);
    }

    public UnknownFieldIndexException(String message) {
        super(message);
    }
}
