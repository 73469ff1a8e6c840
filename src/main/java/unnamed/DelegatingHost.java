/*
 * A DelegatingFragment whose getSession always returns one PermissionRequestImpl built around this
 * host.
 */
package unnamed;

public final class DelegatingHost extends DelegatingFragment {
    public final PermissionRequestImpl helper = new PermissionRequestImpl(this);

    @Override
    public final Delegate getSession() {
        return this.helper;
    }
}
