/*
 * Running sum and count, a double and an int, both starting at zero.
 */
package unnamed;

public final class Sample {
    public double total;
    public int count;
}
