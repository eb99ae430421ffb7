package app.startup2

/**
 * Where the app's start stands: [DefaultHolder] until the readiness coordinator publishes [Ready]
 * with the start destination.
 */
abstract class StartState
