/*
 * Keeps the locals of CommonUtils.mapAndCollect alive across suspensions: the mapping block, the
 * callback, the collected list, the iterator in progress and a name. On resumption it re-enters
 * mapAndCollect with null arguments, so the work carries on from these fields.
 */
package app.chat;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.imageloader.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class MapAndCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Function2 block;
    public Function1 callback;
    public ArrayList items;
    public Iterator iterator;
    public String name;

    public MapAndCollectContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CommonUtils.mapAndCollect(null, null, null, this);
    }
}
