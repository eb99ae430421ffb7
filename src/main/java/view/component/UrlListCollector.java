/*
 * Coroutine body that maps the list held in itemsState to the url fields of its MenuItem entries
 * and passes the resulting list to onUrls. As in the other collectors, create copies the captured
 * callback and state into a new instance, and invoke runs it straight away.
 */
package view.component;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import menu.MenuItem;

public final class UrlListCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onUrls;
    public final MutableState itemsState;

    public UrlListCollector(Function1 onUrls, MutableState itemsState, Continuation continuation) {
        super(2, continuation);
        this.onUrls = onUrls;
        this.itemsState = itemsState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UrlListCollector(onUrls, itemsState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        UrlListCollector collector = (UrlListCollector) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int result = ChatPageComposables.result;
        // itemsState must hold a List of MenuItem, or the cast in the loop throws
        // ClassCastException.
        Iterable items = (List) itemsState.getValue();
        // Presizes to the list's size and uses 10 only for an Iterable that is not a Collection;
        // e.g. three items give capacity three.
        Collection urls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (MenuItem item : (Iterable<MenuItem>) items) {
            // Order and duplicates are kept and a null url is added as is, so n items always give
            // n entries, and an empty list sends an empty list.
            urls.add(item.url);
        }
        onUrls.invoke(urls);
        return Unit.INSTANCE;
    }
}
