/*
 * Declares one suspending, argument-free call that produces SelectableContacts.
 */
package useCase

import dataModel.SelectableContacts

interface GetSelectableContactsUseCase {
    suspend operator fun invoke(): SelectableContacts
}
