/*
 * Holds three static int tables and a constructor that forwards its five arguments unchanged to
 * TransitionTableBase. Each entry of firstTable and secondTable is one int built by PackedRow.pack
 * from eight small values, so eight cells occupy a single array element. The tables are built
 * once, when the class initialises, and every instance shares them.
 */
package unnamed;

public final class StateTransitionTable extends TransitionTableBase {
   /**
    * The first sixteen rows hold only four nonzero cells; every row after them is all 2.
    */
   public static final int[] firstTable = new int[]{PackedRow.pack(2, 0, 0, 0, 0, 0, 0, 0), PackedRow.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedRow.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedRow.pack(0, 0, 0, 1, 0, 0, 0, 0), PackedRow.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedRow.pack(0, 3, 0, 0, 0, 0, 0, 0), PackedRow.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedRow.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedRow.pack(0, 0, 0, 4, 0, 0, 0, 0), PackedRow.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedRow.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedRow.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedRow.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedRow.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedRow.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedRow.pack(0, 0, 0, 0, 0, 0, 0, 0), PackedRow.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedRow.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedRow.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedRow.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedRow.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedRow.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedRow.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedRow.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedRow.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedRow.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedRow.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedRow.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedRow.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedRow.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedRow.pack(2, 2, 2, 2, 2, 2, 2, 2), PackedRow.pack(2, 2, 2, 2, 2, 2, 2, 2)};
   /**
    * Eight packed rows of eight cells each, with cell values from 0 to 6.
    */
   public static final int[] secondTable = new int[]{PackedRow.pack(0, 3, 1, 0, 0, 0, 0, 0), PackedRow.pack(0, 1, 1, 1, 1, 1, 1, 1), PackedRow.pack(1, 1, 2, 2, 2, 2, 2, 2), PackedRow.pack(2, 2, 2, 1, 1, 1, 4, 1), PackedRow.pack(1, 1, 1, 2, 1, 1, 1, 1), PackedRow.pack(5, 6, 1, 1, 1, 1, 1, 1), PackedRow.pack(1, 1, 1, 2, 1, 1, 1, 1), PackedRow.pack(1, 1, 1, 1, 1, 2, 1, 0)};
   /**
    * Nine plain zero ints, not packed rows.
    */
   public static final int[] emptyTable = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};

   /**
    * No field is set in this class; the five arguments reach the superclass in the order received.
    */
   public StateTransitionTable(PackedRow first, int index, PackedRow second, int[] values, String name) {
      super(first, index, second, values, name);
   }
}
