/*
 * Maps long keys to values in an open-addressing table. Keys and values sit in parallel arrays
 * indexed by slot, and the control array packs one byte per slot, eight to a long. Each hash is
 * split into h1, which picks where probing starts, and a seven-bit h2 stored in the slot's control
 * byte, so eight slots can be matched at once. put relies on insertSlot, which calls
 * rehashOrResize when growthLeft runs out. Both rehashInPlace and resize place entries again
 * through findEmptySlot.
 */
package collections;

import arrays.ArrayFill;
import arrays.ArrayIndices;

import runtime.UnsignedLongs;

import util.Preconditions;

public final class LongObjectHashMap<V> extends VideoQuality<V> {
  /**
   * This counts how many slots with control byte 128 can still be claimed before a rehash or
   * resize. Reusing a slot whose byte is 254 leaves it unchanged.
   */
  public int growthLeft;

  public LongObjectHashMap(
      final int capacity) {
    super(null);
    // Only negative values reach Preconditions.require; zero passes.
    if (!(capacity >= 0)) {
      Preconditions.require("Capacity must be a positive value.");
    }
    this.allocateCapacity(GroupMath.capacityForSlots(capacity));
  }

  public final void rehashOrResize() {
    // The table is rehashed in place when capacity exceeds 8 and size is at most 25/32 of
    // capacity; otherwise it is resized. The products are compared as unsigned longs, so they
    // cannot overflow int. Example with capacity 15: size 11 gives 352 <= 375, so it rehashes,
    // while size 12 gives 384 > 375, so it resizes.
    if (this.capacity > 8
        && Long.compareUnsigned(
              UnsignedLongs.toULong(UnsignedLongs.toULong(this.size) * 32L),
              UnsignedLongs.toULong(UnsignedLongs.toULong(this.capacity) * 25L)
          ) <= 0) {
      this.rehashInPlace();

    } else {
      this.resize(GroupMath.nextCapacity(this.capacity));

    }
  }

  public final void clear() {
    this.size = 0;
    final long[] control = this.control;
    if (control != GroupMath.EMPTY_CONTROL) {
      ArrayFill.fillWithDefaults(control, -9187201950435737472L, 0, 0, 6, null);
      // Marks the sentinel byte that follows the last slot.
      final long[] sentinelControl = this.control;
      final int capacity = this.capacity;
      final int wordIndex = capacity >> 3;
      final long word = sentinelControl[wordIndex];
      // Example: with capacity 7, wordIndex is 0 and the mask covers bits 56 to 63, so byte 7
      // becomes 255.
      final long mask = 255L << ((capacity & 7) << 3);
      sentinelControl[wordIndex] = word & ~mask | mask;
    }

    ArrayFill.fill(this.values, null, 0, this.capacity);
    this.updateGrowthLeft();
  }

  public final void rehashInPlace() {
    final long[] control = this.control;
    final int capacity = this.capacity;
    final long[] keys = this.keys;
    final Object[] values = this.values;
    GroupMath.cloneControlTail(control, capacity);
    int deletedIndex = -1;

    // A byte of 128 marks a free slot, and its index is kept in deletedIndex as scratch space for
    // swaps. A byte of 254 marks an entry that is still waiting to be placed. Any other byte is
    // skipped.
    for (int i = 0; i != capacity; i++) {
      final int wordIndex = i >> 3;
      final long word = control[wordIndex];
      final int shift = (i & 7) << 3;
      final long c = word >> shift & 0xffL;
      if (c == 128L) {
        deletedIndex = i;
        continue;
      }
      if (c == 254L) {
        final int value = Long.hashCode(keys[i]) * -862048943;
        final int hash = value ^ value << 16;
        final int h1 = hash >>> 7;
        final int targetIndex = this.findEmptySlot(h1);
        final int desiredPos = h1 & capacity;
        // Entries that already sit in the probe group they hash to stay in place.
        if ((targetIndex - desiredPos & capacity) / 8 != (i - desiredPos & capacity) / 8) {
          final int targetWordIndex = targetIndex >> 3;
          final long targetWord = control[targetWordIndex];
          final int targetShift = (targetIndex & 7) << 3;
          // When the target slot is free, the entry moves there and its old slot becomes 128,
          // ready to serve as the next scratch slot.
          if ((targetWord >> targetShift & 0xffL) == 128L) {
            control[targetWordIndex] = targetWord & ~(255L << targetShift)
                | (long) (hash & 0x7f) << targetShift;
            control[wordIndex] = control[wordIndex] & ~(255L << shift) | 128L << shift;
            keys[targetIndex] = keys[i];
            keys[i] = 0L;
            values[targetIndex] = values[i];
            values[i] = null;
            deletedIndex = i;
          } else {
            // When the target slot holds another waiting entry, the two are swapped through the
            // scratch slot, which findFirstNonFull locates after i if none has been seen yet. i--
            // then makes the loop re-examine slot i, which now holds the displaced entry.
            control[targetWordIndex] = (long) (hash & 0x7f) << targetShift
                | targetWord & ~(255L << targetShift);
            if (deletedIndex == -1) {
              deletedIndex = GroupMath.findFirstNonFull(control, i + 1, capacity);
            }
            keys[deletedIndex] = keys[targetIndex];
            keys[targetIndex] = keys[i];
            keys[i] = keys[deletedIndex];
            values[deletedIndex] = values[targetIndex];
            values[targetIndex] = values[i];
            values[i] = values[deletedIndex];
            i--;
          }
          // The last control word is rebuilt from the low seven bytes of word 0 with its top byte
          // set to 128. With capacity 7, bytes 8 to 14 then repeat bytes 0 to 6.
          control[ArrayIndices.lastIndex(control)] =
              control[0] & 0xffffffffffffffL | 0x8000000000000000L;
          continue;
        }
        control[wordIndex] = (long) (hash & 0x7f) << shift | ~(255L << shift) & control[wordIndex];
        control[ArrayIndices.lastIndex(control)] =
            control[0] & 0xffffffffffffffL | 0x8000000000000000L;
      }
    }
    this.updateGrowthLeft();
  }

