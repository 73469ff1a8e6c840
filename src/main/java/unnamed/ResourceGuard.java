/*
 * Wraps a ManagedResource so try-with-resources can close it; close passes straight through to the
 * resource.
 */
package unnamed;

public final class ResourceGuard implements AutoCloseable {
    public final ManagedResource resource;

    public ResourceGuard(ManagedResource resource) {
        this.resource = resource;
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        this.resource.close();
    }
}
