/*
 * Links one chat to one chat list by their ids, with an addedAt Long.
 */
package com.sky.database

data class ChatListMember(
    val listId: String,
    val chatId: String,
    val addedAt: Long
)
