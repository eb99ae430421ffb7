package monitor

/**
 * Where the app reports errors, messages and breadcrumbs. A reporter overrides either set: the
 * capture/breadcrumb set (as the Sentry one does), whose defaults do nothing, or the record/log set,
 * whose defaults hand each call to the capture set. A missing context is reported under feature "app".
 */
interface Analytics {
    fun setUser(id: String?, email: String?) {}
    fun trackScreen(screen: String) {}
    fun captureException(throwable: Throwable, monitorContext: MonitorContext) {}
    fun captureMessage(message: String, monitorContext: MonitorContext) {}
    fun addBreadcrumb(category: String?, message: String) {}

    fun logInfo(message: String, context: MonitorContext?) =
        captureMessage(message, context ?: MonitorContext(feature = "app"))

    fun recordException(throwable: Throwable, context: MonitorContext?) =
        captureException(throwable, context ?: MonitorContext(feature = "app"))

    fun recordBreadcrumb(message: String?) = addBreadcrumb(null, message.orEmpty())

    fun recordValue(key: String?, value: String?) = addBreadcrumb(key, value.orEmpty())

    fun logDebug(tag: String?, message: String) = addBreadcrumb(tag, message)

    /** A failed gRPC call, by service, method and status code name. */
    fun trackGrpcError(service: String, method: String, code: String) =
        captureMessage("gRPC $service.$method failed: $code", MonitorContext(feature = "grpc", source = "$service.$method"))
}
