/*
 * Immutable record of one call entry; avatar, phone number and duration may be null, while
 * createdAt stays a string.
 */
package com.sky.database

data class Call(
    val id: String,
    val userId: String,
    val userName: String,
    val avatarUrl: String?,
    val phoneNumber: String?,
    val callType: String,
    val direction: String,
    val status: String,
    val duration: Long?,
    val createdAt: String
)
