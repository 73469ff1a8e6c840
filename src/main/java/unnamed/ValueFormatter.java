/*
 * Single-method contract that turns a value into a string with the help of a FormatContext.
 */
package unnamed;

public interface ValueFormatter {
   String format(Object value, FormatContext context);
}
