/*
 * State of the QR scanner page. The page draws the camera, a frame and a prompt, none of which
 * depends on state, so there is nothing in it; every holder starts from the one shared value.
 */
package app.camera2

import app.base.UiState

class CameraMlState : UiState {
    companion object {
        @JvmField
        val initialState = CameraMlState()
    }
}
