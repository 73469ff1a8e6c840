/*
 * Static initialization builds two Spec objects from different arguments and keeps only the
 * second, as defaultSpec.
 */
package unnamed;

public abstract class ChannelDefaults {
   public static final Spec defaultSpec;

   static {
      new Spec(op0.b);
      defaultSpec = new Spec(op0.a);
   }
}
