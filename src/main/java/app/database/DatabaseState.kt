package app.database

import com.sky.database.Database

/**
 * Where DatabaseManager stands: initializing until the driver is open and every migration has run,
 * then ready with the Database or failed with the error, for good.
 */
sealed class DatabaseState

object DatabaseInitializing : DatabaseState()

data class ReadyState(val database: Database) : DatabaseState()

data class DatabaseFailed(val error: Throwable) : DatabaseState()
