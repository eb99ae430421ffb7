/*
 * Serializable enum of four operation kinds, read by ChatFolderSyncPlaintext's operation field.
 */
package dataModel

import kotlinx.serialization.Serializable

@Serializable
enum class ChatFolderSyncOperation { SETUP, DELETE, EDIT, REORDER }
