/*
 * Final subclass of DefaultsHolder that declares no members of its own.
 */
package unnamed;

public final class DefaultHolderValue
extends DefaultsHolder {
}
