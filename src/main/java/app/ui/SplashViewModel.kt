package app.ui

import app.base.BaseViewModel

/** The welcome screen's view model: it holds no state and moves the user on to login (welcomeNavigation). */
class SplashViewModel : BaseViewModel<Unit>() {
    override fun getInitialState() = Unit

    fun sendEvent(event: WelcomeEvent) {
        launchSafely { welcomeNavigation(event, this@SplashViewModel) }
    }
}
