/*
 * Builds two sorted results whenever chat lists, folders and members are delivered together.
 * invoke makes a new instance holding the three values and runs invokeSuspend once, which returns
 * without suspending. That step takes the DIRECT chats from CollectionsKt.plus of members and chatLists,
 * keeps the first chat per id, and sorts them. The chat ids, the usable receiver ids and the
 * current user id then build a CallUiLambda that is applied with folders. The sorted chats and the
 * sorted folders are returned together in a kotlin.Pair.
 */
package ui.chatlists;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import dataModel.Chat;

import app.chat.status.ChatType;
import app.socket.SortComparator;
import view.call.CallUiLambda;

public final class ChatListsFlow extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public List chatLists;
    public List folders;
    public List members;
    public final EditChatListMembersViewModel owner;

    public ChatListsFlow(EditChatListMembersViewModel editChatListMembersViewModel, kotlin.coroutines.Continuation continuation) {
        super(4, continuation);
        this.owner = editChatListMembersViewModel;
    }

    @Override
    public final Object invoke(Object chatListsValue, Object foldersValue, Object membersValue, Object continuation) {
        List list2 = (List) chatListsValue;
        List list3 = (List) foldersValue;
        List list4 = (List) membersValue;
        kotlin.coroutines.Continuation continuation3 = (kotlin.coroutines.Continuation) continuation;
        // A new instance is built per call, so concurrent emissions never share the chatLists,
        // folders and members fields.
        ChatListsFlow chatListsFlow = new ChatListsFlow(owner, continuation3);
        chatListsFlow.chatLists = list2;
        chatListsFlow.folders = list3;
        chatListsFlow.members = list4;
        return chatListsFlow.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        List list = chatLists;
        List list2 = folders;
        List combined = kotlin.collections.CollectionsKt.plus((java.util.Collection) members, (Iterable) list);
        ArrayList directChats = new ArrayList<>();
        for (Object item : combined) {
            if (((Chat) item).getType() == ChatType.DIRECT) {
                directChats.add(item);
            }
        }
        // Keep only the first chat for each id
        HashSet seenIds = new HashSet<>();
        ArrayList uniqueChats = new ArrayList<>();
        for (Object item : directChats) {
            // For example, x1, y, x2, where x1 and x2 share id x, gives x1, y. The first
            // occurrence wins, and order of appearance is kept.
            if (seenIds.add(((Chat) item).getId())) {
                uniqueChats.add(item);
            }
        }
        SortKeySelector chatKey = new SortKeySelector(1);
        // sortedChats is walked twice below, once for ids and once for receivers.
        Iterable sortedChats = kotlin.collections.CollectionsKt.sortedWith(uniqueChats, new SortComparator(chatKey, 26));
        // The user id is read once per emission, so a change takes effect on the next delivery.
        String userIdValue = owner.userRepository.getUserIdValue();
        HashSet chatIds = new HashSet<>();
        for (Chat chat : (Iterable<Chat>) sortedChats) {
            chatIds.add(chat.getId());
        }
        HashSet receiverIds = new HashSet<>();
        for (Chat chat : (Iterable<Chat>) sortedChats) {
            String receiverId = chat.getReceiverId();
            // A receiver id that is null, or for which d6.p_2.v1 returns true, is dropped, so
            // receiverIds never holds null.
            if (receiverId == null || kotlin.text.StringsKt.isBlank(receiverId)) {
                receiverId = null;
            }
            if (receiverId != null) {
                receiverIds.add(receiverId);
            }
        }
        kotlin.sequences.Sequence folderSequence = kotlin.collections.CollectionsKt.asSequence(list2);
        // The filter built here captures the user id, chatIds and receiverIds.
        CallUiLambda filter = new CallUiLambda(userIdValue, chatIds, receiverIds);
        kotlin.sequences.Sequence filtered = kotlin.sequences.SequencesKt.filter(folderSequence, filter);
        SortKeySelector folderKey = new SortKeySelector(0);
        // Folders are ordered by SortKeySelector 0, while chats used SortKeySelector 1, so the two
        // results can follow different keys.
        SortComparator comparator = new SortComparator(folderKey, 25);
        List sortedFolders = kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.sortedWith(filtered, comparator));
        return new kotlin.Pair(sortedChats, sortedFolders);
    }
}
