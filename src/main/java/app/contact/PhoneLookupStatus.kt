/*
 * Where the check of a typed number stands: not started, running, a registered user
 * (PhoneLookupFound), not registered (PhoneLookupNotFound), failed, or a contact already saved
 * (AlreadySaved).
 */
package app.contact

sealed interface PhoneLookupStatus

data object LookupIdle : PhoneLookupStatus

data object LookupInProgress : PhoneLookupStatus

data object PhoneLookupFound : PhoneLookupStatus

data object PhoneLookupNotFound : PhoneLookupStatus

data object LookupFailed : PhoneLookupStatus
