/*
 * Dispatches a LimitSettingsMapper built from the given value and the fixed second argument 4.
 */
package app.call

import app.call.viewmodel.LimitSettingsMapper

suspend fun CallViewModel.dispatchActionCoroutine(value: Int) {
        dispatch(LimitSettingsMapper(value, 4))
    }
