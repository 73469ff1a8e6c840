/*
 * TransitionTableBase subclass whose constructor passes its arguments straight to the base. It
 * also defines three static int tables that are filled once when the class loads. patternTable has
 * 32 entries and modeTable 3, each built by EnqueueCallback.pack from eight small values.
 * indexTable is a plain five-element array. The constructor does not read the tables, so other
 * code reaches them only through the static fields.
 */
package unnamed;

public final class StateTable
extends TransitionTableBase {
    public static final int[] patternTable;
    public static final int[] modeTable;
    public static final int[] indexTable;

    /**
     * Passes every argument to TransitionTableBase unchanged and in the same order.
     */
    public StateTable(EnqueueCallback callback, int count, EnqueueCallback nextCallback, int[] table, String name) {
        super(callback, count, nextCallback, table, name);
    }

    static {
        // Built in the static initializer, so the tables exist before any constructor runs; pack
        // is called 32 times here, each time with eight values from 0 to 4.
        patternTable = new int[]{EnqueueCallback.pack(1, 1, 1, 1, 1, 1, 1, 1), EnqueueCallback.pack(1, 1, 1, 1, 1, 1, 0, 0),
                EnqueueCallback.pack(1, 1, 1, 1, 1, 1, 1, 1), EnqueueCallback.pack(1, 1, 1, 0, 1, 1, 1, 1), EnqueueCallback.pack(1, 1, 1, 1, 1, 1, 1, 1),
                EnqueueCallback.pack(1, 1, 1, 1, 1, 1, 1, 1), EnqueueCallback.pack(1, 1, 1, 1, 1, 1, 1, 1), EnqueueCallback.pack(1, 1, 1, 1, 1, 1, 1, 1),
                EnqueueCallback.pack(2, 2, 2, 2, 2, 2, 2, 2), EnqueueCallback.pack(2, 2, 2, 2, 2, 2, 2, 2), EnqueueCallback.pack(2, 2, 2, 2, 2, 2, 2, 2),
                EnqueueCallback.pack(2, 2, 2, 2, 2, 2, 2, 2), EnqueueCallback.pack(2, 2, 2, 2, 2, 2, 2, 2), EnqueueCallback.pack(2, 2, 2, 2, 2, 2, 2, 2),
                EnqueueCallback.pack(2, 2, 2, 2, 2, 2, 2, 2), EnqueueCallback.pack(2, 2, 2, 2, 2, 2, 2, 1), EnqueueCallback.pack(4, 4, 4, 4, 4, 4, 4, 4),
                EnqueueCallback.pack(4, 4, 4, 4, 4, 4, 4, 4), EnqueueCallback.pack(4, 4, 4, 4, 4, 4, 4, 4), EnqueueCallback.pack(4, 4, 4, 4, 4, 4, 4, 4),
                EnqueueCallback.pack(4, 3, 3, 3, 3, 3, 3, 3), EnqueueCallback.pack(3, 3, 3, 3, 3, 3, 3, 3), EnqueueCallback.pack(3, 3, 3, 3, 3, 3, 3, 3),
                EnqueueCallback.pack(3, 3, 3, 3, 3, 3, 3, 3), EnqueueCallback.pack(3, 3, 3, 3, 3, 3, 3, 3), EnqueueCallback.pack(3, 3, 3, 3, 3, 3, 3, 3),
                EnqueueCallback.pack(3, 3, 3, 3, 3, 3, 3, 3), EnqueueCallback.pack(3, 3, 3, 3, 3, 3, 3, 3), EnqueueCallback.pack(3, 3, 3, 3, 3, 3, 3, 3),
                EnqueueCallback.pack(3, 3, 3, 3, 3, 3, 3, 3), EnqueueCallback.pack(3, 3, 3, 3, 3, 3, 3, 3), EnqueueCallback.pack(3, 3, 3, 3, 3, 3, 3, 0)};
        // Three packed rows, each of eight values from 0 to 3.
        modeTable = new int[]{EnqueueCallback.pack(1, 0, 0, 3, 1, 1, 1, 1), EnqueueCallback.pack(1, 1, 2, 2, 2, 2, 2, 1),
                EnqueueCallback.pack(1, 0, 0, 0, 0, 0, 0, 0)};
        indexTable = new int[]{0, 1, 1, 2, 0};
    }
}
