/*
 * Stores int keys with object values in parallel keys and values arrays indexed by slot, and the
 * control words decide which slots are live. put goes through findOrInsertSlot, which probes
 * eight-byte groups for a matching tag and key and, once an empty byte proves the key absent,
 * claims a slot from findEmptySlot, first rehashing in place or growing via allocateTable when
 * growthLeft is spent. remove leaves a deleted marker so later probes keep walking past it.
 */
package app.collect;

import app.collections.ResourceUtils;
import checks.Checks;

/**
 * Open-addressing map from int keys to objects. One control byte per slot is kept in
 * {@code control}: 0x80 marks an empty slot, 0xFE a deleted one, 0xFF the sentinel, and a
 * value below 0x80 holds the low seven hash bits of an occupied slot. Lookups scan eight
 * control bytes at a time.
 */
public final class IntObjectHashMap extends ExportChatActionObject {
    /**
     * Empty slots insertions may still claim before a rehash or growth; taking a deleted slot or
     * removing a key leaves it unchanged.
     */
    public int growthLeft;

    public IntObjectHashMap() {
        this(6);
    }

    /**
     * Resets every control byte, the mirrored tail included, to empty while keeping the table
     * size; keys are left as they are because empty tags hide them.
     */
    public final void clear() {
        this.size = 0;
        long[] control = this.control;
        if (control != ChatTitleSource.EMPTY_CONTROL) {
            ResourceUtils.fillLongs(control, 0x8080808080808080L);
            long[] table = this.control;
            int capacity = this.mask;
            int word = capacity >> 3;
            long sentinel = 255L << ((capacity & 7) << 3);
            table[word] = (table[word] & ~sentinel) | sentinel;
        }
        ResourceUtils.fillObjects(this.values, null, 0, this.mask);
        this.growthLeft = ChatTitleSource.growthLimit(this.mask) - this.size;
    }

