package strings

import app.profile.resources.GroupIntent
import org.jetbrains.compose.resources.StringResource

/** The login flow's strings the tables hold (invalid_email_message stands only in the profile table: index 13). */
object AuthStrings {
    val invalidEmail: StringResource by lazy { GroupIntent(13)() as StringResource }
}
