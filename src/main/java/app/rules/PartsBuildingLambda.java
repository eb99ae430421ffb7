/*
 * A one-argument suspend function that builds a Parts object from the entry group of
 * RuleGroups.ENTRIES selected by index. It turns each pair of part kind and text into a Part, in
 * order. invoke creates a fresh instance bound to the given continuation and runs it at once, so
 * each call builds its own list.
 */
package app.rules;

import config.PartsConfig;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class PartsBuildingLambda extends SuspendLambda implements Function1<Object, Object> {
    public final int index;

    public PartsBuildingLambda(int index, Continuation completion) {
        super(1, completion);
        this.index = index;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new PartsBuildingLambda(index, completion);
    }

    @Override
    public final Object invoke(Object p1) {
        return ((PartsBuildingLambda) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result carries a failure, before any parts are built.
        ResultKt.throwOnFailure(result);
        PartsConfig config = Parts.CONFIG;
        // each entry pairs a part kind with its text
        Pair[] entries = RuleGroups.ENTRIES[index];
        ArrayList list = new ArrayList<>(entries.length);
        for (Pair entry : entries) {
            list.add(new Part((PartKind) entry.getFirst(), (String) entry.getSecond()));
        }
        // toArray with an empty array allocates a Part[] of the list's size, so the Parts
        // constructor receives a correctly typed array.
        return new Parts((Part[]) list.toArray(new Part[0]));
    }

}
