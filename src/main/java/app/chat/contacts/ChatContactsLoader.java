/*
 * Builds the contact list for forwarding a message from a list of contacts and a list of chats.
 * invoke copies both lists into a fresh instance and runs invokeSuspend at once, so only the view
 * model is shared between calls. Each sorted direct chat is resolved to a contact: first by direct
 * chat id, then by receiver id against contact user ids, else to a placeholder. Duplicate ids are
 * dropped, contacts with an account that no chat reached are sorted and appended, and the user's
 * own contacts move to the front.
 */
package app.chat.contacts;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import app.messaging.SortComparators;

import runtime.UnitValue;

import app.chat2.SortingComparator;


import kotlin.coroutines.Continuation;

import coroutines.SuspendingBlock;

import functions.TriFunction;

import app.chat.status.ChatType;

import app.util.StringUtils;

import results.ResultChecks;

import app.core.AppUtils;

import dataModel.Chat;
import dataModel.Contact;
import dataModel.SavedMessages;

import repository.UserRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ChatContactsLoader extends SuspendingBlock implements TriFunction {
    /**
     * Inputs for one run, set by invoke on a new instance rather than on the instance that only
     * holds the view model.
     */
    public List contacts;
    public List chats;
    public final ForwardMessageViewModel viewModel;

    public ChatContactsLoader(ForwardMessageViewModel forwardMessageViewModel, Continuation continuation2) {
        super(3, continuation2);
        this.viewModel = forwardMessageViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        List list2 = (List) obj2;
        Continuation continuation2 = (Continuation) obj3;
        // A new instance per call keeps two runs from sharing the contacts and chats fields.
        ChatContactsLoader chatContactsLoader = new ChatContactsLoader(this.viewModel, continuation2);
        chatContactsLoader.contacts = list;
        chatContactsLoader.chats = list2;
        return chatContactsLoader.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // No suspension point follows, so after this check the body runs straight through to the
        // result.
        ResultChecks.throwOnFailure(obj);
        List list = this.contacts;
        List list2 = this.chats;
        UserRepository userRepository = this.viewModel.userRepository;
        final String userIdValue = userRepository.getUserIdValue();
        // Only contacts with an account take part; both lookup maps and the appended remainder
        // draw from this list.
        ArrayList filter = new ArrayList();
        for (Object obj2 : list) {
            if (((Contact) obj2).getHasAccount()) {
                filter.add(obj2);
            }
        }
        // Sizes the map from the filtered count, or 10 when it is not a collection, and never
        // below 16; for 5 contacts the computed capacity is under 16 and becomes 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(filter, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        Iterator it = filter.iterator();
        while (it.hasNext()) {
            Contact contact = (Contact) it.next();
            // Keyed by direct chat id; a later contact with the same key replaces the earlier one.
            linkedHashMap.put(contact.getDirectChatId(), contact);
        }
        ArrayList filter2 = new ArrayList();
        for (Object obj2 : filter) {
            String userId = ((Contact) obj2).getUserId();
            // Null or blank user ids are excluded so the receiver-id lookup below cannot match an
            // empty id.
            if (userId != null && !StringUtils.isBlank(userId)) {
                filter2.add(obj2);
            }
        }
        int capacity2 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(filter2, 10));
        if (capacity2 < 16) {
            capacity2 = 16;
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity2);
        Iterator it2 = filter2.iterator();
        while (it2.hasNext()) {
            Contact contact2 = (Contact) it2.next();
            linkedHashMap2.put(contact2.getUserId(), contact2);
        }
        ArrayList filter3 = new ArrayList();
        for (Object obj2 : list2) {
            // Only DIRECT chats are listed, and the sort that follows fixes the order of the
            // chat-derived part of the result.
            if (((Chat) obj2).getType() == ChatType.DIRECT) {
                filter3.add(obj2);
            }
        }
        Iterable<Chat> sortedChats = CollectionsKt.sortedWith(filter3, new SortComparators(new SortingComparator(15), 6));
        ArrayList arrayList = new ArrayList();
        for (Chat chat : sortedChats) {
            // Resolution order: the contact owning this direct chat id, then the contact whose
            // user id equals the chat's receiver id.
            Contact contact3 = (Contact) linkedHashMap.get(chat.getId());
            if (contact3 == null) {
                String receiverId = chat.getReceiverId();
                if (receiverId != null) {
                    contact3 = (Contact) linkedHashMap2.get(receiverId);
                } else {
                    contact3 = null;
                }
                // A direct chat without a known contact gets a placeholder contact built from the chat
                if (contact3 == null) {
                    String receiverId2 = chat.getReceiverId();
                    if (receiverId2 != null && !StringUtils.isBlank(receiverId2)) {
                        // Example: chat id "42" with receiver "u7" and a blank title gives a
                        // contact with id "chat_42", a null title argument, and "ONLINE" or
                        // "OFFLINE" from isOnline; a null or blank receiver id drops the chat
                        // instead.
                        contact3 = new Contact(("chat_" + chat.getId()), chat.getReceiverId(), !StringUtils.isBlank(chat.getTitle()) ? chat.getTitle() : null, null, null, chat.getId(), chat.isOnline() ? "ONLINE" : "OFFLINE", false, false, null, null, 1944, null);
                    } else {
                        contact3 = null;
                    }
                }
            }
            if (contact3 != null) {
                arrayList.add(contact3);
            }
        }
        HashSet hashSet = new HashSet();
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : arrayList) {
            // Keeps the first occurrence per contact id, so two chats resolving to one contact
            // list it once, at the earlier chat's position.
            if (hashSet.add(((Contact) obj2).getId())) {
                arrayList2.add(obj2);
            }
        }
        HashSet hashSet2 = new HashSet();
        Iterator it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            // Ids already listed through chats; this same set is returned in the result.
            hashSet2.add(((Contact) it3.next()).getId());
        }
        // Contacts with an account that are not already listed through a chat
        ArrayList remaining = new ArrayList();
        for (Object obj2 : filter) {
            if (!hashSet2.contains(((Contact) obj2).getId())) {
                remaining.add(obj2);
            }
        }
        // The remainder is sorted on its own and appended after the chat-derived contacts; the
        // outer sort with SelfFirstComparator is stable, so it only lifts the user's own contacts
        // to the front and keeps every other relative order.
        List sortedContacts = CollectionsKt.sortedWith(CollectionsKt.plus(arrayList2, CollectionsKt.sortedWith(remaining, new SortComparators(new SortComparators(new SortComparators(new SelfFirstComparator(userRepository.getUserIdValue(), 1), 7), 9), 8))), new SelfFirstComparator(userIdValue, 0));
        ArrayList arrayList3 = new ArrayList();
        for (Object obj2 : sortedContacts) {
            // Collects own contacts so their ids join the returned set even when they came from
            // the remainder rather than a chat.
            if (SavedMessages.INSTANCE.isSelf((Contact) obj2, userIdValue)) {
                arrayList3.add(obj2);
            }
        }
        Iterator it4 = arrayList3.iterator();
        while (it4.hasNext()) {
            hashSet2.add(((Contact) it4.next()).getId());
        }
        // The id set holds chat-derived contact ids plus own contact ids, but not those of other
        // remainder contacts.
        return new ContactLoadResult(sortedContacts, hashSet2);
    }
}
