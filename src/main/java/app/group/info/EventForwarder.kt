/*
 * Adapts a one-argument UI callback into a call on handler, with the integer kind fixed at
 * construction choosing how the raw value is converted. Each branch casts p to the type it
 * expects, so a value of the wrong type throws ClassCastException. Most branches wrap the value in
 * an event object. The text branches 2, 3 and 13 instead forward the bare string, and only when it
 * passes a length or phone-number check; otherwise the handler is not called at all.
 */
package app.group.info

import app.notifications.settings.ArchiveEvent
import app.notifications.settings.EnableEvent
import app.notifications.settings.ExpandEvent
import app.notifications.settings.MuteEvent
import app.notifications.settings.PinEvent
import app.notifications.settings.VisibleEvent
import view.newChat.DeleteFromDeviceToggle
import view.newChat.OnSearchTextChanged
import view.newChat.OnShareCaptionChanged
import view.newContact.ActiveEvent
import view.newContact.OnNameChanged
import view.newContact.OnPhoneNumberChanged
import view.newContact.ToggleEvent
import app.groupsettings.OnGroupDescriptionChanged
import app.groupsettings.OnGroupNameChanged
import app.threading.normalize
import dataModel.Contact

/**
 * Implements the function type itself, so an instance can be handed anywhere a (Any?) -> Unit
 * callback is expected.
 */
internal class EventForwarder(
    val handler: (Any?) -> Unit,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val option = p as PermissionOption
                handler(OnTogglePermission(option))
            }
            1 -> {
                val contact = p as Contact
                handler(OnRemoveMember(contact))
            }
            2 -> {
                val s = p as String
                // Text longer than 60 characters is dropped silently, while exactly 60 still
                // reaches the handler.
                if (s.length <= 60) {
                    handler(s)
                }
            }
            3 -> {
                val s = p as String
                // Same rule as kind 2, with a 200-character cap.
                if (s.length <= 200) {
                    handler(s)
                }
            }
            4 -> {
                val s = p as String
                handler(OnGroupNameChanged(s))
            }
            5 -> {
                val s = p as String
                handler(OnGroupDescriptionChanged(s))
            }
            6 -> {
                val booleanValue = p as Boolean
                handler(DeleteFromDeviceToggle(booleanValue))
            }
            7 -> {
                val s = p as String
                handler(OnSearchTextChanged(s))
            }
            8 -> {
                val s = p as String
                handler(OnShareCaptionChanged(s))
            }
            9 -> {
                val s = p as String
                handler(OnNameChanged(s))
            }
            10 -> {
                val booleanValue = p as Boolean
                handler(ToggleEvent(booleanValue))
            }
            11 -> {
                val s = p as String
                handler(OnPhoneNumberChanged(s))
            }
            12 -> {
                val booleanValue = p as Boolean
                handler(ActiveEvent(booleanValue))
            }
            13 -> {
                val s = p as String
                // Strips the "0098"/"98" prefix or leading zeros; only numbers starting with 9 and up to 10 digits pass
                var cleaned = normalize(s)
                // Only the first matching prefix is removed, and "0098" must be tested before "0"
                // because it also starts with zero; for example "00989121234567" becomes
                // "9121234567", and "09121234567" loses its leading zero to give the same result.
                when {
                    cleaned.startsWith("0098") -> cleaned = cleaned.removePrefix("0098")
                    cleaned.startsWith("98") -> cleaned = cleaned.removePrefix("98")
                    cleaned.startsWith("0") -> cleaned = cleaned.trimStart('0')
                }
                // An empty result is forwarded so the field can be cleared; "000" trims to empty
                // and passes, while "8123" fails the leading-9 test and is ignored.
                if (cleaned.isEmpty() || (cleaned.startsWith("9") && cleaned.length <= 10)) {
                    handler(cleaned)
                }
            }
            14 -> {
                val booleanValue = p as Boolean
                handler(EnableEvent(booleanValue))
            }
            15 -> {
                val booleanValue = p as Boolean
                handler(VisibleEvent(booleanValue))
            }
            16 -> {
                val booleanValue = p as Boolean
                handler(ExpandEvent(booleanValue))
            }
            17 -> {
                val booleanValue = p as Boolean
                handler(PinEvent(booleanValue))
            }
            18 -> {
                val booleanValue = p as Boolean
                handler(MuteEvent(booleanValue))
            }
            else -> {
                // Catches every kind other than 0 to 18, not just 19.
                val booleanValue = p as Boolean
                handler(ArchiveEvent(booleanValue))
            }
        }
    }
}
