/*
 * A one-argument function object that returns a changed copy of the state it gets, with the change
 * chosen by index. Indexes 0 to 6 cast the state to NewContactState, and 7 and above cast it to
 * NotificationState. A state of the other type makes the cast throw ClassCastException.
 */
package view.newContact

import app.notification.NotificationState

internal class NewContactStateUpdater(private val index: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        return when (index) {
            0 -> {
                val previous = state as NewContactState
                previous.copy(
                    syncContactToPhone = true
                )
            }

            1 -> {
                val previous = state as NewContactState
                previous.copy(
                    requestContactsPermission = true
                )
            }

            2 -> {
                val previous = state as NewContactState
                previous.copy(
                    isLoading = true
                )
            }

            3 -> {
                val previous = state as NewContactState
                previous.copy(
                    isLoading = false
                )
            }

            // Indexes 3, 4 and 5 give the same result: isLoading reset to false.
            4 -> {
                val previous = state as NewContactState
                previous.copy(
                    isLoading = false
                )
            }

            5 -> {
                val previous = state as NewContactState
                previous.copy(
                    isLoading = false
                )
            }

            6 -> {
                val previous = state as NewContactState
                previous.copy(
                    requestContactsPermission = false
                )
            }

            // Keeps the first two components and sets the third constructor parameter to false.
            7 -> {
                val previous = state as NotificationState
                previous.copy(previous.component1(), previous.component2(), false)
            }

            // Index 8, any higher index and any negative one set only the first parameter to false
            // and leave the rest.
            8 -> {
                val previous = state as NotificationState
                previous.copy(false)
            }

            else -> {
                (state as NotificationState).copy(false)
            }
        }
    }
}
