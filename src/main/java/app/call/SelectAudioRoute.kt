package app.call

import dataModel.CallAudioRoute

/** Action selecting the call's audio route. */
data class SelectAudioRoute(val route: CallAudioRoute) : CallAction
