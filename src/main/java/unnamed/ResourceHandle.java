/*
 * A RequestHost that can be released and that exposes a session Delegate.
 */
package unnamed;

public interface ResourceHandle extends RequestHost {
    void release();

    Delegate getSession();
}
