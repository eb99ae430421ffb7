/*
 * Calls withDatabase with an empty block and returns whatever it yields.
 */
package app.di

import app.database.DatabaseManager

class RepositoryLoadCoroutine(
    private val repository: DatabaseManager
) {
    suspend operator fun invoke()= repository.withDatabase {  }
}
