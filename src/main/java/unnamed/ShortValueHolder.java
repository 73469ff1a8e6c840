/*
 * Abstract base that gives subclasses a single mutable short field.
 */
package unnamed;

public abstract class ShortValueHolder {
	public short shortValue;
}
