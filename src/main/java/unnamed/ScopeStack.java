/*
 * With id 1, keeps scoped string bindings. Each push records key, value and current depth on an
 * entry stack and also pushes the value onto a per-key stack in the map, so peekValue sees the
 * latest binding. popScope unwinds the entries at the current depth and then lowers the depth.
 * Other ids leave the fields unset, and fillStripes treats table and scanlines3 as int arrays for
 * stripe decoding.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public final class ScopeStack {
   public final int id;
   public Object table;
   public int paneFill;
   public Object scanlines3;

   public ScopeStack(int id) {
      this.id = id;
      switch(id) {
      case 1:
         this.paneFill = 0;
         this.scanlines3 = new ValueStack();
         this.table = new HashMap();
         return;
      default:
      }
   }

   /**
    * Requires table and scanlines3 to hold int arrays. Each slot stores its start offset in steps
    * of 1080, so slots 0, 1 and 2 get 0, 1080 and 2160, and one stripe is decoded at each offset.
    */
   public static void fillStripes(ScopeStack stack, DecodeOptions options) {
      int index = 0;

      int offset;
      for(offset = 0; index < ((int[])stack.table).length; ++index) {
         ((int[])stack.table)[index] = offset;
         BitmapDecoder.decodeStripe(stack.paneFill, (int[])stack.scanlines3, offset, options);
         offset += 1080;
      }

   }

   public void popScope() {
      ValueStack entries = (ValueStack)this.scanlines3;
      // Takes the depth of the newest entry, or the current depth when the stack is empty.
      int depth = entries.isEmpty() ? this.paneFill : ((ScopeEntry)entries.peek()).depth;

      // Pops entries only while they belong to the current depth. Each popped entry also pops its
      // key's value stack, which keeps the map and the entry stack in step.
      while(depth == this.paneFill) {
         if(entries.isEmpty()) {
            break;
         }

         ScopeEntry entry = (ScopeEntry)entries.pop();
         ((ValueStack)((HashMap)this.table).get(entry.key)).pop();
         if(entries.isEmpty()) {
            break;
         }

         depth = ((ScopeEntry)entries.peek()).depth;
      }

      // Runs even when no entry was popped.
      --this.paneFill;
   }

   public String peekValue(String key) {
      ValueStack values = (ValueStack)((HashMap)this.table).get(key);
      // Both unknown keys and keys whose bindings were all popped return null.
      if(values == null || values.isEmpty()) {
         return null;
      } else {
         return (String)values.peek();
      }
   }

   public void pushValue(String key, String value) {
      ValueStack entries = (ValueStack)this.scanlines3;
      int depth = this.paneFill;
      ScopeEntry entry = new ScopeEntry();
      entry.key = key;
      entry.value = value;
      entry.depth = depth;
      entries.push(entry);
      HashMap map = (HashMap)this.table;
      // The first binding of a key creates its value stack. Later bindings push onto it and shadow
      // the older value until popScope removes them.
      if(!map.containsKey(key)) {
         ValueStack values = new ValueStack();
         values.push(value);
         map.put(key, values);
      } else {
         ((ValueStack)map.get(key)).push(value);
      }
   }

   @Override
   public String toString() {
      switch(this.id) {
      case 1:
         // Lists the entries in the stack's iteration order, each followed by a newline; an empty
         // stack gives an empty string.
         Iterator iterator = ((ValueStack)this.scanlines3).iterator();

         String result;
         for(result = ""; iterator.hasNext(); result = (new StringBuffer()).append(result).append((ScopeEntry)iterator.next()).append("\n").toString()) {
            ;
         }

         return result;
      default:
         return super.toString();
      }
   }
}
