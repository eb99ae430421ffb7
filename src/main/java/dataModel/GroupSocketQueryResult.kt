/*
 * Outcome of a group socket query, where only Success carries a typed payload.
 */
package dataModel

sealed interface GroupSocketQueryResult<out T> {
    data class Success<T>(
        val data: T,
    ) : GroupSocketQueryResult<T>

    /**
     * Because T is declared out, this and the other Nothing-typed cases fit any
     * GroupSocketQueryResult<T>.
     */
    data class NotFound(
        val groupId: String,
    ) : GroupSocketQueryResult<Nothing>

    data class Error(
        val code: String,
    ) : GroupSocketQueryResult<Nothing>

    data object Failed : GroupSocketQueryResult<Nothing>

    data object TimedOut : GroupSocketQueryResult<Nothing>
}
