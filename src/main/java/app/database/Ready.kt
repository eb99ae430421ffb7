/*
 * Wraps a Database as a ChatJoinCallback subtype, compared by value.
 */
package app.database

import com.sky.database.Database

data class Ready(
    val database: Database
) : ChatJoinCallback()
