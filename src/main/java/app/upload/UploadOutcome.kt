/*
 * Results of FileUploadUseCase.sendAlbum and sendFile, next to VideoTooLarge: the message was
 * stored and its upload started (UploadHandled), or nothing usable was sent (UploadSkipped).
 */
package app.upload

object UploadHandled

object UploadSkipped
