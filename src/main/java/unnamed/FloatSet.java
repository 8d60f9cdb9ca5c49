/*
 * Read-only core of a hash set of floats that uses open addressing. Each slot has one control
 * byte, packed eight to a long in controls, and its element sits in slots at the same index. A
 * control byte below 128 marks a full slot. equals, hashCode and joinToString walk the groups and
 * visit only full slots, while contains hashes the value and probes group by group. Subclasses
 * must fill controls, slots, mask and size; the methods here only read them.
 */
package unnamed;

import androidx.collection.FloatSetKt;
import androidx.collection.ScatterMapKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

abstract public class FloatSet {

    public long[] controls = ScatterMapKt.EmptyGroup;

    public float[] slots = FloatSetKt.getEmptyFloatArray();
    /**
     * contains wraps every probe offset and slot index with this mask.
     */
    public int mask;

    public int size;

    public FloatSet() {
    }

    public final int getMask() {
        return mask;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FloatSet)) {
            return false;
        }
        FloatSet floatSet = (FloatSet) other;
        if (floatSet.size != size) {
            return false;
        }
        float[] elements = slots;
        long[] groups = controls;
        // The final long of controls is never scanned as a group of its own; the walk covers
        // indices 0 through lastGroup inclusive.
        int lastGroup = groups.length - 2;
        if (lastGroup >= 0) {
            int groupIndex = 0;
            while (true) {
                long group = groups[groupIndex];
                // Skip groups that hold no full slot.
                if (((((~group) << 7) & group) & -9187201950435737472L) != -9187201950435737472L) {
                    // Gives 8 for every group before lastGroup and 7 for lastGroup itself. Before
                    // it, groupIndex - lastGroup is negative, its complement is non-negative, and
                    // >>> 31 gives 0. At lastGroup the complement of 0 is -1, giving 1.
                    int slotCount = 8 - ((~(groupIndex - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A low byte below 128 marks a full slot. Since both sets are already
                        // known to have the same size, every element being in other is enough for
                        // equality.
                        if (((255 & group) < 128L) && !floatSet.contains(elements[(groupIndex << 3) + slot])) {
                            return false;
                        }
                        group >>= 8;
                    }
                    // Only lastGroup has fewer than 8 slots, so the scan stops after it.
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (groupIndex == lastGroup) {
                    break;
                }
                groupIndex++;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        float[] elements = slots;
        long[] groups = controls;
        int lastGroup = groups.length - 2;
        if (lastGroup >= 0) {
            int groupIndex = 0;
            int hash = 0;
            while (true) {
                long group = groups[groupIndex];
                if (((((~group) << 7) & group) & -9187201950435737472L) != -9187201950435737472L) {
                    int slotCount = 8 - ((~(groupIndex - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((255 & group) < 128) {
                            // Adding the element hashes makes the result independent of slot
                            // order, so equal sets give equal hashes.
                            hash += Float.hashCode(elements[(groupIndex << 3) + slot]);
                        }
                        group >>= 8;
                    }
                    if (slotCount != 8) {
                        return hash;
                    }
                }
                if (groupIndex == lastGroup) {
                    return hash;
                }
                groupIndex++;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        // The mask 25 (1 + 8 + 16) takes the defaults for separator, limit and truncated, which
        // are ", ", -1 and "...". The "[" and "]" are passed in directly.
        return FloatSet.joinToString$default(this, null, "[", "]", 0, null, 25, null);
    }

    // Open-addressing lookup: probes the control bytes group by group.
    public final boolean contains(float element) {
        // The float hash is scrambled by a multiply and an xor with its own left shift. The low 7
        // bits (h2) are compared against control bytes, and the remaining bits pick the starting
        // offset.
        int hash = Float.hashCode(element) * -862048943;
        int spread = hash ^ (hash << 16);
        int h2 = spread & 127;
        int probeMask = this.mask;
        int probeOffset = (spread >>> 7) & probeMask;
        int probeIndex = 0;
        while (true) {
            long[] groups = this.controls;
            int groupIndex = probeOffset >> 3;
            int bitOffset = (probeOffset & 7) << 3;
            long low = groups[groupIndex] >>> bitOffset;
            // Joins two longs so the 8 control bytes starting at probeOffset are read even when
            // they cross a group boundary. When bitOffset is 0, the mask -bitOffset >> 63 is 0 and
            // drops the second long; Java would otherwise treat a 64-bit shift as a shift of 0.
            long group = groups[groupIndex + 1] << 64 - bitOffset & -(long) bitOffset >> 63 | low;
            long matchBits = h2 * 72340172838076673L ^ group;
            // The xor zeroes every byte equal to h2, and subtract-and-mask sets the top bit of
            // those zero bytes to mark candidate slots. Candidates can be false matches, which the
            // slots comparison then rejects.
            long matches = ~matchBits & matchBits - 72340172838076673L & -9187201950435737472L;
            while (true) {
                int index;
                if (matches != 0L) {
                    // The lowest set bit gives the byte within the group; adding probeOffset and
                    // masking turns it into a slot index.
                    index = (Long.numberOfTrailingZeros(matches) >> 3) + probeOffset & probeMask;
                    if (slots[index] != element) {
                        // A matching hash byte can belong to a different value, so after a failed
                        // comparison the lowest candidate bit is cleared and the next candidate is
                        // tried.
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    // A byte with its top bit set and the next bit clear marks an empty slot,
                    // which ends the search with index -1. Otherwise the probe moves on by a step
                    // that grows 8, 16, 24 and so on, wrapping through mask.
                    if ((group & ~group << 6 & -9187201950435737472L) == 0L) {
                        probeIndex += 8;
                        probeOffset = probeOffset + probeIndex & probeMask;
                        break;
                    }
                    index = -1;
                }
                return index >= 0;
            }
        }
    }

    /**
     * Kotlin default-argument bridge. Each set bit in defaults replaces one argument: 1 separator,
     * 2 prefix, 4 postfix, 8 limit, 16 truncated. A non-null superCall always throws.
     */
    public static String joinToString$default(FloatSet set, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, int defaults, Object superCall) {
        if (superCall == null) {
            return set.joinToString((defaults & 1) != 0 ? ", " : separator, (defaults & 2) != 0 ? "" : prefix,
                    (defaults & 4) != 0 ? "" : postfix, (defaults & 8) != 0 ? -1 : limit,
                    (defaults & 0x10) != 0 ? "..." : truncated);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: joinToString");
    }

    public final String joinToString(CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        int count = 0;
        float[] elements = this.slots;
        long[] groups = this.controls;
        int lastGroup = groups.length - 2;
        if (lastGroup >= 0) {
            int groupIndex = 0;
            while (true) {
                long group = groups[groupIndex];
                if (((((~group) << 7) & group) & -9187201950435737472L) != -9187201950435737472L) {
                    int slotCount = 8 - ((~(groupIndex - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((255 & group) < 128) {
                            float value = elements[(groupIndex << 3) + slot];
                            // A limit of -1 never equals count, so it means no limit. Example:
                            // with three elements and limit 2, the output is prefix, two values,
                            // then truncated, and postfix is never appended.
                            if (count == limit) {
                                sb.append(truncated);
                                return sb.toString();
                            }
                            if (count != 0) {
                                sb.append(separator);
                            }
                            sb.append(value);
                            count++;
                        }
                        group >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (groupIndex == lastGroup) {
                    break;
                }
                groupIndex++;
            }
        }
        sb.append(postfix);
        return sb.toString();
    }

    /**
     * Kotlin synthetic constructor; the marker is ignored.
     */
    public FloatSet(DefaultConstructorMarker marker) {
        this();
    }
}
