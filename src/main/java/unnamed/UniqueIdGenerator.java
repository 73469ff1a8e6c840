package unnamed;

import java.util.ArrayList;
import java.util.Random;

public abstract class UniqueIdGenerator {
    /**
     * Ids are never removed, so each value is returned at most once per process.
     */
    public static final ArrayList usedIds;
    public static final Random random;

    static {
        ArrayList arrayList = new ArrayList();
        usedIds = arrayList;
        Random random2 = new Random();
        random = random2;
    }

    // Picks a random id not handed out before from the upper part of [0, i), never 1025
    public static synchronized int nextUniqueId(int i) {
        int nextInt;
        synchronized (UniqueIdGenerator.class) {
            while (true) {
                // For i = 30000 the range is [20000, 30000), and for i = 100 it is [50, 100). An i
                // of 0 or less makes nextInt throw.
                int i2 = i > 20000 ? i - 10000 : i / 2;
                Random random2 = random;
                nextInt = random2.nextInt(i - i2) + i2;
                if (nextInt == 1025) continue;

                ArrayList arrayList = usedIds;
                if (!arrayList.contains(nextInt)) {
                    arrayList.add(Integer.valueOf(nextInt));
                    return nextInt;
                }
            }
        }
    }
}
