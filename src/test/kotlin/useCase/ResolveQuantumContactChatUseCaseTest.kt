/*
 * Checks how an open request is resolved to a direct chat id. A contact repository proxy looks
 * contacts up by user id or by mobile number and records every number it is asked for.
 */
package useCase

import dataModel.Contact
import dataModel.QuantumContactOpenRequest
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import repository.ContactRepository

class ResolveQuantumContactChatUseCaseTest {
    /**
     * The numbers passed to getContactByMobileNumber, in call order.
     */
    private val phonesAsked = mutableListOf<String>()

    /**
     * Both lookups match by exact equality, so a number finds a contact only in the form it was
     * stored in.
     */
    private fun useCase(vararg contacts: Contact) = ResolveQuantumContactChatUseCaseImpl(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ContactRepository::class.java)) { _, m, args ->
            when (m.name) {
                "getContactByUserId" -> contacts.firstOrNull { it.userId == args[0] }
                "getContactByMobileNumber" -> { phonesAsked += args[0] as String; contacts.firstOrNull { it.mobileNumber == args[0] } }
                else -> error("unexpected ${m.name}")
            }
        } as ContactRepository
    )

    @Test
    fun `a number typed in Persian digits finds the contact stored in +98 form`() = runBlocking {
        // The user id matches nothing and the Persian-digit text misses as typed. The normalized
        // +989121234567 then matches, giving chat-7.
        val chat = useCase(Contact(id = "1", mobileNumber = "+989121234567", directChatId = "chat-7"))(
            QuantumContactOpenRequest(userId = "u-unknown", phoneNumber = "۰۹۱۲ ۱۲۳ ۴۵۶۷", directChatId = null)
        )
        assertEquals("chat-7", chat)
        assertEquals(listOf("۰۹۱۲ ۱۲۳ ۴۵۶۷", "+989121234567"), phonesAsked)
    }

    @Test
    fun `blank chat ids fall through and an already normal number is asked once`() = runBlocking {
        // The contact is found by user id, but its chat id is blank and the request's is empty, so
        // the result is null. The number is already in normal form, so it is looked up only once.
        val chat = useCase(Contact(id = "1", userId = "u1", mobileNumber = "+989121234567", directChatId = " "))(
            QuantumContactOpenRequest(userId = "u1", phoneNumber = "+989121234567", directChatId = "")
        )
        assertNull(chat)
        assertEquals(listOf("+989121234567"), phonesAsked)
    }
}
