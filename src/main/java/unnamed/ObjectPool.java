/*
 * Serves one of two roles, set by the constructor argument. In the free-list role, acquire pops
 * and release pushes BufferRef objects through their next links, up to a fixed cap. In the map
 * role, chosen with 2, data maps each CacheKey to a list of weakly held entries that add keeps
 * sorted and prune clears of collected owners. Both roles share data and count, so an instance is
 * meant for one role only. count holds the pool size in the first role and the number of calls
 * since the last sweep in the second.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class ObjectPool {

    /**
     * Shared zero-length array stored in data by every constructor call whose argument is not 2.
     */
    public static final int[] EMPTY_ARRAY = new int[0];

    /**
     * In the free-list role, the number of pooled elements, capped at 800; in the map role, the
     * number of calls to prune since the last sweep.
     */
    public int count;

    // Head of the free list, or the map of weak entries, depending on how the pool was created.
    public Object data;

    public ObjectPool(int i) {
        switch (i) {
            case 2:
                this.data = new LinkedHashMap<>();
                break;
            default:
                this.data = EMPTY_ARRAY;
                break;
        }
    }

    /**
     * Returns null when the list is empty; a returned element has its next link cleared and inPool
     * reset, so a later release accepts it.
     */
    public BufferRef acquire() {
        BufferRef bufferRef = (BufferRef) this.data;
        if (bufferRef != null) {
            this.data = bufferRef.next;
            this.count--;
        } else {
            bufferRef = null;
        }
        if (bufferRef != null) {
            bufferRef.next = null;
            bufferRef.inPool = false;
        }
        return bufferRef;
    }

    // Every tenth call, drops entries whose owners have been collected.
    public void prune() {
        // Starting from 0, calls one to ten only increment count; the eleventh call sees 10,
        // sweeps, and resets count to 0.
        int i = this.count;
        this.count = i + 1;
        if (i >= 10) {
            this.count = 0;
            Iterator it = ((LinkedHashMap) this.data).values().iterator();
            while (it.hasNext()) {
                ArrayList arrayList = (ArrayList) it.next();
                Owner owner = null;
                // A list with zero or one entries is removed whole when it is empty or its single
                // owner has been collected.
                if (arrayList.size() <= 1) {
                    WeakEntry weakEntry = (WeakEntry) CollectionsKt.firstOrNull(arrayList);
                    if (weakEntry != null) {
                        owner = (Owner) weakEntry.ref.get();
                    }
                    if (owner == null) {
                        it.remove();
                    }
                } else {
                    int size = arrayList.size();
                    int removed = 0;
                    for (int index = 0; index < size; index++) {
                        // Subtracting removed keeps the index on the right element after earlier
                        // removals shift the list: with A, B and C where only A is collected,
                        // indexes 1 and 2 read positions 0 and 1, which now hold B and C.
                        if (((WeakEntry) arrayList.get(index - removed)).ref.get() == null) {
                            arrayList.remove(index - removed);
                            removed++;
                        }
                    }
                    if (arrayList.isEmpty()) {
                        it.remove();
                    }
                }
            }
        }
    }

    public void release(BufferRef bufferRef) {
        // A second release of the same element is printed to standard output and ignored, so no
        // element is linked into the list twice.
        if (bufferRef.inPool) {
            System.out.print("[FinitePool] Element is already in pool: " + bufferRef);
            return;
        }
        int i = this.count;
        // Once 800 elements are pooled, further released elements are not kept and count stays at
        // 800.
        if (i >= 800) {
            return;
        }
        this.count = i + 1;
        bufferRef.next = (BufferRef) this.data;
        bufferRef.inPool = true;
        this.data = bufferRef;
    }

    // Keeps each key's entries ordered by descending sort key.
    public void add(CacheKey cacheKey, Owner owner, Map map, long j) {
        LinkedHashMap entries = (LinkedHashMap) this.data;
        Object obj = entries.get(cacheKey);
        if (obj == null) {
            obj = new ArrayList<>();
            entries.put(cacheKey, obj);
        }
        ArrayList arrayList = (ArrayList) obj;
        WeakEntry weakEntry = new WeakEntry(new WeakReference<>(owner), map, j);
        if (!arrayList.isEmpty()) {
            int size = arrayList.size();
            // Skips entries with a larger sort key. At the first equal or smaller one, it replaces
            // that entry if the owner matches, otherwise it inserts before it. If every key is
            // larger, it is appended at the end.
            int i = 0;
            for (; i < size; i++) {
                WeakEntry existing = (WeakEntry) arrayList.get(i);
                // For example, with sort keys 9, 5 and 2 and a new key of 5, the loop skips 9 and
                // stops at 5. It replaces that entry if the owner is the same; otherwise it
                // inserts the new entry at index 1, giving 9, new, 5, 2.
                if (j < existing.sortKey) {
                    continue;
                } else if (existing.ref.get() == owner) {
                    arrayList.set(i, weakEntry);
                    break;
                } else {
                    arrayList.add(i, weakEntry);
                    break;
                }
            }
            if (i == size) {
                arrayList.add(weakEntry);
            }
        } else {
            arrayList.add(weakEntry);
        }
        // Each add counts toward the periodic sweep, so stale entries are only cleared as a side
        // effect of adds.
        prune();
    }

    public ObjectPool() {
    }
}
