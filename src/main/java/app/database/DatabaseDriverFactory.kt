package app.database

import android.content.Context
import app.cash.sqldelight.async.coroutines.synchronous
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.sky.database.Database

/**
 * Factory for creating Android database driver.
 * 
 * Uses AndroidSqliteDriver to create a SQLite database with SQLDelight schema.
 * 
 * @param context Application context required for database creation
 */
class DatabaseDriverFactory(private val context: Context) {
    /**
     * Creates an Android SQLite driver with the app's database schema.
     * 
     * @return AndroidSqliteDriver instance configured with app.db database
     */
    fun createDriver(): AndroidSqliteDriver {
        // The file name fixes which database is opened; a different name opens a separate empty
        // database.
        return AndroidSqliteDriver(
            schema = Database.Schema.synchronous(), // async schema adapted for the synchronous driver
            context = context,
            name = "app.db",
        )
    }
}
