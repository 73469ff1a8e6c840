/*
 * End-tag token state that prints as "</", currentNameOrPlaceholder(), then ">".
 */
package unnamed;

public final class EndTag extends TokenBuilderState {
   public EndTag(ErrorList errors) {
      super(TokenType.EndTag, errors);
   }

   @Override
   public final String toString() {
      return "</" + this.currentNameOrPlaceholder() + ">";
   }
}
