package app.chat.flow

import com.sky.database.Database

/**
 * Database is ready to use.
 *
 * @property database The Database instance
 */
data class Ready(val database: Database) : DatabaseState()
