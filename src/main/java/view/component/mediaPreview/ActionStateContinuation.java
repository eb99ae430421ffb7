/*
 * Holds the suspended state of MediaSendPreviewScreenKt.resolveAndApplyCaption between
 * resumptions: the fields keep its working values, and label records where it paused.
 */
package view.component.mediaPreview;

import app.imageeditor.TextOverlayState;

// Continuation state for MediaSendPreviewScreenKt.resolveAndApplyCaption
public final class ActionStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;

    public kotlin.jvm.functions.Function2 block;
    public String path;
    public TextOverlayState media;
    public String key;

    public ActionStateContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks this call as a resume of the saved frame, which is why only
        // this object is passed along with nulls.
        label |= Integer.MIN_VALUE;
        return MediaSendPreviewScreenKt.resolveAndApplyCaption(null, null, null, null, null, this);
    }
}
