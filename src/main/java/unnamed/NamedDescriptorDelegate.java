/*
 * Wraps another TypeArgument and answers every query by asking it, except name, which returns the
 * string given at construction. Element counts, element names, nested descriptors, optional flags,
 * nullability and kind therefore always match the delegate. The wrapper differs only in the
 * reported name.
 */
package unnamed;

/**
 * Forwards everything to another descriptor but reports its own {@link #name}.
 */
public final class NamedDescriptorDelegate implements TypeArgument {
    public final TypeArgument delegate;
    public final String name;

    public NamedDescriptorDelegate(String name, TypeArgument delegate) {
        this.delegate = delegate;
        this.name = name;
    }

    @Override
    public final boolean isNullable() {
        return this.delegate.isNullable();
    }

    @Override
    public final int elementCount() {
        return this.delegate.elementCount();
    }

    @Override
    public final String elementName(int index) {
        // Index range is not checked here, so an out-of-range index behaves exactly as it does on
        // the delegate.
        return this.delegate.elementName(index);
    }

    @Override
    public final TypeArgument elementDescriptor(int index) {
        return this.delegate.elementDescriptor(index);
    }

    @Override
    public final String name() {
        return this.name;
    }

    @Override
    public final boolean isOptionalElement(int index) {
        return this.delegate.isOptionalElement(index);
    }

    @Override
    public final BackdropModifierKt getKind() {
        return this.delegate.getKind();
    }
}
