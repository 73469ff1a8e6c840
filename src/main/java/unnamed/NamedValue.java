/*
 * Mutable holder of one name; its equality, hash code and string form all derive from that name
 * alone.
 */
package unnamed;

public final class NamedValue {
   /**
    * Public and mutable: changing it after the object is placed in a hash set or map changes its
    * hash and strands the entry.
    */
   public String name;

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof NamedValue)) {
         return false;
      } else {
         NamedValue value = (NamedValue)other;
         String name = this.name;
         String otherName = value.name;
         // Null names compare equal to each other and hash to 0, keeping equals and hashCode
         // consistent.
         if (name == null) {
            if (otherName != null) {
               return false;
            }
         } else if (!name.equals(otherName)) {
            return false;
         }

         return true;
      }
   }

   @Override
   public final int hashCode() {
      return this.name == null ? 0 : this.name.hashCode();
   }

   @Override
   public final String toString() {
      return this.name;
   }
}
