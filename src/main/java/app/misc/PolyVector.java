/*
 * Holds either coefficient blocks or a lazily created byte buffer, and the mode field records
 * which constructor ran. Mode 1 holds an array of blocks, each with 256 short coefficients worked
 * modulo 3329, which are used by inverseTransform, toBytes and toString. Mode 0 holds a Lazy that
 * is used only by decodeString.
 */
package app.misc;

import kotlin.Lazy;
import app.encoding.Hex;
import app.integration.AttachmentUploader;
import app.lazy.LazyFactory;
import app.ntt.NttConstants;
import app.params.VectorParams;
import unnamed.DeferredViewportFactory;

import java.io.Serializable;

public final class PolyVector {

    public final int mode;

    public final int count;
    // An AttachmentUploader[] in mode 1, a lazily created byte buffer in mode 0
    public final Serializable blocks;
    public int length;

    public PolyVector(final VectorParams params) {
        this.mode = 1;
        this.count = params.count;
        this.length = params.length;
        // Every block is built from the same params; toBytes writes block i at offset 384 * i, so
        // length must be at least 384 * count.
        this.blocks = new AttachmentUploader[count];

        for (int i = 0; i < count; i++) {
            ((AttachmentUploader[]) blocks)[i] = new AttachmentUploader(params);
        }
    }

    public PolyVector(final int count) {
        this.mode = 0;
        this.count = count;
        this.blocks = LazyFactory.createLazy(new DeferredViewportFactory(this, 2));
    }

    /**
     * Meaningful only in mode 0, where blocks is a Lazy; getValue supplies the buffer, and its
     * first length bytes are passed to Hex.decodeToString.
     */
    public String decodeString() {
        try {
            byte[] bytes = (byte[]) ((Lazy) blocks).getValue();
            return Hex.decodeToString(bytes, 0, length);
        } finally {
            // Runs even when decoding throws, so each call consumes the pending length and a
            // repeated call sees 0.
            length = 0;
        }
    }

    public void inverseTransform() {
        for (int index = 0; index < this.count; index++) {
            AttachmentUploader block = ((AttachmentUploader[]) blocks)[index];
            // Works on a copy, so the block's coefficient array is replaced only once, after all
            // layers and the scaling have finished.
            short[] cloned = new short[256];
            System.arraycopy((short[]) block.coefficients, 0, cloned, 0, 256);
            int k = 127;
            // len runs 2, 4, ..., 128, which is seven layers using 64 + 32 + ... + 1 = 127 zetas.
            // k therefore starts at index 127, and ZETAS needs at least 128 entries.
            for (int len = 2; len <= 128; len <<= 1) {
                for (int start = 0; start < 256; start += 2 * len) {
                    short zeta = NttConstants.ZETAS[k--];
                    for (int j = start; j < start + len; j++) {
                        // t is taken from the old cloned[j] before either slot is
                        // overwritten.
                        short t = cloned[j];
                        // The sum is reduced with Java's %, which keeps the sign of a negative
                        // dividend.
                        cloned[j] = (short) ((t + cloned[j + len]) % 3329);
                        cloned[j + len] = NttConstants.reduce(zeta * (cloned[j + len] - t));
                    }
                }
            }
            // Scales by 1441 (mont^2 / 128), so the result undoes the forward transform.
            for (int j = 0; j < 256; j++) {
                cloned[j] = NttConstants.reduce(cloned[j] * 1441);
            }
            block.coefficients = cloned;
            block.normalize();
        }
    }

    public byte[] toBytes() {
        var bytes = new byte[length];
        for (int index = 0; index < count; index++) {
            AttachmentUploader block = ((AttachmentUploader[]) blocks)[index];
            // Each block takes 384 bytes, because 256 coefficients at 12 bits each make 3072 bits.
            var encoded = new byte[384];
            // Bring each coefficient into [0, 3329) by a conditional subtraction
            for (int j = 0; j < 256; j++) {
                short[] coefficients = (short[]) block.coefficients;
                short value = (short) (coefficients[j] - 3329);
                // Branch-free: value >> 15 is all ones when value is negative, which adds back
                // 0xd01, that is 3329. For example, 3330 gives 1, and 5 gives -3324 + 3329 = 5.
                // This rewrites the block's array in place.
                coefficients[j] = (short) (value + (value >> 15 & 0xd01));
            }
            // Pack each pair of 12-bit coefficients into three bytes
            for (int j = 0; j < 128; j++) {
                short[] coefficients = (short[]) block.coefficients;
                short first = coefficients[j * 2];
                short second = coefficients[j * 2 + 1];
                encoded[j * 3] = (byte) first;
                encoded[j * 3 + 1] = (byte) (first >> 8 | second << 4);
                // Example: first 0xABC and second 0x123 give the bytes 0xBC, 0x3A and 0x12; the
                // low nibble of the middle byte holds the top bits of first.
                encoded[j * 3 + 2] = (byte) (second >> 4);
            }
            System.arraycopy(encoded, 0, bytes, 384 * index, 384);
        }
        return bytes;
    }

    @Override
    public String toString() {
        return switch (mode) {
            case 1 -> {
                // Joins the block texts as [a, b, c]; a count of zero gives [].
                StringBuffer buffer = new StringBuffer("[");
                for (int i = 0; i < count; i++) {
                    buffer.append(((AttachmentUploader[]) blocks)[i].toString());
                    if (i != count - 1) {
                        buffer.append(", ");
                    }
                }
                yield buffer.append("]").toString();
            }
            default -> super.toString();
        };
    }


}