    /**
     * Returns the slot already holding key, or a newly claimed slot whose control byte already
     * carries the key's tag; the caller must then write key and value there, as put does.
     */
    public final int findOrInsertSlot(int key) {
        int hash = Integer.hashCode(key) * -862048943;
        int spread = hash ^ (hash << 16);
        // hash1 (upper 25 bits) picks the probe start and hash2 (low 7 bits) is the stored tag, so
        // equal tags only narrow candidates and keys are still compared.
        int hash1 = spread >>> 7;
        int hash2 = spread & 0x7f;
        int mask = this.mask;
        int probe = hash1 & mask;
        int step = 0;
        while (true) {
            long[] control = this.control;
            int groupWord = probe >> 3;
            int groupShift = (probe & 7) << 3;
            long low = control[groupWord] >>> groupShift;
            // Reads the eight control bytes starting at probe across two words; the final mask is
            // all ones when groupShift is nonzero and zero when it is 0, since a Java shift by 64
            // would re-add the same word.
            long group = ((control[groupWord + 1] << (64 - groupShift)) & (-(long) groupShift >> 63)) | low;
            long hash2Bits = hash2;
            long matches = group ^ (hash2Bits * 0x0101010101010101L);
            // Each set high bit marks a control byte equal to hash2
            for (long bits = ~matches & (matches - 0x0101010101010101L) & 0x8080808080808080L; bits != 0L; bits &= bits - 1L) {
                // The zero-byte trick can also flag a byte next to a true match, so each candidate
                // is confirmed against keys.
                int slot = (probe + (Long.numberOfTrailingZeros(bits) >> 3)) & mask;
                if (this.keys[slot] == key) {
                    return slot;
                }
            }
            // An empty slot in this group means the key is absent
            if (((~group << 6) & group & 0x8080808080808080L) != 0L) {
                int slot = findEmptySlot(hash1);
                // Growth is needed only when no empty slots remain and the chosen slot is not a
                // deleted one, since reusing a deleted slot costs no growth.
                if (this.growthLeft == 0 && ((this.control[slot >> 3] >> ((slot & 7) << 3)) & 0xffL) != 254L) {
                    int capacity = this.mask;
                    // XOR with the sign bit makes the comparison unsigned; the test is size at
                    // most 25/32 of mask: with mask 15, size 11 gives 352 ≤ 375 and rehashes in
                    // place, size 12 gives 384 and grows.
                    if (capacity > 8 && Long.compare((this.size * 32L) ^ 0x8000000000000000L, (capacity * 25L) ^ 0x8000000000000000L) <= 0) {
                        // Mostly deleted slots: rehash in place
                        long[] table = this.control;
                        int tableCapacity = this.mask;
                        int[] tableKeys = this.keys;
                        Object[] tableValues = this.values;
                        int words = (tableCapacity + 7) >> 3;
                        for (int w = 0; w < words; w++) {
                            long special = table[w] & 0x8080808080808080L;
                            // Bytes with the high bit set become 0x80 empty and occupied bytes
                            // become 0xFE, marking entries still to place; no carry crosses bytes
                            // since each byte sum stays within 0xFF.
                            table[w] = 0xfefefefefefefefeL & (~special + (special >>> 7));
                        }
                        int lastIndex = ResourceUtils.lastControlIndex(table);
                        int beforeLast = lastIndex - 1;
                        // The transform wiped the sentinel and mirror, so the sentinel byte is
                        // restored and the last word copies word 0 again.
                        table[beforeLast] = (table[beforeLast] & 0xffffffffffffffL) | 0xff00000000000000L;
                        table[lastIndex] = table[0];
                        int index = 0;
                        while (index != tableCapacity) {
                            int word = index >> 3;
                            long wordValue = table[word];
                            int shift = (index & 7) << 3;
                            long tag = (wordValue >> shift) & 0xffL;
                            if (tag == 128L || tag != 254L) {
                                index++;
                                continue;
                            }
                            int movedHash = Integer.hashCode(tableKeys[index]) * -862048943;
                            int movedSpread = movedHash ^ (movedHash << 16);
                            int movedHash1 = movedSpread >>> 7;
                            int target = findEmptySlot(movedHash1);
                            int probeStart = movedHash1 & tableCapacity;
                            // If the new target lies in the same eight-slot group as index,
                            // counted from the key's probe start, the entry stays and only its tag
                            // is rewritten.
                            if (((target - probeStart) & tableCapacity) / 8 == ((index - probeStart) & tableCapacity) / 8) {
                                table[word] = ((long) (movedSpread & 0x7f) << shift) | (table[word] & ~(255L << shift));
                                table[table.length - 1] = (table[0] & 0xffffffffffffffL) | 0x8000000000000000L;
                                index++;
                                continue;
                            }
                            int targetWord = target >> 3;
                            long targetValue = table[targetWord];
                            int targetShift = (target & 7) << 3;
                            if (((targetValue >> targetShift) & 0xffL) == 128L) {
                                table[targetWord] = (~(255L << targetShift) & targetValue) | ((long) (movedSpread & 0x7f) << targetShift);
                                table[word] = (table[word] & ~(255L << shift)) | (128L << shift);
                                tableKeys[target] = tableKeys[index];
                                tableKeys[index] = 0;
                                tableValues[target] = tableValues[index];
                                tableValues[index] = null;
                            } else {
                                table[targetWord] = (~(255L << targetShift) & targetValue) | ((long) (movedSpread & 0x7f) << targetShift);
                                int swappedKey = tableKeys[target];
                                tableKeys[target] = tableKeys[index];
                                tableKeys[index] = swappedKey;
                                Object swappedValue = tableValues[target];
                                tableValues[target] = tableValues[index];
                                tableValues[index] = swappedValue;
                                index--;
                            }
                            // Keeps the last word a copy of word 0 with its top byte empty, so
                            // groups read past the end still see the first slots.
                            table[table.length - 1] = (table[0] & 0xffffffffffffffL) | 0x8000000000000000L;
                            index++;
                        }
                        this.growthLeft = ChatTitleSource.growthLimit(this.mask) - this.size;
                    } else {
                        // Grow the table and reinsert every occupied slot
                        int nextCapacity = ChatTitleSource.nextCapacity(this.mask);
                        long[] oldControl = this.control;
                        int[] oldKeys = this.keys;
                        Object[] oldValues = this.values;
                        int oldCapacity = this.mask;
                        // allocateTable replaces all arrays and mask, so the old ones are captured
                        // first; size is kept, so the new growthLeft already counts the entries
                        // reinserted below, and deleted entries are dropped.
                        allocateTable(nextCapacity);
                        long[] newControl = this.control;
                        int[] newKeys = this.keys;
                        Object[] newValues = this.values;
                        int newCapacity = this.mask;
                        for (int oldIndex = 0; oldIndex < oldCapacity; oldIndex++) {
                            if (((oldControl[oldIndex >> 3] >> ((oldIndex & 7) << 3)) & 0xffL) < 128L) {
                                int oldKey = oldKeys[oldIndex];
                                int movedHash = Integer.hashCode(oldKey) * -862048943;
                                int movedSpread = movedHash ^ (movedHash << 16);
                                int target = findEmptySlot(movedSpread >>> 7);
                                int targetWord = target >> 3;
                                int targetShift = (target & 7) << 3;
                                // Writes the tag to the slot's word and its mirror word: with mask
                                // 15, slot 2 gives ((2 - 7) & 15) + 7 = 18, word 2 after the
                                // sentinel, while slot 10 gives its own word 1.
                                newControl[(((target - 7) & newCapacity) + (newCapacity & 7)) >> 3] = newControl[targetWord] =
                                        (newControl[targetWord] & ~(255L << targetShift)) | ((long) (movedSpread & 0x7f) << targetShift);
                                newKeys[target] = oldKey;
                                newValues[target] = oldValues[oldIndex];
                            }
                        }
                    }
                    slot = findEmptySlot(hash1);
                }
                this.size++;
                int growth = this.growthLeft;
                long[] table = this.control;
                int slotWord = slot >> 3;
                long slotValue = table[slotWord];
                int slotShift = (slot & 7) << 3;
                // Only an empty (0x80) slot uses growth; reusing a 0xFE slot does not.
                this.growthLeft = growth - (((slotValue >> slotShift) & 0xffL) == 128L ? 1 : 0);
                int capacity = this.mask;
                // Write the control byte and its mirrored copy
                table[(((slot - 7) & capacity) + (capacity & 7)) >> 3] = table[slotWord] =
                        (slotValue & ~(255L << slotShift)) | (hash2Bits << slotShift);
                return slot;
            }
            step += 8;
            probe = (probe + step) & mask;
        }
    }

