/*
 * Flow collector for NewGroupViewModel whose behaviour depends on kind. Kind 0 receives a contact
 * list and keeps only contacts that have a usable direct chat id and are not the user's own
 * saved-messages entry. It sorts them, publishes them to allContacts and then updates the screen
 * state. Any other kind receives search text and waits on awaitContacts.
 */
package view.group.newGroup;

import dataModel.Contact;
import dataModel.SavedMessages;

import java.util.ArrayList;
import java.util.List;

import app.chat.camera.DispatchLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class ContactFilterCollector implements FlowCollector {
    public final int kind;
    public final NewGroupViewModel viewModel;

    public ContactFilterCollector(NewGroupViewModel newGroupViewModel, int i) {
        this.kind = i;
        this.viewModel = newGroupViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                List<Contact> list = (List) obj;
                NewGroupViewModel newGroupViewModel = this.viewModel;
                String userIdValue = newGroupViewModel.userRepository.getUserIdValue();
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : list) {
                    Contact contact = (Contact) obj2;
                    String directChatId = contact.getDirectChatId();
                    // A contact is dropped if its direct chat id is null, if d6.p_2.v1 accepts
                    // that id, or if SavedMessages treats it as the current user.
                    if (directChatId != null && !kotlin.text.StringsKt.isBlank(directChatId) && !SavedMessages.INSTANCE.isSelf(contact, userIdValue)) {
                        arrayList.add(obj2);
                    }
                }
                List sortedContacts = NewGroupViewModel.sortContacts(arrayList);
                // allContacts gets the sorted list before updateState runs, and updateState
                // receives the same list through DispatchLambda.
                newGroupViewModel.allContacts.setValue(sortedContacts);
                Object updateResult = newGroupViewModel.updateState(new DispatchLambda(13, newGroupViewModel, sortedContacts), continuation);
                // COROUTINE_SUSPENDED is passed back so the caller suspends; any other result is
                // reported as completion with Unit.
                return updateResult == CoroutineSingletons.COROUTINE_SUSPENDED ? updateResult : Unit.INSTANCE;
            default:
                String search = (String) obj;
                Object awaitResult = this.viewModel.awaitContacts(continuation);
                return awaitResult != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : awaitResult;
        }
    }
}
