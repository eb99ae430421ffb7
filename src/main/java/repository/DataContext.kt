package repository

/**
 * The local group-info store (DatabaseContext keeps it in the local store).
 */
interface DataContext {
    /** Removes every group's info row, as on logout. */
    suspend fun cleanupGroupInfo()
}