    /**
     * Returns the first empty or deleted slot along the probe sequence findOrInsertSlot uses; the
     * free test needs a clear low bit, so the 0xFF sentinel is never chosen.
     */
    public final int findEmptySlot(int hash1) {
        int mask = this.mask;
        int probe = hash1 & mask;
        int step = 0;
        while (true) {
            long[] control = this.control;
            int groupWord = probe >> 3;
            int groupShift = (probe & 7) << 3;
            long low = control[groupWord] >>> groupShift;
            long group = ((control[groupWord + 1] << (64 - groupShift)) & (-(long) groupShift >> 63)) | low;
            // Empty or deleted bytes
            long free = group & (~group << 7) & 0x8080808080808080L;
            if (free != 0L) {
                return (probe + (Long.numberOfTrailingZeros(free) >> 3)) & mask;
            }
            step += 8;
            probe = (probe + step) & mask;
        }
    }

    /**
     * Sets mask to at least 7 for a positive request and allocates fresh control, keys and values
     * without copying entries, so growth keeps the old arrays itself.
     */
    public final void allocateTable(int capacity) {
        int max;
        if (capacity > 0) {
            max = Math.max(7, ChatTitleSource.capacityFor(capacity));
        } else {
            max = 0;
        }
        this.mask = max;
        long[] control;
        if (max == 0) {
            control = ChatTitleSource.EMPTY_CONTROL;
        } else {
            // Mask 15 gives 3 words: 16 bytes for slots and sentinel plus one word of mirrored
            // bytes; mask 7 gives 2.
            control = new long[((max + 15) & ~7) >> 3];
            ResourceUtils.fillLongs(control, 0x8080808080808080L);
        }
        this.control = control;
        int word = max >> 3;
        long sentinel = 255L << ((max & 7) << 3);
        control[word] = (control[word] & ~sentinel) | sentinel;
        this.growthLeft = ChatTitleSource.growthLimit(this.mask) - this.size;
        this.keys = new int[max];
        this.values = new Object[max];
    }

