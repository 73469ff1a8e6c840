/*
 * Mutable holder for six edge insets and an extra value, all starting at zero.
 */
package unnamed;

public final class EdgeInsetValues {
    public int bottom;
    public int end;
    public int left;
    public int right;
    public int start;
    public int top;
    public int extra = 0;
}
