/*
 * Suspend lambda holding a VoiceRecorderImpl and a list of paths; when run it calls delay(1L) on
 * the owner's voiceRecorder, then passes every non-blank path to fileUtils.delete and finishes
 * with Unit.
 */
package app.chat3;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FilterBlankLinesLambdaCopy extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VoiceRecorderImpl owner;
    public final ArrayList items;

    public FilterBlankLinesLambdaCopy(VoiceRecorderImpl owner, ArrayList items, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FilterBlankLinesLambdaCopy(owner, items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FilterBlankLinesLambdaCopy suspendLambda = (FilterBlankLinesLambdaCopy) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // invoke discards whatever invokeSuspend returns and yields Unit.
        suspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        owner.voiceRecorder.delay(1L);
        ArrayList original = items;
        // Filtering completes before any deletion, so an element that is not a String raises
        // ClassCastException before fileUtils.delete is called at all.
        ArrayList<String> kept = new ArrayList<>();
        for (Object e : original) {
            String p = (String) e;
            // Empty and whitespace-only entries are skipped: for ["a", " ", "b"], only a and b are
            // deleted.
            if (!kotlin.text.StringsKt.isBlank(p)) {
                kept.add(p);
            }
        }
        for (String p : kept) {
            owner.fileUtils.delete(p);
        }
        return Unit.INSTANCE;
    }
}
