/*
 * Maps each Permission group to the manifest permission strings that one runtime request asks for,
 * giving one array per group.
 */
package utils

import android.Manifest
import app.chat.ui.Permission

/** The manifest permissions a request for this group asks for. */
fun Permission.getRequiredPermissions(): Array<String> =
    when (this) {
        Permission.AUDIO -> {
            arrayOf(Manifest.permission.RECORD_AUDIO)
        }

        Permission.CAMERA -> {
            arrayOf(Manifest.permission.CAMERA)
        }

        // Camera and microphone are asked for together in one array.
        Permission.CAMERA_AUDIO -> {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        }

        // Reading and writing contacts are always requested together.
        Permission.CONTACT -> {
            arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        }

        Permission.STORAGE -> {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
