/*
 * An ErrorCallbackBase that receives failures as a Throwable through onError.
 */
package unnamed;

public interface ThrowableHandler extends ErrorCallbackBase {
    void onError(Throwable th);
}
