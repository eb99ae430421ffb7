/*
 * Orders Attachment rows by passing their getId values to ComparisonsKt.compareValues.
 */
package app.chat.sync;

import com.sky.database.Attachment;

import java.util.Comparator;

public final class AttachmentIdComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Attachment) first).getId(), ((Attachment) second).getId());
    }
}
