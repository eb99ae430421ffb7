/*
 * Wraps a fixed 32-byte array allocated for each instance and exposed through a public final
 * field, so callers share it and change it in place.
 */
package app.buffer;

import crypto.curve25519.FieldElement;

public final class ByteHolder {

    public final byte[] buffer;

    static {
        FieldElement.setOne(new FieldElement());
        FieldElement fieldElement = new FieldElement();
        long[] limbs = fieldElement.limbs;
        limbs[0] = 2251799813685228L;
        // Limbs 1 to 4 are 2^51 - 1, so the element is the field prime 2^255 - 19 in radix 2^51.
        java.util.Arrays.fill(limbs, 1, 5, 2251799813685247L);
    }

    public ByteHolder() {
        buffer = new byte[32];
    }
}
