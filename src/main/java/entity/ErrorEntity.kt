/*
 * Defines the error type carried by failed results, with an accessor that picks the most useful
 * text to show.
 */
package entity

sealed class ErrorEntity {
    data class Error(
        val errorDetails: String? = null,
        val errorCode: String? = null,
        val errorMessage: String? = null,
        val responseCode: Int,
        val data: Any? = null
    ) : ErrorEntity() {

        /**
         * Returns errorDetails unless it is null or blank, otherwise errorMessage under the same
         * rule, otherwise null. For example, details "  " and message "Timeout" give "Timeout".
         */
        val errorDetailsOrMessage: String?
            get() {
                val safeErrorDetails = errorDetails?.takeIf { !it.isBlank() }

                return if (safeErrorDetails != null) safeErrorDetails
                else errorMessage.takeIf { it?.isBlank() == false }
            }

    }

}
