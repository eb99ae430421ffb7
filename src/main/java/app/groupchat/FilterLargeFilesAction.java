/*
 * Coroutine body that filters a list of file paths by size, checking each path through the owner's
 * fileManager. The result is a new list of the paths whose size is above the limit. The body never
 * suspends, so running it once returns the finished list directly.
 */
package app.groupchat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

public final class FilterLargeFilesAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final List<String> paths;

    public final GroupChatViewModel owner;

    public FilterLargeFilesAction(Continuation continuation, GroupChatViewModel groupChatViewModel, List<String> list) {
        super(2, continuation);
        this.paths = list;
        this.owner = groupChatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance that shares the same owner and paths, so each launch starts from
        // a clean state.
        return new FilterLargeFilesAction(continuation, this.owner, this.paths);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterLargeFilesAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Keeps only the paths of files larger than 100 MB.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        List<String> list = this.paths;
        List<String> arrayList = new ArrayList<>();
        for (String path : list) {
            // The test is strictly greater than 100 * 1024 * 1024 bytes, so a file of exactly
            // 104857600 bytes is excluded. Input order is kept, duplicate paths stay duplicated,
            // and an empty input gives an empty list.
            if (this.owner.fileManager.getFileSize(path) > 104857600L) {
                arrayList.add(path);
            }
        }
        return arrayList;
    }
}
