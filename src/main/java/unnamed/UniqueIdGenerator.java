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
        usedIds = new ArrayList();
        random = new Random();
    }

    // Picks a random id not handed out before from the upper part of [0, bound), never 1025
    public static synchronized int nextUniqueId(int bound) {
        int id;
        synchronized (UniqueIdGenerator.class) {
            while (true) {
                // For bound = 30000 the range is [20000, 30000), and for bound = 100 it is
                // [50, 100). A bound of 0 or less makes nextInt throw.
                int lowest = bound > 20000 ? bound - 10000 : bound / 2;
                id = random.nextInt(bound - lowest) + lowest;
                if (id == 1025) continue;

                ArrayList arrayList = usedIds;
                if (!arrayList.contains(id)) {
                    arrayList.add(Integer.valueOf(id));
                    return id;
                }
            }
        }
    }
}
