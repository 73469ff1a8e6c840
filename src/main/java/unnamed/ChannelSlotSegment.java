/*
 * Stores a fixed block of channel cells in one AtomicReferenceArray, two entries per cell: the
 * element at index 2i and the cell's state at 2i+1. Every accessor maps a cell number onto those
 * two positions. cleanSlot uses a retried compare-and-set to move a cell that still holds a waiter
 * into a cancelled state, then drops its element. For lower-half indices it also reports the cell
 * to the owning channel by its global number.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class ChannelSlotSegment extends SegmentBase {
    public final SlotChannel channel;
    /**
     * Twice SEGMENT_SIZE long, because each cell takes an element entry and a state entry.
     */
    public final AtomicReferenceArray slots;

    public ChannelSlotSegment(long j, ChannelSlotSegment channelSegment, SlotChannel slotChannel, int i) {
        super(j, channelSegment, i);
        this.channel = slotChannel;
        this.slots = new AtomicReferenceArray(ChannelSegmentConfig.SEGMENT_SIZE * 2);
    }

    @Override // unnamed.SegmentBase
    public final int getSegmentSize() {
        return ChannelSegmentConfig.SEGMENT_SIZE;
    }

    @Override // unnamed.SegmentBase
    public final void cleanSlot(int index, CoroutineContext context) {
        int size = ChannelSegmentConfig.SEGMENT_SIZE;
        // indices in the upper half map back onto the same slots
        boolean upperHalf = index >= size;
        if (upperHalf) {
            index -= size;
        }
        this.slots.get(index * 2);
        while (true) {
            Object state = getState(index);
            if (state instanceof SlotWaiter || state instanceof BufferSlotWaiter) {
                // The upper half becomes CANCELLED_SEND and the lower half CANCELLED_RECEIVE. A
                // failed swap means the state changed, so the loop reads it again.
                if (!casState(index, state, upperHalf ? ChannelSegmentConfig.CANCELLED_SEND : ChannelSegmentConfig.CANCELLED_RECEIVE)) {
                    continue;
                }
                clearElement(index, null);
                // Passing !upperHalf means only lower-half indices reach handleCancelledCell.
                // onSlotCleaned runs in both cases.
                finishSlot(index, !upperHalf);
                return;
            }
            if (state == ChannelSegmentConfig.CANCELLED_SEND || state == ChannelSegmentConfig.CANCELLED_RECEIVE) {
                clearElement(index, null);
                return;
            }
            if (state == ChannelSegmentConfig.RESUMING_BY_BUFFER || state == ChannelSegmentConfig.RESUMING_BY_RECEIVER) {
                // transient state, retry until it settles
                continue;
            }
            // DONE_RECEIVE, BUFFERED and CLOSED are settled states with nothing to clean, so the
            // method just returns.
            if (state != ChannelSegmentConfig.DONE_RECEIVE && state != ChannelSegmentConfig.BUFFERED && state != ChannelSegmentConfig.CLOSED) {
                kotlin.a.c(state, "unexpected state: ");
            }
            return;
        }
    }

    public final boolean casState(int i, Object obj, Object obj2) {
        int i2 = (i * 2) + 1;
        // Retries while the stored state still equals obj, and returns false as soon as it holds
        // anything else.
        while (!this.slots.compareAndSet(i2, obj, obj2)) {
            if (this.slots.get(i2) != obj) {
                return false;
            }
        }
        return true;
    }

    public final Object getState(int i) {
        return this.slots.get((i * 2) + 1);
    }

    public final void finishSlot(int i, boolean z) {
        if (z) {
            SlotChannel slotChannel = this.channel;
            long segmentSize = ChannelSegmentConfig.SEGMENT_SIZE;
            // Converts to a channel-wide cell number. For example, with a segment size of 32,
            // segment id 2 and cell 5 give 2*32+5 = 69.
            slotChannel.handleCancelledCell(this.id * segmentSize + i);
        }
        onSlotCleaned();
    }

    public final void clearElement(int i, Object obj) {
        this.slots.set(i * 2, obj);
    }

    public final void setState(int i, Object obj) {
        this.slots.set((i * 2) + 1, obj);
    }
}
