/*
 * Connection status variant carrying an error message; toString prints it as Error(message=...).
 */
package app.chat.status

/**
 * Состояние ошибки с текстом [message].
 */
data class ErrorState(val message: String) : ConnectionStatus() {
    override fun toString(): String = "Error(message=$message)"
}