  public final int insertSlot(final long k) {
    // h2 keeps the low 7 bits of the scrambled hash, so a full slot's control byte always lies
    // between 0 and 127. h1 is formed from the bits above those 7.
    final int v = Long.hashCode(k) * -862048943;
    final int hash = v ^ v << 16;
    final int h1 = hash >>> 7;
    final int h2 = hash & 127;
    final int capacity = this.capacity;
    int probeOffset = h1 & capacity;
    int probeIndex = 0;
    while (true) {
      final long[] control = this.control;
      final int wordIndex = probeOffset >> 3;
      final int shift = (probeOffset & 7) << 3;
      final long low = control[wordIndex] >>> shift;
      // Eight control bytes are read starting at probeOffset, with the upper bytes taken from the
      // next word. Java masks shift counts to six bits, so when shift is 0 a shift by 64 would
      // leave that word unchanged. The mask -(long) shift >> 63 is 0 in that case, which drops it.
      final long slot = (control[wordIndex + 1] << (64 - shift)) & (-(long) shift >> 63) | low;
      final long ctrl = h2;
      final long diff = slot ^ ctrl * 72340172838076673L;
      // A zero-byte test on slot XOR h2 (with h2 repeated in every byte) flags the bytes that
      // equal h2. Stray flags are possible, so each candidate is confirmed by comparing the stored
      // key.
      for (long matchedSlots = ~diff & (diff - 72340172838076673L) & 0x8080808080808080L;
          matchedSlots != 0L; matchedSlots &= matchedSlots - 1L) {
        final int s1 = (Long.numberOfTrailingZeros(matchedSlots) >> 3) + probeOffset & capacity;
        if (keys[s1] == k) {
          return s1;
        }
      }

      // An empty slot in this group means the key is absent, so a new slot is claimed.
      if (((~slot << 6) & slot & 0x8080808080808080L) != 0L) {
        int targetSlot = findEmptySlot(h1);
        // A slot whose byte is 254 can be reused without using up growth. Only claiming a 128 slot
        // while growthLeft is 0 forces rehashOrResize, after which the slot is searched for again
        // in the new layout.
        if (this.growthLeft == 0
            && (this.control[targetSlot >> 3] >> ((targetSlot & 7) << 3) & 0xffL) != 254L) {
          this.rehashOrResize();
          targetSlot = findEmptySlot(h1);
        }

        this.size++;

        final int growthLeft = this.growthLeft;
        final long[] targetControl = this.control;
        final int targetWordIndex = targetSlot >> 3;
        final long targetWord = targetControl[targetWordIndex];
        final int targetShift = (targetSlot & 7) << 3;
        this.growthLeft = growthLeft - ((targetWord >> targetShift & 0xffL) == 128L ? 1 : 0);
        final int currentCapacity = this.capacity;
        targetControl[(targetSlot - 7 & currentCapacity) + (currentCapacity & 7) >> 3] =
            targetControl[targetWordIndex] = ~(255L << targetShift) & targetWord | ctrl << targetShift;
        return targetSlot;
      }

      probeIndex += 8;
      probeOffset = probeOffset + probeIndex & capacity;
    }
  }

