/*
 * Event sent when an update is available, carrying the UpdateEntity that the download uses.
 */
package app.startup2

import entity.response.UpdateEntity

internal data class OnUpdateDetected(val info: UpdateEntity) : AppEvent
