/*
 * Holds the result of ByteArrays.copy on the given bytes and builds its KeyBase with false.
 */
package primitivearrays;

import util.ByteArrays;
import app.keys.KeyBase;

public final class ByteArrayValue extends KeyBase {

    public final byte[] _data;

    public ByteArrayValue(byte[] data) {
        super(false);
        this._data = ByteArrays.copy(data);
    }
}
