/*
 * Holds one 32-byte array per instance, created by the constructor. Loading the class runs a
 * static block that builds two field elements.
 */
package app.util.bits;

import app.crypto.field.FieldElement;
import app.media.albums.MediaAlbumsState;

public final class ByteTable {
    public final byte[] bytes;

    static {
        // Builds two field elements; neither result is kept.
        FieldElement elem = new FieldElement();
        FieldElement.normalize(elem);

        FieldElement baseElem = new FieldElement();
        baseElem.limbs[0] = 2251799813685228L;
        MediaAlbumsState.fill(baseElem.limbs, 4, 2251799813685247L);
    }

    public ByteTable() {
        byte[] bytes = new byte[32];
        this.bytes = bytes;
    }
}
