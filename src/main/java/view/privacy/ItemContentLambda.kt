/*
 * Renders the privacy section at a given index of a list, resolving its title and body string
 * resources for PrivacySection. It also supplies a cursor factory that binds a query's arguments
 * to the SQLite program before wrapping that program in a cursor.
 */
package view.privacy

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram
import app.util.compat.getComposeStringResource

object ItemContentLambda {
    @Composable
    fun LazyItemScope.contentForPrivacySections(
        index: Int,
        items: List<PrivacySectionData>,
    ) {
        // An index outside the list throws IndexOutOfBoundsException, so the caller must pass an
        // index within the list's range.
        val d = items[index]
        PrivacySection(
            title = getComposeStringResource(d.title),
            content = getComposeStringResource(d.body),
        )
    }
}

/**
 * Cursor factory that binds the arguments of [query] before the cursor is created.
 */
internal fun boundCursorFactory(
    query: SupportSQLiteQuery,
): (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> SQLiteCursor = { _, driver, editTable, sqliteQuery ->
    query.bindTo(FrameworkSQLiteProgram(sqliteQuery!!))
    SQLiteCursor(driver, editTable, sqliteQuery)
}
