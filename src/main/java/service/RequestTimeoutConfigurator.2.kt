package service

import io.ktor.client.plugins.HttpTimeoutConfig

/**
 * یک کلاس مجزا برای پیکربندی تایم‌اوت‌های داینامیک کلاینت Ktor.
 */
class RequestTimeoutConfigurator(
    private val timeoutMillis: Long
) : (HttpTimeoutConfig) -> Unit {
    /**
     * All three share one limit, so 5000 also caps the whole request at 5 s.
     */
    override fun invoke(config: HttpTimeoutConfig) {
        config.requestTimeoutMillis = timeoutMillis
        config.connectTimeoutMillis = timeoutMillis
        config.socketTimeoutMillis = timeoutMillis
    }
}
