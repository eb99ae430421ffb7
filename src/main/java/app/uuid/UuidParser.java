/*
 * Builds a Uuid from exactly 16 bytes, reading the high half from offset 0 and the low half from
 * offset 8.
 */
package app.uuid;

import app.navigation.BackStackArgs;

import app.callbacks2.ResourceListFactory;

public final class UuidParser {
    public static Uuid fromBytes(byte[] bytes) {
        // Any other length throws, and the message includes a formatted dump of the bytes.
        if (bytes.length != 16) {
            String hex = ResourceListFactory.formatBytes(bytes, null, 49);
            String message = "Expected exactly 16 bytes, but was " + hex + " of size " + bytes.length;
            throw new IllegalArgumentException(message);
        }
        long high = BackStackArgs.readLong(0, bytes);
        long low = BackStackArgs.readLong(8, bytes);
        // All-zero input returns the shared NIL constant instead of a new instance.
        if (high == 0 && low == 0) {
            return Uuid.NIL;
        }
        return new Uuid(high, low);
    }
}
