/*
 * Ring buffer whose reads and updates of the newest element run under the object's own lock.
 * addToLast reads the newest value as an int and offers the sum as a new element. getValue returns
 * the newest value boxed as an Integer.
 */
package unnamed;

public final class SynchronizedRingBuffer extends RingBufferBase implements ValueSource {
   public SynchronizedRingBuffer(int replay, int capacity, OverflowPolicy overflowPolicy) {
      super(replay, capacity, overflowPolicy);
   }

   public final void addToLast(int value) {
      synchronized(this) {
         Object[] buffer = this.buffer;
         // most recent element held in the ring
         int last = ((Number)buffer[(int)(this.startIndex + (int)(this.headIndex() + this.bufferSize - this.startIndex) - 1L) & buffer.length - 1]).intValue();
         // The sum is offered as a new element rather than written over the last slot.
         this.offer(last + value);
      }
   }

   @Override
   public final Object getValue() {
      Integer last;
      synchronized(this) {
         Object[] buffer = this.buffer;
         last = ((Number)buffer[(int)(this.startIndex + (int)(this.headIndex() + this.bufferSize - this.startIndex) - 1L) & buffer.length - 1]).intValue();
      }
      return last;
   }
}
