/*
 * Wraps one nullable description string, compared by value as a data class.
 */
package com.sky.database

data class GetGroupDescription(
    val description: String?,
)
