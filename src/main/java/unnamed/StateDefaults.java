/*
 * Holds four shared HttpMethod constants, built from the int 4, DefaultStrings.defaultValue, true
 * and 1.0D. All four are created when the class is first initialized.
 */
package unnamed;

public abstract class StateDefaults {
   public static final HttpMethod intDefault = new HttpMethod(4);
   public static final HttpMethod stringDefault;
   public static final HttpMethod booleanTrue;
   public static final HttpMethod doubleOne;

   static {
      stringDefault = new HttpMethod(DefaultStrings.defaultValue);
      booleanTrue = new HttpMethod(true);
      doubleOne = new HttpMethod(1.0D);
   }
}
