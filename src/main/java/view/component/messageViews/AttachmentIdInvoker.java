/*
 * When invoked, this class forwards an attachment's id to a callback, and the case index decides
 * whether nulls are checked first. The two constructors take the same three values in different
 * orders and build identical objects. Every path returns kotlin.Unit.INSTANCE.
 */
package view.component.messageViews;

import dataModel.Attachment;

public final class AttachmentIdInvoker implements kotlin.jvm.functions.Function0 {
    /**
     * Cases 0 to 3, case 8 and any other value check for nulls; cases 4 to 7 do not.
     */
    public final int caseIndex;
    public final Attachment attachment;
    /**
     * Receives the id string and is called at most once per invoke.
     */
    public final kotlin.jvm.functions.Function1 onIdClick;

    /**
     * Here the callback comes before the attachment, while the other constructor takes the
     * attachment first; both store the third argument as caseIndex.
     */
    public AttachmentIdInvoker(kotlin.jvm.functions.Function1 valueCallback, Attachment attachment, int i) {
        this.caseIndex = i;
        this.onIdClick = valueCallback;
        this.attachment = attachment;
    }

    @Override
    public final Object invoke() {
        // In the checked cases, a null attachment or a null id skips the callback, and kotlin.Unit.INSTANCE is
        // still returned.
        switch (this.caseIndex) {
            case 0:
                Attachment attachment = this.attachment;
                if (attachment != null) {
                    String id = attachment.getId();
                    if (id != null) {
                        this.onIdClick.invoke(id);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Attachment attachment2 = this.attachment;
                if (attachment2 != null) {
                    String id2 = attachment2.getId();
                    if (id2 != null) {
                        this.onIdClick.invoke(id2);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                Attachment attachment3 = this.attachment;
                if (attachment3 != null) {
                    String id3 = attachment3.getId();
                    if (id3 != null) {
                        this.onIdClick.invoke(id3);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                Attachment attachment4 = this.attachment;
                if (attachment4 != null) {
                    String id4 = attachment4.getId();
                    if (id4 != null) {
                        this.onIdClick.invoke(id4);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                // Cases 4 to 7 need a non-null attachment, because getId is called on it directly,
                // and they pass its id to onIdClick even when that id is null.
                String id5 = this.attachment.getId();
                this.onIdClick.invoke(id5);
                return kotlin.Unit.INSTANCE;
            case 5:
                String id6 = this.attachment.getId();
                this.onIdClick.invoke(id6);
                return kotlin.Unit.INSTANCE;
            case 6:
                String id7 = this.attachment.getId();
                this.onIdClick.invoke(id7);
                return kotlin.Unit.INSTANCE;
            case 7:
                String id8 = this.attachment.getId();
                this.onIdClick.invoke(id8);
                return kotlin.Unit.INSTANCE;
            case 8:
                Attachment attachment5 = this.attachment;
                if (attachment5 != null) {
                    String id9 = attachment5.getId();
                    if (id9 != null) {
                        this.onIdClick.invoke(id9);
                    }
                }
                return kotlin.Unit.INSTANCE;
            // Indexes 9 and above, and negative ones, take this checked path.
            default:
                Attachment attachment6 = this.attachment;
                if (attachment6 != null) {
                    String id10 = attachment6.getId();
                    if (id10 != null) {
                        this.onIdClick.invoke(id10);
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    public AttachmentIdInvoker(Attachment attachment, kotlin.jvm.functions.Function1 valueCallback, int i) {
        this.caseIndex = i;
        this.attachment = attachment;
        this.onIdClick = valueCallback;
    }
}
