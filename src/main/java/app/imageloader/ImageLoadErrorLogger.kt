/*
 * Writes image-load failures to standard output with their stack trace, and sets a shared boolean
 * flag to mark a load as failed.
 */
package app.imageloader

import io.ktor.client.request.HttpRequest
import kotlin.jvm.internal.Ref

/**
 * 图片加载错误日志记录器
 * 提供统一的错误日志输出和状态管理
 */
object ImageLoadErrorLogger {
    /**
     * 记录图片加载错误
     */
    fun logError(error: Throwable, request: HttpRequest) {
        println("❌ KtorImageLoader HTTP Error: ${error.message}")
        error.printStackTrace()
    }

    /**
     * 标记加载失败
     */
    fun markFailed(isFailed: Ref.BooleanRef, error: Throwable) {
        // Only the flag is set; the error argument is not read.
        isFailed.element = true
    }
}
