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

public final class ChatFolderContactsQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final String $listId;

    public ChatFolderContactsQuery(String listId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$listId = listId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object database, kotlin.coroutines.Continuation continuation) {
        ChatFolderContactsQuery chatFolderContactsQuery = new ChatFolderContactsQuery(this.$listId, continuation);
        chatFolderContactsQuery.L$0 = database;
        return chatFolderContactsQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((ChatFolderContactsQuery) create((Database) database, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Iterable rows = ((Database) this.L$0).getChatListPendingContactTableQueries().selectByListId(this.$listId).executeAsList();
        Iterator it = rows.iterator();
        ArrayList pendingContacts = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(rows, 10));
        // The loop adds one output element per row, in query order; an empty result gives an empty
        // list.
        while (it.hasNext()) {
            SelectByListId row = (SelectByListId) it.next();
            // The stored visibility value is narrowed to int and compared with zero, so 1 maps to
            // true and 0 maps to false.
            pendingContacts.add(new ChatFolderPendingContact(row.getContactUserId(), (int) row.isVisible() != 0));
        }
        return pendingContacts;
    }
}
