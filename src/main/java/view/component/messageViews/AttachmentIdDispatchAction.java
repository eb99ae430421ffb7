/*
 * Feeds a list into a single-value callback when the action runs. kind chooses whether the
 * callback receives each element in turn or the id of the first element.
 */
package view.component.messageViews;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import dataModel.Attachment;

import java.util.List;

public final class AttachmentIdDispatchAction implements Function0 {
    public final int kind;

    public final List items;

    public final Function1 callback;

    public AttachmentIdDispatchAction(int kind, Function1 callback, List items) {
        this.kind = kind;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Passes each element itself, not its id, in list order. An empty list makes no
                // calls.
                for (Object attachment : items) {
                    callback.invoke(attachment);
                }
                return Unit.INSTANCE;

            default:
                // Every kind other than 0 lands here. items must hold Attachment values, and
                // nothing is sent when firstOrNull yields null.
                Object first = CollectionsKt.firstOrNull(items);
                if (first != null) {
                    callback.invoke(((Attachment) first).getId());
                }
                return Unit.INSTANCE;
        }
    }
}
