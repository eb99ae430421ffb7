/*
 * Declares checking and requesting contacts permission, with untyped results returned as produced.
 */
package useCase

interface ContactPermissionUseCase {
    suspend fun hasContactPermission(): Boolean
    suspend fun requestContactPermission(): Boolean
}
