/*
 * Analytics that discards every log, exception, breadcrumb and value; as an object, one instance
 * is shared.
 */
package monitor

object NoOpLogger : Analytics {
    override fun logInfo(message: String, context: MonitorContext?) {}
    override fun recordException(throwable: Throwable, context: MonitorContext?) {}
    override fun recordBreadcrumb(message: String?) {}
    override fun recordValue(key: String?, value: String?) {}
    override fun logDebug(tag: String?, message: String) {}
}
