/*
 * Contract for filling an output MediaFormat from input formats, returning a status.
 */
package media.aac;

import android.media.MediaFormat;

import java.util.ArrayList;

import status.OutputStatus;

public interface FormatConfigurer {
    OutputStatus configure(ArrayList arrayList, MediaFormat mediaFormat);
}
