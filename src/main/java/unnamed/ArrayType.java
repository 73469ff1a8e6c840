/*
 * Builds an array type's name once, at construction, by appending "Array" to its element type's
 * name.
 */
package unnamed;

public final class ArrayType extends NamedType {
   public final String arrayName;

   public ArrayType(TypeArgument elementType) {
      super(elementType);
      this.arrayName = elementType.getName() + "Array";
   }

   @Override
   public final String getName() {
      return this.arrayName;
   }
}
