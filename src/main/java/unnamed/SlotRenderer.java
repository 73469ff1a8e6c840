/*
 * Contract for handling one segment together with its index.
 */
package unnamed;

public interface SlotRenderer
{
    void render(final SegmentBase segment, final int index);
}
