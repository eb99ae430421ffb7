/*
 * Tags a logged event; only feature is required, the other fields default to null.
 */
package monitor

data class MonitorContext(
    val screen: String? = null,
    val feature: String,
    val viewModel: String? = null,
    val source: String? = null
)
