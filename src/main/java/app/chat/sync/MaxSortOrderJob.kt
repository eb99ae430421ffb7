/*
 * Reads the single max-sort-order result and converts it to Int through Number.
 */
package app.chat.sync

import com.sky.database.Database

class MaxSortOrderJob {
    suspend operator fun invoke(database: Database): Int =
        (database.chatListTableQueries.maxSortOrder().executeAsOne() as Number).toInt()

}
