/*
 * Suspendable lambda that takes a list of file paths and a GroupChatViewModel, and returns a new
 * list of only those paths whose size, read through the view model's fileUtils, exceeds 104857600
 * bytes. create builds a fresh instance over the same paths and view model for a new continuation.
 * invoke chains create and invokeSuspend. The filtering runs in one pass and never suspends.
 */
package app.chat4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LargeFileFilter extends SuspendLambda implements Function2<Object, Object, Object> {
   public final List<String> $paths;
   public final GroupChatViewModel this$0;

   public LargeFileFilter(List<String> $paths, GroupChatViewModel viewModel, Continuation $completion) {
      super(2, $completion);
      this.$paths = $paths;
      this.this$0 = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
      return new LargeFileFilter(this.$paths, this.this$0, $completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The first argument is cast to CoroutineScope but not otherwise used.
      return ((LargeFileFilter)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // This rethrows if the coroutine was resumed with a failure, before any path is examined.
      ResultKt.throwOnFailure($result);
      Iterable $this$filterTo$iv$iv = (Iterable)this.$paths;
      Collection destination$iv$iv = (Collection)(new ArrayList());
      Iterator iterator = $this$filterTo$iv$iv.iterator();

      // Keeps only the paths whose files are larger than 100 MB.
      while(iterator.hasNext()) {
         Object element$iv$iv = iterator.next();
         String thisVar = (String)element$iv$iv;
         // The test is strictly greater than: a file of exactly 104857600 bytes (100 × 1024 ×
         // 1024) is left out.
         if (this.this$0.fileUtils.getFileSize(thisVar) > (long)104857600) {
            destination$iv$iv.add(element$iv$iv);
         }
      }

      // Input order is kept, and an empty path list yields an empty list.
      return (List)destination$iv$iv;
   }
}
