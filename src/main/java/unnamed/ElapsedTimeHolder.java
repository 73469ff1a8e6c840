/*
 * Adds one public, mutable millisecond time field to what PriorityHeap already does.
 */
package unnamed;

public final class ElapsedTimeHolder extends PriorityHeap {
    public long timeMillis;
}
