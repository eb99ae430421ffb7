package app.api;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style calls; the contacts list is raw, so element types go unchecked.
 */
public interface ContactApi {

    /**
     * Sync device contacts.
     */
    Object syncContacts(
            List contacts,
            Continuation continuation);

    /**
     * Add a new contact.
     */
    Object addContact(
            String displayName,
            String phone,
            String email,
            Continuation continuation);

    /**
     * Delete a contact.
     */
    Object deleteContact(
            String contactId,
            Continuation continuation);

    /**
     * Get invite text.
     */
    Object getInviteText(
            Continuation continuation);
}
