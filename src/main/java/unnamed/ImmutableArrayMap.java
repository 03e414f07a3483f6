/*
 * Builds a read-only lookup table from a Map with String keys, and answers lookups by exact key,
 * by key ignoring case, or as a list of keys. of() places each entry in one flat Object array of
 * key/value pairs: first a primary slot picked by hash, else a secondary bucket shared by two
 * neighbouring slots, else a spill area at the end that grows as needed. get() and findInBucket()
 * retrace the same three steps, while getIgnoreCase() and keys() scan every pair. No method writes
 * to the array after construction.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class ImmutableArrayMap implements Serializable {
    /**
     * One less than the number of primary slots and one less than a power of two, so hashCode() &
     * hashMask picks a slot.
     */
    private final int hashMask;
    /**
     * Counts the array cells used in the spill area, two per spilled entry, not the number of
     * spilled entries.
     */
    private final int size;
    /**
     * Holds key then value in each pair; for tables from of() with n = hashMask + 1, cells [0, 2n)
     * are primary slots, [2n, 3n) are secondary buckets and cells from 3n on are the spill area.
     */
    private final Object[] table;
    /**
     * Shared result for empty maps; its four null cells make every get() miss at the primary slot.
     */
    private static final ImmutableArrayMap EMPTY = new ImmutableArrayMap(1, 0, new Object[4]);
    private static final long serialVersionUID = 1L;

    private ImmutableArrayMap(int hashMask, int size, Object[] table) {
        this.hashMask = hashMask;
        this.size = size;
        this.table = table;
    }

    private final Object findInBucket(String key, int slot, Object primaryKey) {
        if (primaryKey == null) {
            return null;
        }
        int hashSize = this.hashMask + 1;
        // secondary bucket follows the primary slots
        int index = (slot >> 1) + hashSize << 1;
        Object bucketKey = this.table[index];
        if (key.equals(bucketKey)) {
            return this.table[index + 1];
        }
        // of() spills only when the secondary bucket is taken, so an empty bucket means no key
        // from this slot pair reached the spill area.
        if (bucketKey != null) {
            // linear search in the spill area
            int spillIndex = hashSize + (hashSize >> 1) << 1;
            int end = this.size + spillIndex;
            for (; spillIndex < end; spillIndex += 2) {
                Object spillKey = this.table[spillIndex];
                if (spillKey == key || key.equals(spillKey)) {
                    return this.table[spillIndex + 1];
                }
            }
        }
        return null;
    }

    public static <T> ImmutableArrayMap of(Map<String, T> map) {
        if (map.isEmpty()) {
            return EMPTY;
        }
        // E.g. 3 entries give hashSize 8, mask 7 and alloc 12, so the array has 24 cells.
        int hashSize = tableSizeFor(map.size());
        int mask = hashSize - 1;
        int alloc = (hashSize >> 1) + hashSize;
        Object[] table = new Object[alloc * 2];
        int spillCount = 0;
        for (Map.Entry<String, T> entry : map.entrySet()) {
            String key = entry.getKey();
            // Null keys are dropped, since get() must hash its key.
            if (key == null) {
                continue;
            }
            int slot = key.hashCode() & mask;
            int index = slot + slot;
            if (table[index] != null) {
                index = (slot >> 1) + hashSize << 1;
                if (table[index] != null) {
                    // When the next spill pair would not fit, the array grows by four cells, room
                    // for two more entries.
                    index = (alloc << 1) + spillCount;
                    spillCount += 2;
                    if (index >= table.length) {
                        table = Arrays.copyOf(table, table.length + 4);
                    }
                }
            }
            table[index] = key;
            table[index + 1] = entry.getValue();
        }
        // spillCount becomes the size field that bounds the spill scan in findInBucket.
        return new ImmutableArrayMap(mask, spillCount, table);
    }

    public Object get(String key) {
        // A null key throws NullPointerException here.
        int slot = key.hashCode() & this.hashMask;
        int index = slot << 1;
        Object found = this.table[index];
        // Any miss, including an empty primary slot, is handed to findInBucket; a stored null
        // value and an absent key both return null.
        if (found != key && !key.equals(found)) {
            return this.findInBucket(key, slot, found);
        }
        return this.table[index + 1];
    }

    public Object getIgnoreCase(String key) {
        int index = 0;
        // Scans every pair in array order, so when several keys differ only by case, the one in
        // the lowest cell wins.
        for(int length = this.table.length; index < length; index += 2) {
            Object entryKey = this.table[index];
            if (entryKey != null && ((String)entryKey).equalsIgnoreCase(key)) {
                return this.table[index + 1];
            }
        }
        return null;
    }

    public List<String> keys() {
        int index = 0;
        int length = this.table.length;
        // Keys come out in array order (primary, secondary, spill), not in the source Map's order.
        List<String> keys = new ArrayList<>(length >> 2);
        while(index < length) {
            Object entryKey = this.table[index];
            if (entryKey != null) {
                keys.add((String)entryKey);
            }
            index += 2;
        }
        return keys;
    }


    /**
     * 根据元素数量选择哈希表大小（2的幂，预留约25%余量）
     */
    private static final int tableSizeFor(int cap) {
        // E.g. 13 entries: 13 + 3 = 16, and doubling from 32 stops at once, giving 32; 30 entries
        // give 37 and so 64.
        if (cap <= 5) {
            return 8;
        } else if (cap <= 12) {
            return 16;
        } else {
            cap = cap + (cap >> 2);

            int n;
            for(n = 32; n < cap; n += n) {
            }

            return n;
        }
    }
}
