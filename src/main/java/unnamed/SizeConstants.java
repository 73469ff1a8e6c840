/*
 * Two shared ConfigHolder instances, built with the values 18 and 19.
 */
package unnamed;

public final class SizeConstants {
   public static final ConfigHolder shortSize = new ConfigHolder(18);
   public static final ConfigHolder longSize = new ConfigHolder(19);
}
