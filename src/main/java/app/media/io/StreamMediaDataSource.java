/*
 * Adapts a CommonLambdaHolder into an Android MediaDataSource of unknown size, reading at
 * requested offsets. The position field tracks where the holder's stream currently stands, with -1
 * meaning unknown. A read at a different offset first rules out offsets beyond the data still
 * available, then seeks the holder. Failed or negative reads reset position to -1, so the next
 * call seeks again.
 */
package app.media.io;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {
    public final CommonLambdaHolder source;
    public long position;

    public StreamMediaDataSource(CommonLambdaHolder holder) {
        super();
        this.source = holder;
    }

    @Override
    public void close() {
    }

    @Override
    public long getSize() {
        // MediaDataSource takes -1 to mean the size is unknown.
        return -1L;
    }

    @Override
    public int readAt(long l, byte[] byArray, int n, int n2) {
        if (n2 == 0) {
            return 0;
        }
        if (l < 0L) {
            return -1;
        }
        long l2 = this.position;
        CommonLambdaHolder rawLambda = this.source;
        try {
            if (l2 != l) {
                // A known position past the end of the data cannot be read.
                if (l2 >= 0L && l >= l2 + rawLambda.input.available()) {
                    return -1;
                }
                rawLambda.seek(l);
                this.position = l;
            }

            if (n2 > rawLambda.input.available()) {
                // Clamps the request to what the stream reports available, so a read never asks
                // past that point.
                n2 = rawLambda.input.available();
            }

            int read = rawLambda.read(byArray, n, n2);

            if (read >= 0) {
                this.position += read;
                return read;
            }
        } catch (IOException iOException) {
            // Marks the position as unknown and reports the failure to the media framework.
            this.position = -1L;
            throw new RuntimeException(iOException);
        }
        this.position = -1L;
        return -1;
    }
}
