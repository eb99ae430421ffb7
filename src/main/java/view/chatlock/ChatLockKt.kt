/*
 * Reads the shared application and background scopes from CoreResources (the UserRepository
 * chat-lock checks are in ChatLockSecret.kt).
 */
package view.chatlock

import app.resources.strings.CoreResources

fun getApplicationScope() = CoreResources.applicationScope.value

fun getBackgroundScope() = CoreResources.backgroundScope.value
