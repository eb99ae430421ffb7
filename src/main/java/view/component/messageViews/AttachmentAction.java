/*
 * Callback that forwards to onId. Kind 0 passes every element of attachments in list order. Other
 * kinds pass the id of the Attachment returned by CollectionsKt.firstOrNull on the list, and only
 * if that result is non-null.
 */
package view.component.messageViews;

import dataModel.Attachment;

import java.util.Iterator;
import java.util.List;

public final class AttachmentAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final List attachments;
    public final kotlin.jvm.functions.Function1 onId;

    public AttachmentAction(int kind, kotlin.jvm.functions.Function1 onId, List attachments) {
        this.kind = kind;
        this.attachments = attachments;
        this.onId = onId;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Elements reach onId as they are, not their ids; an empty list makes no call.
            case 0:
                Iterator it = this.attachments.iterator();
                while (it.hasNext()) {
                    this.onId.invoke(it.next());
                }
                return kotlin.Unit.INSTANCE;
            default:
                Attachment attachment = (Attachment) kotlin.collections.CollectionsKt.firstOrNull(this.attachments);
                if (attachment != null) {
                    this.onId.invoke(attachment.getId());
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
