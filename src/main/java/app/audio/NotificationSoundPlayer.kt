/*
 * The in-app notification sound player the socket data source is handed (Koin builds it with the
 * application bound); the socket classes only pass it along.
 */
package app.audio

class NotificationSoundPlayer
