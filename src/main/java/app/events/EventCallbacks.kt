package app.events

/** Receives state changes and events; app.crypto.FieldArithmetic implements it with no-ops. */
interface EventCallbacks {
    fun onState(state: EventState)

    fun onEvent(event: EventInfo)
}

/** A state handed to [EventCallbacks.onState]. */
interface EventState

/** An event handed to [EventCallbacks.onEvent]. */
interface EventInfo
