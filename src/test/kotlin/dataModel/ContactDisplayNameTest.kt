package dataModel

import org.junit.Assert.assertEquals
import org.junit.Test

/** An added contact's own name wins over the profile name unless it is only a phone number. */
class ContactDisplayNameTest {
  @Test
  fun aPhoneNumberNameGivesWayToTheProfileName() {
    assertEquals("Bob", Contact("c1", directChatId = "d1", displayName = "Bob", profileDisplayName = "Anna").effectiveDisplayName)
    assertEquals("Anna", Contact("c1", directChatId = "d1", displayName = "+98 912 123-4567", profileDisplayName = "Anna").effectiveDisplayName)
    assertEquals("Anna", Contact("c1", directChatId = "d1", displayName = "۰۹۱۲۱۲۳۴۵۶۷", profileDisplayName = "Anna").effectiveDisplayName)
  }
}
