package app.chat.ui

/** A runtime-permission group a screen asks for; utils.getRequiredPermissions gives its manifest names. */
enum class Permission { AUDIO, CAMERA, CAMERA_AUDIO, CONTACT, STORAGE }
