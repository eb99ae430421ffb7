/*
 * Holds the inputs for loading one named asset file (executor, result callback, name and target
 * file) and chooses an SDK-specific byte array from ImageItem when it is constructed.
 * openAssetStream opens an asset through its file descriptor. postResult wraps an index and a
 * value in a new task and hands it to the stored executor.
 */
package assetloader;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileLoader {

    public final Executor executor;
    public final ResultCallback callback;
    public final String name;
    public final File file;
    public DownloadError[] errors;
    public byte[] data;

    public final byte[] versionBytes;
    public boolean checked = false;

    public AssetFileLoader(AssetManager assetManager, Executor executor, ResultCallback resultCallback, String name, File file) {
        this.executor = executor;
        this.callback = resultCallback;
        this.name = name;
        this.file = file;
        byte[] bytes = null;
        int i = Build.VERSION.SDK_INT;
        // API 31 and above share one array, and levels 24 to 30 map to four arrays, with 24–25
        // grouped and 28–30 grouped. Any level below 24 matches no case, so versionBytes stays
        // null. For example, SDK_INT 29 gives FOR_SDK_28.
        if (i >= 31) {
            bytes = ImageItem.FOR_SDK_31;
        } else {
            switch (i) {
                case 24:
                case 25:
                    bytes = ImageItem.FOR_SDK_24;
                    break;
                case 26:
                    bytes = ImageItem.FOR_SDK_26;
                    break;
                case 27:
                    bytes = ImageItem.FOR_SDK_27;
                    break;
                case 28:
                case 29:
                case 30:
                    bytes = ImageItem.FOR_SDK_28;
                    break;
            }
        }
        this.versionBytes = bytes;
    }

    public final FileInputStream openAssetStream(AssetManager assetManager, String name) throws IOException {
        try {
            return assetManager.openFd(name).createInputStream();
        } catch (FileNotFoundException exception) {
            String message = exception.getMessage();
            if (message == null) {
                return null;
            }
            message.contains("compressed");
            return null;
        }
    }

    public final void postResult(int index, Serializable value) {
        this.executor.execute(new androidx.media3.common.util.a_2(this, index, value, 4));
    }
}