    /**
     * Returns the value for key and frees its slot, or null once a group with an empty byte shows
     * key is absent.
     */
    public final Object remove(int key) {
        int hash = Integer.hashCode(key) * -862048943;
        int spread = hash ^ (hash << 16);
        int hash2 = spread & 0x7f;
        int mask = this.mask;
        int probe = (spread >>> 7) & mask;
        int step = 0;
        while (true) {
            long[] control = this.control;
            int groupWord = probe >> 3;
            int groupShift = (probe & 7) << 3;
            long low = control[groupWord] >>> groupShift;
            long group = ((control[groupWord + 1] << (64 - groupShift)) & (-(long) groupShift >> 63)) | low;
            long matches = (hash2 * 0x0101010101010101L) ^ group;
            long candidates = ~matches & (matches - 0x0101010101010101L) & 0x8080808080808080L;
            while (true) {
                int slot;
                if (candidates != 0L) {
                    slot = ((Long.numberOfTrailingZeros(candidates) >> 3) + probe) & mask;
                    if (this.keys[slot] != key) {
                        candidates &= candidates - 1L;
                        continue;
                    }
                } else {
                    if ((group & (~group << 6) & 0x8080808080808080L) == 0L) {
                        step += 8;
                        probe = (probe + step) & mask;
                        break;
                    }
                    slot = -1;
                }
                if (slot >= 0) {
                    // The slot becomes 0xFE, not empty, so keys further along the same probe chain
                    // stay reachable; growthLeft is not given back.
                    this.size--;
                    long[] table = this.control;
                    int capacity = this.mask;
                    int word = slot >> 3;
                    int shift = (slot & 7) << 3;
                    // Mark the slot and its mirrored copy as deleted
                    table[(((slot - 7) & capacity) + (capacity & 7)) >> 3] = table[word] =
                            (table[word] & ~(255L << shift)) | (254L << shift);
                    Object[] tableValues = this.values;
                    Object removed = tableValues[slot];
                    tableValues[slot] = null;
                    return removed;
                }
                return null;
            }
        }
    }

    /**
     * For an existing key the same slot is reused and only the value is overwritten.
     */
    public final void put(int key, Object value) {
        int slot = findOrInsertSlot(key);
        this.keys[slot] = key;
        this.values[slot] = value;
    }

    /**
     * All three arrays start as shared empties; any non-negative capacity is adjusted by
     * ChatTitleSource.initialCapacity before allocateTable, while a negative one never allocates
     * and the branch ends by throwing.
     */
    public IntObjectHashMap(int initialCapacity) {
        this.control = ChatTitleSource.EMPTY_CONTROL;
        this.keys = CallDetailEvent.EMPTY_KEYS;
        this.values = Checks.EMPTY_VALUES;
        if (initialCapacity >= 0) {
            allocateTable(ChatTitleSource.initialCapacity(initialCapacity));
        } else {
            Checks.checkArgument("Capacity must be a positive value.");
            throw null;
        }
    }
}
