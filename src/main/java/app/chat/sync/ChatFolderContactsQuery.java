/*
 * Reads the pending contacts of one chat list and maps each row to a ChatFolderPendingContact made
 * of the contact user id and a visibility flag. As a suspend lambda, invoke receives the Database,
 * create copies the captured list id into a fresh instance with the Database in L$0, and
 * invokeSuspend runs the query once without suspending.
 */
package app.chat.sync;

import com.sky.database.Database;
import com.sky.database.SelectByListId;
import dataModel.ChatFolderPendingContact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChatFolderContactsQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final String $listId;

    public ChatFolderContactsQuery(String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$listId = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ChatFolderContactsQuery chatFolderContactsQuery = new ChatFolderContactsQuery(this.$listId, continuation);
        chatFolderContactsQuery.L$0 = obj;
        return chatFolderContactsQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChatFolderContactsQuery) create((Database) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        List<SelectByListId> executeAsList = ((Database) this.L$0).getChatListPendingContactTableQueries().selectByListId(this.$listId).executeAsList();
        Iterable iterable = executeAsList;
        Iterator it = iterable.iterator();
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // The loop adds one output element per row, in query order; an empty result gives an empty
        // list.
        while (it.hasNext()) {
            SelectByListId selectByListId = (SelectByListId) it.next();
            String str = selectByListId.getContactUserId();
            // The stored visibility value is narrowed to int and compared with zero, so 1 maps to
            // true and 0 maps to false.
            arrayList.add(new ChatFolderPendingContact(str, (int) selectByListId.isVisible() != 0));
        }
        return arrayList;
    }
}
