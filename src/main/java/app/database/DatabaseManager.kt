/*
 * Gives suspending callers the shared Database once it is ready. awaitDatabase launches a
 * DatabaseInitializer run on the IO scope while state is still DatabaseInitializing. It then
 * returns the ReadyState database, throws the DatabaseFailed error, or suspends until state leaves
 * the initializing value. withDatabase awaits the database, runs a block on it, and logs, then
 * rethrows, any Exception the block throws.
 */
package app.database

import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import com.sky.database.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DatabaseManager(
    internal val driverFactory: DatabaseDriverFactory
) {

    /**
     * SupervisorJob keeps a failed launched child from cancelling the whole scope, so later
     * launches on it still run.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    internal val state = MutableStateFlow<DatabaseState>(DatabaseInitializing)

    internal val mutex = Mutex()

    suspend fun awaitDatabase(): Database {

        // Trigger init while the state is still initializing
        if (state.value is DatabaseInitializing) {
            scope.launch {
                DatabaseInitializer(this@DatabaseManager)()
            }
        }

        // state is read again here rather than reusing the check above, so a value set right after
        // the launch is already seen.
        return when (val current = state.value) {

            is ReadyState -> current.database

            is DatabaseFailed -> throw current.error

            else -> {
                // Wait for the first state that is no longer initializing
                val result = state.filter { it !is DatabaseInitializing }.first()

                // Any result that is not ReadyState is cast to DatabaseFailed to take its error.
                when (result) {
                    is ReadyState -> result.database
                    else -> throw (result as DatabaseFailed).error
                }
            }
        }
    }

    suspend inline fun <T> withDatabase(
        crossinline block: suspend (Database) -> T
    ): T {

        val db = awaitDatabase()

        return try {

            block(db)

        } catch (e: Exception) {

            val logger = Log2.logger
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, "Database: Operation failed - ${e.message}")
            }
            throw e
        }
    }
}
