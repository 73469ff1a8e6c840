/*
 * Binary min-heap of DelayedTask nodes stored in an array and ordered by each node's compareTo.
 * Every node records its current slot in index, and every swap updates both nodes, so removeAt can
 * be called with a node's own index. The element count is read and written through Unsafe with
 * volatile semantics at sizeOffset. push and removeAt also attach and detach each node from this
 * heap via setHeap.
 */
package unnamed;

import java.util.Arrays;

public abstract class PriorityHeap {
   public static final long sizeOffset;
   private volatile int _size$volatile;
   /**
    * Created with length 4 and doubled when full; slots at and beyond size() are null.
    */
   public DelayedTask[] heap;

   public final int size() {
      return UnsafeAccess.unsafe.getIntVolatile(this, sizeOffset);
   }

   /**
    * Example: with 4 nodes in a length-4 array, size() >= length copies the array to length 8. The
    * node then goes into slot 4, and siftUp moves it up while it compares lower than its parent.
    */
   public final void push(DelayedTask node) {
      node.setHeap((ElapsedTimeHolder)this);
      DelayedTask[] a = this.heap;
      if (a == null) {
         a = new DelayedTask[4];
         this.heap = a;
      } else if (this.size() >= a.length) {
         a = Arrays.copyOf(a, this.size() * 2);
         this.heap = a;
      }

      int i = this.size();
      UnsafeAccess.unsafe.putIntVolatile(this, sizeOffset, i + 1);
      a[i] = node;
      node.index = i;
      this.siftUp(i);
   }

   /**
    * Shrinks the size first, then swaps the last node into index and restores order. If the moved
    * node is smaller than its parent it sifts up; otherwise it sifts down toward its smaller
    * child. The removed node ends at slot size(), where it is detached, nulled out and returned.
    * Example: removing index 0 from 5 nodes sets size to 4, swaps slots 0 and 4, then sifts slot 0
    * down between children 1 and 2.
    */
   public final DelayedTask removeAt(int index) {
      DelayedTask[] a = this.heap;
      UnsafeAccess.unsafe.putIntVolatile(this, sizeOffset, this.size() - 1);
      reordered: {
         // When index is already the last slot, nothing moves; the node sits at size() after the
         // decrement.
         if (index < this.size()) {
            this.swap(index, this.size());
            // Parent slot by (index - 1) / 2; for example, slot 5 has parent 2.
            int i4 = (index - 1) / 2;
            if (index > 0) {
               if (((Comparable)a[index]).compareTo(a[i4]) < 0) {
                  // After this swap the moved node sits at the parent slot, so sifting up
                  // continues from there.
                  this.swap(index, i4);
                  this.siftUp(i4);
                  break reordered;
               }
            }

            while(true) {
               int j = 2 * index + 1;
               if (j >= this.size()) {
                  break;
               }

               DelayedTask[] current = this.heap;
               i4 = 2 * index + 2;
               int k = j;
               // pick the smaller child
               if (i4 < this.size()) {
                  if (((Comparable)current[i4]).compareTo(current[j]) < 0) {
                     k = i4;
                  }
               }

               // Stops once the node is no greater than its smaller child, so equal keys are never
               // swapped.
               if (((Comparable)current[index]).compareTo(current[k]) <= 0) {
                  break;
               }

               this.swap(index, k);
               index = k;
            }
         }
      }

      DelayedTask removed = a[this.size()];
      removed.setHeap((ElapsedTimeHolder)null);
      removed.index = -1;
      a[this.size()] = null;
      return removed;
   }

   /**
    * Climbs toward the root while the parent compares greater; an equal parent stops the climb.
    */
   public final void siftUp(int index) {
      int i;
      for(; index > 0; index = i) {
         DelayedTask[] a = this.heap;
         i = (index - 1) / 2;
         if (((Comparable)a[i]).compareTo(a[index]) <= 0) {
            return;
         }

         this.swap(index, i);
      }

   }

   /**
    * Keeps each node's index field matched to its slot, which removeAt relies on.
    */
   public final void swap(int i, int j) {
      DelayedTask[] a = this.heap;
      DelayedTask g = a[j];
      DelayedTask h = a[i];
      a[i] = g;
      a[j] = h;
      g.index = i;
      h.index = j;
   }

   static {
      try {
         // The offset is resolved once at class load, and any reflection failure is rethrown
         // unchecked.
         sizeOffset = UnsafeAccess.unsafe.objectFieldOffset(PriorityHeap.class.getDeclaredField("_size$volatile"));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
