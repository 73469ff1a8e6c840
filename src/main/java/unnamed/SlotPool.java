/*
 * Hands out reusable slots to concurrent callers and tracks how many are in use. Allocation and
 * release both run under the pool's monitor. After the lock is released, waiting continuations are
 * resumed and an optional count buffer is updated.
 */
package unnamed;

import java.util.Arrays;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class SlotPool {
   /**
    * Created lazily by the subclass and doubled when full; entries are filled on demand by
    * createSlot.
    */
   public PoolSlot[] slots;
   public int slotCount;
   /**
    * Where the next round-robin search starts; reset to 0 when the pool empties.
    */
   public int nextIndex;
   /**
    * Stays null until getCountBuffer is first called; after that, each allocate and free adds +1
    * or -1.
    */
   public SynchronizedRingBuffer countBuffer;

   public abstract PoolSlot[] createSlotArray();

   public abstract PoolSlot createSlot();

   public final PoolSlot allocateSlot() {
      PoolSlot slot;
      SynchronizedRingBuffer counter;
      synchronized (this) {
         PoolSlot[] slots = this.slots;
         if (slots == null) {
            slots = this.createSlotArray();
            this.slots = slots;
         } else if (this.slotCount >= slots.length) {
            // every slot is taken, so the array is doubled
            slots = Arrays.copyOf(slots, slots.length * 2);
            this.slots = slots;
         }

         // search round-robin from the last position for a slot that can be taken
         int index = this.nextIndex;
         do {
            slot = slots[index];
            if (slot == null) {
               slot = this.createSlot();
               slots[index] = slot;
            }

            ++index;
            if (index >= slots.length) {
               index = 0;
            }
         } while (!slot.tryAllocate(this));

         // Saving the position just past the taken slot spreads later searches across the array.
         this.nextIndex = index;
         this.slotCount = this.slotCount + 1;
         counter = this.countBuffer;
      }

      // Updated outside the lock so the buffer's own synchronization never nests inside the pool's
      // monitor.
      if (counter != null) {
         counter.addToLast(1);
      }

      return slot;
   }

   public final void freeSlot(PoolSlot slot) {
      SynchronizedRingBuffer counter;
      int index;
      Continuation[] continuations;
      synchronized (this) {
         int count = --this.slotCount;
         counter = this.countBuffer;
         index = 0;
         // Once no slot is in use, the next search restarts from index 0.
         if (count == 0) {
            this.nextIndex = 0;
         }

         continuations = slot.release(this);
      }

      int length = continuations.length;

      // Continuations returned by release are resumed with Unit after the lock is dropped; null
      // entries are skipped.
      while (index < length) {
         Continuation continuation = continuations[index];
         if (continuation != null) {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructor_impl(Unit.INSTANCE));
         }

         ++index;
      }

      if (counter != null) {
         counter.addToLast(-1);
      }

   }

   public final SynchronizedRingBuffer getCountBuffer() {
      SynchronizedRingBuffer counter;
      synchronized (this) {
         counter = this.countBuffer;
         if (counter == null) {
            int count = this.slotCount;
            // Capacity 1 with DROP_OLDEST keeps only the latest count, seeded with the count at
            // creation.
            counter = new SynchronizedRingBuffer(1, Integer.MAX_VALUE, OverflowPolicy.DROP_OLDEST);
            counter.setInitialValue(count);
            this.countBuffer = counter;
         }
      }

      return counter;
   }
}
