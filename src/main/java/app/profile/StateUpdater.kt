/*
 * State transform chosen by an integer mode: modes 0 to 9 copy a ProfileState, 10 to 15 a
 * ProfileSetupState, 16 and 17 a QRCodeState, and every other mode advances an SqlCursor. The
 * argument is cast to the type its mode expects, so a mismatched pair throws ClassCastException.
 * The state modes return a modified copy; the cursor modes return what next() returns.
 */
package app.profile

import app.cash.sqldelight.db.SqlCursor
import app.qrcode.QRCodeState
import view.profilesetup.ProfileSetupState

class StateUpdater(private val mode: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                return (p1 as ProfileState).copy(errorMessage = null)
            }
            1 -> {
                // Starting a save also closes both editors, so no field stays in edit mode while
                // saving.
                return (p1 as ProfileState).copy(isSaving = true, isDisplayNameEditing = false, isBioEditing = false)
            }
            2 -> {
                return (p1 as ProfileState).copy(isLoading = true)
            }
            3 -> {
                return (p1 as ProfileState).copy(showImageOptions = true)
            }
            4 -> {
                // Modes 4 through 7 give the same result: the image options are hidden.
                return (p1 as ProfileState).copy(showImageOptions = false)
            }
            5 -> {
                return (p1 as ProfileState).copy(showImageOptions = false)
            }
            6 -> {
                return (p1 as ProfileState).copy(showImageOptions = false)
            }
            7 -> {
                return (p1 as ProfileState).copy(showImageOptions = false)
            }
            8 -> {
                val state = p1 as ProfileState
                // Toggles the display-name editor and always closes the bio editor, so at most one
                // is open; for example, both false becomes display name true, bio false.
                return state.copy(isDisplayNameEditing = !state.isDisplayNameEditing, isBioEditing = false)
            }
            9 -> {
                val state = p1 as ProfileState
                // Mirror of mode 8: toggles bio editing and closes the display-name editor.
                return state.copy(isDisplayNameEditing = false, isBioEditing = !state.isBioEditing)
            }
            10 -> {
                return (p1 as ProfileSetupState).copy(isLoading = true)
            }
            11 -> {
                // Modes 11 through 14 all clear isLoading in the same way.
                return (p1 as ProfileSetupState).copy(isLoading = false)
            }
            12 -> {
                return (p1 as ProfileSetupState).copy(isLoading = false)
            }
            13 -> {
                return (p1 as ProfileSetupState).copy(isLoading = false)
            }
            14 -> {
                return (p1 as ProfileSetupState).copy(isLoading = false)
            }
            15 -> {
                return (p1 as ProfileSetupState).copy(errorMessage = null)
            }
            16 -> {
                return (p1 as QRCodeState).copy(isLoading = true)
            }
            17 -> {
                // Puts the placeholder name "User" in place and drops any QR code.
                return (p1 as QRCodeState).copy(isLoading = false, userName = "User", qrCode = null)
            }
            18 -> {
                // Modes 18 through 28 and the else branch all advance the cursor and return
                // next()'s result.
                return (p1 as SqlCursor).next()
            }
            19 -> {
                return (p1 as SqlCursor).next()
            }
            20 -> {
                return (p1 as SqlCursor).next()
            }
            21 -> {
                return (p1 as SqlCursor).next()
            }
            22 -> {
                return (p1 as SqlCursor).next()
            }
            23 -> {
                return (p1 as SqlCursor).next()
            }
            24 -> {
                return (p1 as SqlCursor).next()
            }
            25 -> {
                return (p1 as SqlCursor).next()
            }
            26 -> {
                return (p1 as SqlCursor).next()
            }
            27 -> {
                return (p1 as SqlCursor).next()
            }
            28 -> {
                return (p1 as SqlCursor).next()
            }
            else -> {
                // Any unlisted mode, negatives included, ends up here and needs an SqlCursor
                // argument.
                return (p1 as SqlCursor).next()
            }
        }
    }
}
