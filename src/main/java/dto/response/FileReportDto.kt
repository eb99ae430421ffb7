/*
 * Serializable response shapes for file reports: a file's report status, or a generated report's
 * id; every field accepts null.
 */
package dto.response

import kotlinx.serialization.Serializable

@Serializable
sealed class FileReportDto {
    @Serializable
    data class FileReportStatus(
        val fileId: String?,
        val reportState: String?,
        val reportType: String?
    ) : FileReportDto()

    @Serializable
    data class GenerateFileReport(
        val id: Long?
    ) : FileReportDto()
}
