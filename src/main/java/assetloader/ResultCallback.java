package assetloader;

import java.io.Serializable;

/**
 * AssetFileLoader holds one of these; implementations get a code and a serializable detail.
 */
public interface ResultCallback {

    /**
     * Receives a result code together with its details.
     */
    void onResult(int code, Serializable message);

}
