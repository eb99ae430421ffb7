/*
 * Turns one untyped value into a call on a stored callback, with the integer `kind` choosing a
 * fixed treatment. Depending on the kind, the value is cast to String, Boolean, List or Contact.
 * It is then forwarded unchanged, dropped when it fails a length or emptiness check, normalized,
 * or wrapped in an event object. A runtime type that does not match the kind throws
 * ClassCastException at the cast.
 */
package view.component.textField

import app.chat.contacts.OnClickContact
import app.chat.contacts.OnSearchTextChanged
import app.chat4.OnMessageTextChanged
import app.chat4.SearchQueryChangedEvent
import app.group.create.OnGroupPrivacyChanged
import app.group.create.OnQueryTextChanged
import app.group.info.OnGroupDescriptionChanged
import app.group.info.OnGroupNameChanged
import app.group.members.OnContactSearchTextChanged
import ui.newgroup.OnRemoveSelectedContact
import app.group.members.OnSelectContact
import app.text.normalizeDigits
import chat2.ChatSearchQueryChanged
import chat2.MessageTextChanged
import chat2.ReportUserConfirmed
import dataModel.Contact
import kotlinx.coroutines.internal.b

// Forwards the argument to the callback; `kind` selects how it is checked or wrapped first
class CallbackAdapter(
  private val callback: (Any) -> Unit,
  private val kind: Int
) : (Any?) -> Any? {
  /**
   * Any kind outside 0 to 28, including a negative one, falls to the last branch and is wrapped as
   * OnGroupDescriptionChanged.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    when (kind) {
            // Strings over 120 characters are dropped without a callback; kinds 20 and 22 use the
            // same cap, 26 uses 60 and 27 uses 200.
            0 -> {val s = p1 as String
                if (s.length <= 120) callback(s)}
            1 -> {val digits = (p1 as String).normalizeDigits()
                val normalized = when {
                // This branch must come before the "0" branch: "00989121234567" also starts with
                // "0", and trimStart would leave "989121234567".
                digits.startsWith("0098") -> digits.removePrefix("0098")
                digits.startsWith("98") -> digits.removePrefix("98")
                // trimStart removes every leading zero, so "000" becomes empty.
                digits.startsWith("0") -> digits.trimStart('0')
                else -> digits
            }
            // "00989121234567" and "09121234567" both become "9121234567" (ten characters) and
            // pass; "8123" is dropped; an empty result is still forwarded.
            if (normalized.isEmpty() || (normalized.startsWith("9") && normalized.length <= 10)) {
                callback(normalized)
            }}
            // Only this kind returns something other than Unit: the result of b.
            2 -> return b(callback as (Throwable) -> Throwable, p1 as Throwable)
            // Each element is cast and delivered in its own call, so a non-String element throws
            // after the earlier elements were delivered.
            3 -> {val uris = p1 as List<*>
                if (uris.isNotEmpty()) uris.forEach { uri -> callback(uri as String) }}
            // Kinds 4 to 6 and 14 to 16 forward the whole list in one call when it is non-empty.
            4 -> {val uris = p1 as List<*>
                if (uris.isNotEmpty()) callback(uris)}
            5 -> {val uris = p1 as List<*>
                if (uris.isNotEmpty()) callback(uris)}
            6 -> {val uris = p1 as List<*>
                if (uris.isNotEmpty()) callback(uris)}
            7 -> {val s = p1 as String
                callback(MessageTextChanged(s))}
            8 -> {val isChecked = p1 as Boolean
                callback(ReportUserConfirmed(isChecked))}
            9 -> {val s = p1 as String
                callback(ChatSearchQueryChanged(s))}
            10 -> {val s = p1 as String
                callback(s)}
            11 -> {val s = p1 as String
                callback(OnSearchTextChanged(s))}
            12 -> callback(OnClickContact(p1 as Contact))
            13 -> {val uris = p1 as List<*>
                if (uris.isNotEmpty()) uris.forEach { uri -> callback(uri as String) }}
            14 -> {val uris = p1 as List<*>
                if (uris.isNotEmpty()) callback(uris)}
            15 -> {val uris = p1 as List<*>
                if (uris.isNotEmpty()) callback(uris)}
            16 -> {val uris = p1 as List<*>
                if (uris.isNotEmpty()) callback(uris)}
            17 -> {val s = p1 as String
                callback(OnMessageTextChanged(s))}
            18 -> {val s = p1 as String
                callback(SearchQueryChangedEvent(s))}
            19 -> {val s = p1 as String
                callback(OnQueryTextChanged(s))}
            20 -> {val s = p1 as String
                if (s.length <= 120) callback(s)}
            21 -> {val v = p1 as Boolean
                callback(OnGroupPrivacyChanged(v))}
            22 -> {val s = p1 as String
                if (s.length <= 120) callback(s)}
            23 -> {val s = p1 as String
                callback(OnContactSearchTextChanged(s))}
            24 -> callback(OnRemoveSelectedContact(p1 as Contact))
            25 -> callback(OnSelectContact(p1 as Contact))
            26 -> {val s = p1 as String
                if (s.length <= 60) callback(s)}
            27 -> {val s = p1 as String
                if (s.length <= 200) callback(s)}
            28 -> {val s = p1 as String
                callback(OnGroupNameChanged(s))}
            else -> {val s = p1 as String
                callback(OnGroupDescriptionChanged(s))}
        }
    return Unit
  }
}
