/*
 * Holds one shared DefaultHolderValue instance, created when the class loads.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final DefaultHolderValue DEFAULT = new DefaultHolderValue();
}
