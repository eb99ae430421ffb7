/*
 * Suspend lambda that reduces a list of paths to one path: after delay(1L) on the owner's
 * voiceRecorder it returns a lone path directly, otherwise tries mergeSegments, and if that fails
 * it falls back to the first path.
 */
package app.chat3;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FirstOrFetchLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final VoiceRecorderImpl owner;
    public final ArrayList items;

    public FirstOrFetchLambda(VoiceRecorderImpl owner, ArrayList items, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        FirstOrFetchLambda suspendLambda = new FirstOrFetchLambda(owner, items, completion);
        // The scope passed in is kept so that invokeSuspend can read it back as a CoroutineScope.
        suspendLambda.scope = scope;
        return suspendLambda;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Returns the chosen path from invokeSuspend rather than Unit.
        return ((FirstOrFetchLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        owner.voiceRecorder.delay(1L);
        List paths = items;
        // With exactly one path nothing is merged, and the list goes straight to CollectionsKt.first.
        if (paths.size() == 1) {
            return kotlin.collections.CollectionsKt.first(paths);
        }
        // Any non-null result from mergeSegments is returned without deleting anything.
        String merged = VoiceRecorderImpl.mergeSegments(owner, paths);
        if (merged != null) {
            return merged;
        }
        // Merging failed: keep only the first segment and delete the rest.
        for (String p : (List<String>) kotlin.collections.CollectionsKt.drop(paths, 1)) {
            owner.fileUtils.delete(p);
        }
        // For ["a", "b", "c"] with a null merge result, b and c are deleted and "a" is returned;
        // an empty list for which mergeSegments answers null also ends here, where
        // CollectionsKt.first throws NoSuchElementException.
        return kotlin.collections.CollectionsKt.first(paths);
    }
}
