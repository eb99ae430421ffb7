/*
 * Immutable record of a named chat list with a sortOrder value and Long timestamps.
 */
package com.sky.database

data class ChatList(
    val id: String,
    val name: String,
    val sortOrder: Long,
    val createdAt: Long,
    val updatedAt: Long
)
