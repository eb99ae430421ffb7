/*
 * Bundles many small one-argument callbacks into a single class, choosing the behaviour by the
 * caseIndex fixed at construction. Low indices delegate to SignalTableQueries for query mapping
 * and reading sessions. Index 3 formats a group member as text. Indices 4 to 26 return modified
 * copies of a NewContactState for contact-screen events. Indices 27 and 28 configure JSON
 * builders, and every other index hides the dialog on a NotificationState.
 */
package com.sky.database

import app.cash.sqldelight.db.SqlCursor
import app.contact.NewContactState
import contact.PhoneLookupFailed
import app.contact.PhoneLookupFound
import contact.PhoneLookupInvalid
import app.contact.PhoneLookupNotFound
import contact.PhoneLookupPending
import dataModel.CallMessageContent
import dataModel.GroupStatusMessageCodec
import entity.response.GroupServiceEntity
import kotlinx.serialization.json.JsonBuilder
import app.notification.NotificationState
import app.util.StringUtils

class SwitchMapper(
    @JvmField val caseIndex: Int
) : (Any?) -> Any? {

    /**
     * Each branch casts value to the type it expects, so passing the wrong type for an index
     * throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> SignalTableQueries.wrapMapper(value as (Any?) -> Any?)

            1 -> SignalTableQueries.onQueryRead(value as Long)
            2 -> SignalTableQueries.readSession(value as SqlCursor)

            // Joins StringUtils.takePrefix(8, userId), an ellipsis and a space with the quoted
            // display name and the role into one line of text.
            3 -> {
                val member = value as GroupServiceEntity.Member
                "${StringUtils.takePrefix(8, member.userId)}\u2026 " +
                    "name='${member.displayName}' role=${member.role}"
            }

            4 -> (value as NewContactState).copy(showCountryPicker = false)
            5 -> (value as NewContactState).copy(showScanner = true)
            6 -> (value as NewContactState).copy(isLookingUp = true)
            // Indices 7 through 12 all produce the same copy, which only clears isLookingUp.
            7 -> (value as NewContactState).copy(isLookingUp = false)
            8 -> (value as NewContactState).copy(isLookingUp = false)
            9 -> (value as NewContactState).copy(isLookingUp = false)
            10 -> (value as NewContactState).copy(isLookingUp = false)
            11 -> (value as NewContactState).copy(isLookingUp = false)
            12 -> (value as NewContactState).copy(isLookingUp = false)
            // Only phoneLookup changes here; isLookingUp keeps whatever value it already had.
            13 -> (value as NewContactState).copy(phoneLookup = PhoneLookupPending)
            14 -> (value as NewContactState).copy(showCountryPicker = true)
            15 -> (value as NewContactState).copy(isLookingUp = false, phoneLookup = PhoneLookupNotFound)
            16 -> (value as NewContactState).copy(isLookingUp = false, phoneLookup = PhoneLookupFailed)
            17 -> (value as NewContactState).copy(phoneLookup = PhoneLookupFound)
            18 -> (value as NewContactState).copy(phoneLookup = PhoneLookupFailed)
            19 -> (value as NewContactState).copy(showScanner = true)
            20 -> (value as NewContactState).copy(phoneLookup = PhoneLookupInvalid)
            // Resets the save flow: it closes the discard dialog and clears any error and both
            // saving flags, leaving all other fields untouched.
            21 -> (value as NewContactState).copy(
                showDiscardDialog = false,
                errorMessage = null,
                isSaving = false,
                isSaved = false,
            )
            22 -> (value as NewContactState).copy(showDiscardDialog = true)
            // Marks a save as started while clearing an earlier error and saved state.
            23 -> (value as NewContactState).copy(errorMessage = null, isSaving = true, isSaved = false)
            24 -> (value as NewContactState).copy(showScanner = false)
            25 -> (value as NewContactState).copy(showCountryPicker = true)
            26 -> (value as NewContactState).copy(showScanner = false)
            27 -> CallMessageContent.configureJson(value as JsonBuilder)
            28 -> GroupStatusMessageCodec.configureJson(value as JsonBuilder)
            else -> (value as NotificationState).copy(showDialog = false)
        }
    }
}
