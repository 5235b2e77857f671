/*
 * Computes a 32-bit hash over a sequence of byte buffers, mixing the complete 4-byte words of each
 * buffer in turn. It then mixes the trailing bytes, chosen by the caller-supplied total length,
 * and applies the final avalanche steps. A null or empty array, or any null element, returns
 * FAILED_HASH_VALUE.
 */
package io.dravoza.dna.core.binary.hash;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Murmur3 hashing function
 */
public class HashFunction {

    static final int FAILED_HASH_VALUE = Integer.MIN_VALUE;

    public static int computeHash(ByteBuffer[] byteBuffers, int length) {
        if (byteBuffers == null || byteBuffers.length == 0) {
            return FAILED_HASH_VALUE;
        }

        int c1 = 0xcc9e2d51;
        int c2 = 0x1b873593;

        int h1 = 0;
        int len = 0;

        int k1;
        // The scratch array is sized once, from the first buffer's capacity, and is reused for
        // every buffer.
        byte[] data = new byte[byteBuffers[0].capacity()];

        for (ByteBuffer byteBuffer : byteBuffers) {
            if (byteBuffer == null) {
                return FAILED_HASH_VALUE;
            }

            // A read-only view is rewound so the caller's buffer position is left untouched, and
            // then reading starts at byte 0.
            ByteBuffer byteBuffer_ = byteBuffer.asReadOnlyBuffer();
            ((Buffer) byteBuffer_).rewind();
            byteBuffer_.get(data, 0, byteBuffer_.limit());
            // Rounds the limit down to a multiple of 4. For example, a limit of 7 gives a len of
            // 4, so only bytes 0 to 3 are mixed as a word.
            len = byteBuffer_.limit() & ~0x03;   // len = lengthInBytes - lengthInBytes % 4

            // body
            for (int i = 0; i < len; i += 4) {
                // Assembles the word little-endian.
                k1 = data[i] & 0xff | (data[i + 1] & 0xff) << 8 | (data[i + 2] & 0xff) << 16 | data[i + 3] << 24;

                k1 *= c1;
                k1 = (k1 << 15) | (k1 >>> 17);  // ROTL32(k1,15);
                k1 *= c2;

                h1 ^= k1;
                h1 = (h1 << 13) | (h1 >>> 19);  // ROTL32(h1,13);
                h1 = h1 * 5 + 0xe6546b64;
            }
        }

        // tail
        k1 = 0;
        // The tail reads from data at offset len, which still hold the last buffer's contents. For
        // example, a length of 7 gives case 3, which falls through to cases 2 and 1 and so mixes
        // three tail bytes. A remainder of 0 skips the tail entirely.
        switch (length & 0x03) {
            case 3:
                k1 ^= (data[len + 2] & 0xff) << 16;
            case 2:
                k1 ^= (data[len + 1] & 0xff) << 8;
            case 1:
                k1 |= (data[len] & 0xff);
                //Mixing
                k1 *= c1;
                k1 = (k1 << 15) | (k1 >>> 17);  // ROTL32(k1,15);
                k1 *= c2;
                h1 ^= k1;
        }

        // finalization
        h1 ^= length;

        h1 ^= h1 >>> 16;
        h1 *= 0x85ebca6b;
        h1 ^= h1 >>> 13;
        h1 *= 0xc2b2ae35;
        h1 ^= h1 >>> 16;
        return h1;
    }
}
