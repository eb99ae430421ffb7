/*
 * Gives one getMessageId over two query row types, choosing the cast by kind.
 */
package app.messages;

import com.sky.database.GetMessagesWithAttachments;
import com.sky.database.GetOutgoingUnsentMessagesWithAttachments;

/**
 * Homogenize different data classes from multiple query results
 */
public final class MessageIdProvider {

    public final Object source;
    public final int kind;

    public MessageIdProvider(Object o, int choice) {
        this.kind = choice;
        source = o;
    }

    public String getMessageId() {
        // kind 0 reads the source as GetMessagesWithAttachments and any other value as
        // GetOutgoingUnsentMessagesWithAttachments; a source of the other type fails the cast.
        switch (kind) {
            case 0: return ((GetMessagesWithAttachments) source).getMessageId();
            default: return ((GetOutgoingUnsentMessagesWithAttachments) source).getMessageId();
        }
    }


}
