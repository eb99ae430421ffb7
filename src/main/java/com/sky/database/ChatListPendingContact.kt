/*
 * Holds a list's pending contact, with visibility stored as a Long.
 */
package com.sky.database

data class ChatListPendingContact(
  val listId: String,
  val contactUserId: String,
  val isVisible: Long,
)
