/*
 * Checks that SelfFirstComparator moves the contact whose userId equals the given own id to the
 * front, while sortedWith, being stable, keeps the other contacts in input order; a blank own id
 * moves no contact.
 */
package app.chat.contacts

import dataModel.Contact
import org.junit.Assert.assertEquals
import org.junit.Test

class SelfFirstComparatorTest {

    private val contacts = listOf(
        Contact(id = "a", userId = "u1"),
        Contact(id = "b", userId = "me"),
        Contact(id = "c", userId = "u3"),
    )

    @Test
    fun forwardListPutsOwnContactFirstAndKeepsTheRestInOrder() {
        val sorted = contacts.sortedWith(SelfFirstComparator("me", 0) as Comparator<Contact>)
        assertEquals(listOf("b", "a", "c"), sorted.map { it.id })
    }

    @Test
    fun blankOwnUserIdMatchesNobody() {
        val sorted = contacts.sortedWith(SelfFirstComparator(" ", 1) as Comparator<Contact>)
        assertEquals(listOf("a", "b", "c"), sorted.map { it.id })
    }
}