  public final int findEmptySlot(final int h1) {
    final int capacity = this.capacity;
    int probeOffset = h1 & capacity;
    int probeIndex = 0;
    while (true) {
      final long[] control = this.control;
      final int wordIndex = probeOffset >> 3;
      final int shift = (probeOffset & 7) << 3;
      final long low = control[wordIndex] >>> shift;
      final long slot = (control[wordIndex + 1] << (64 - shift)) & (-(long) shift >> 63) | low;
      // This selects bytes with the top bit set and the lowest bit clear, which matches 128 and
      // 254 but not 255 or any h2 byte.
      final long lastMetadataBlankMask = slot & (~slot << 7) & 0x8080808080808080L;

      if (lastMetadataBlankMask != 0L) {
        // Example: if byte 2 of the group matches, numberOfTrailingZeros gives 23, 23 >> 3 is 2,
        // and the slot is probeOffset + 2 masked by capacity.
        return probeOffset + (Long.numberOfTrailingZeros(lastMetadataBlankMask) >> 3) & capacity;
      }

      probeIndex += 8;
      probeOffset = probeOffset + probeIndex & capacity;
    }
  }

  public final void updateGrowthLeft() {
    this.growthLeft = GroupMath.capacityToGrowth(this.capacity()) - this.size;
  }

  public final void initControl(final int
      newCapacity) {
    final long[] control;
    if (newCapacity == 0) {
      control = GroupMath.EMPTY_CONTROL;
    } else {
      // The array covers the slots, one sentinel byte and a trailing group, rounded to whole
      // words. Capacity 7 gives (22 & ~7) >> 3, which is 2 words.
      control = new long[(newCapacity + 15 & ~7) >> 3];
      ArrayFill.fillWithDefaults(control, -9187201950435737472L, 0, 0, 6, null);
    }

    this.control = control;
    // Marks the sentinel byte that follows the last slot.
    final int wordIndex = newCapacity >> 3;
    final long word = control[wordIndex];
    final long mask = 255L << ((newCapacity & 7) << 3);
    control[wordIndex] = word & ~mask | mask;
    this.updateGrowthLeft();
  }

  public final void allocateCapacity(final int
      newCapacity) {
    // Positive requests get at least 7 slots. A request of 0 or less gives capacity 0, and
    // initControl then uses GroupMath.EMPTY_CONTROL.
    final int capacity = newCapacity > 0 ? Math.max(7, GroupMath.roundUpCapacity(newCapacity)) : 0;
    this.capacity = capacity;
    this.initControl(capacity);
    this.keys = new long[capacity];
    this.values = new Object[capacity];
  }

  public final void resize(final int newCapacity) {
    final long[] oldControl = this.control;
    final long[] oldKeys = this.keys;
    final Object[] oldValues = this.values;
    final int oldCapacity = this.capacity;
    this.allocateCapacity(newCapacity);
    final long[] control = this.control;
    final long[] keys = this.keys;
    final Object[] values = this.values;
    final int capacity = this.capacity;

    for (int i = 0; i < oldCapacity; i++) {
      if (((oldControl[i >> 3] >> ((i & 7) << 3)) & 0xffL) < 128L) {
        final long key = oldKeys[i];
        final int v = Long.hashCode(key) * -862048943;
        final int hash = v ^ v << 16;

        // Keys are already distinct, so no key comparison is needed here. size is unchanged, and
        // allocateCapacity has already recomputed growthLeft using it.
        final int targetSlot = findEmptySlot(hash >>> 7);
        final int wordIndex = targetSlot >> 3;
        final int shift = (targetSlot & 7) << 3;
        control[((targetSlot - 7) & capacity) + (capacity & 7) >> 3] = control[wordIndex] =
            (control[wordIndex] & ~(255L << shift)) | ((long) (hash & 0x7f) << shift);

        keys[targetSlot] = key;
        values[targetSlot] = oldValues[i];
      }
    }
  }

  public final void put(final long key, final V value) {
    // An existing key gets its old slot back from insertSlot, so put overwrites that value.
    final int index = insertSlot(key);
    keys[index] = key;
    values[index] = value;
  }
}
