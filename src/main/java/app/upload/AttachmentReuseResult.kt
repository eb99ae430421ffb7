package app.upload

/**
 * What a forwarded attachment needs: its uploaded file can be reused ([Reuse]) or it must be uploaded
 * again from a local path ([NeedsReupload]).
 */
sealed interface AttachmentReuseResult
