/*
 * Holds the result of ByteArrays.copy on the given shorts and builds its KeyBase with true.
 */
package primitivearrays;

import util.ByteArrays;
import app.keys.KeyBase;

public final class ShortArrayValue extends KeyBase {

    public final short[] _data;

    public ShortArrayValue(short[] data) {
        super(true);
        this._data = ByteArrays.copy(data);
    }
}
