/*
 * Calls initialize() on the view model, first pausing one second only when the status is ENDED;
 * other statuses initialize at once.
 */
package app.call

import dataModel.CallSessionStatus
import kotlinx.coroutines.delay

suspend fun CallViewModel.endedStatusDelayCoroutine(status: CallSessionStatus) {
                    if (status == CallSessionStatus.ENDED) delay(1000)
                    initialize()
                }
