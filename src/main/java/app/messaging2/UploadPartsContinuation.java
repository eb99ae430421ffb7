/*
 * Continuation for ChatUploadService.uploadParts. It has storage for a MessageType, four strings,
 * a list and three untyped objects, kept across suspensions together with the label and resumed
 * value.
 */
package app.messaging2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.chat.status.MessageType;

public final class UploadPartsContinuation extends ContinuationImpl {
    public Object firstObject;
    public MessageType messageType;
    public String firstString;
    public String secondString;
    public Object result;
    public int label;
    public String thirdString;
    public List items;
    public Object secondObject;
    public String fourthString;
    public Object thirdObject;
    public final ChatUploadService service;
    public UploadPartsContinuation(ChatUploadService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The label keeps its step in the low bits and gains the sign bit before uploadParts is
        // called with two nulls and this object.
        this.label |= Integer.MIN_VALUE;
        return this.service.uploadParts(null, null, this);
    }
}
