package unnamed;

public class FormattedStateException extends IllegalStateException {
    /**
     * The message goes through String.format, so literal percent signs must be doubled.
     */
    public FormattedStateException(String str, Object... objArr) {
        super(String.format(str, objArr));
    }

    public FormattedStateException(String str) {
        super(str);
    }

    public FormattedStateException(Throwable th, String str, Object... objArr) {
        super(String.format(str, objArr), th);
    }
}
