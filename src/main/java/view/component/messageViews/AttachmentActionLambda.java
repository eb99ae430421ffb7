/*
 * Wraps an attachment and a one-argument callback as a no-argument action. When run, it hands the
 * attachment's id to the callback and returns Unit. The variant number chosen at construction
 * decides whether the attachment and its id are null-checked first. Two constructors take the same
 * three values in different orders and store them the same way.
 */
package view.component.messageViews;

import dataModel.Attachment;

public final class AttachmentActionLambda implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction. Values 0, 1 and 6, and any value outside 0 to 6, take the
     * null-checked path; values 2 to 5 take the unchecked one.
     */
    public final int $variant;
    public final Attachment $attachment;
    public final kotlin.jvm.functions.Function1 $onAttachmentId;

    public AttachmentActionLambda(Attachment attachment, kotlin.jvm.functions.Function1 onAttachmentId, int variant) {
        this.$variant = variant;
        this.$attachment = attachment;
        this.$onAttachmentId = onAttachmentId;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                Attachment attachment = this.$attachment;
                kotlin.jvm.functions.Function1 callback = this.$onAttachmentId;
                // A null attachment or a null id makes this a no-op, so the callback only ever
                // receives a non-null id on this path.
                if (attachment != null) {
                    String id = attachment.getId();
                    if (id != null) {
                        callback.invoke(id);
                    }
                }
                break;
            case 1:
                Attachment attachment2 = this.$attachment;
                kotlin.jvm.functions.Function1 callback2 = this.$onAttachmentId;
                if (attachment2 != null) {
                    String id2 = attachment2.getId();
                    if (id2 != null) {
                        callback2.invoke(id2);
                    }
                }
                break;
            case 2:
                // Variants 2 to 5 require a non-null attachment, because getId is called on it
                // directly. They pass the id on even when it is null.
                String id3 = this.$attachment.getId();
                this.$onAttachmentId.invoke(id3);
                break;
            case 3:
                String id4 = this.$attachment.getId();
                this.$onAttachmentId.invoke(id4);
                break;
            case 4:
                String id5 = this.$attachment.getId();
                this.$onAttachmentId.invoke(id5);
                break;
            case 5:
                String id6 = this.$attachment.getId();
                this.$onAttachmentId.invoke(id6);
                break;
            case 6:
                Attachment attachment3 = this.$attachment;
                kotlin.jvm.functions.Function1 callback3 = this.$onAttachmentId;
                if (attachment3 != null) {
                    String id7 = attachment3.getId();
                    if (id7 != null) {
                        callback3.invoke(id7);
                    }
                }
                break;
            default:
                Attachment attachment4 = this.$attachment;
                kotlin.jvm.functions.Function1 callback4 = this.$onAttachmentId;
                if (attachment4 != null) {
                    String id8 = attachment4.getId();
                    if (id8 != null) {
                        callback4.invoke(id8);
                    }
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Stores the same fields as the first constructor; only the parameter order differs, so
     * callers can use either one.
     */
    public AttachmentActionLambda(kotlin.jvm.functions.Function1 onAttachmentId, Attachment attachment, int variant) {
        this.$variant = variant;
        this.$onAttachmentId = onAttachmentId;
        this.$attachment = attachment;
    }
}
