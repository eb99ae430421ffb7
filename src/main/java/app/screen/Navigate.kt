package app.screen

import app.util.CommonUtils

/**
 * Навигация
 */
data class Navigate(val navigationCommand: CommonUtils) : StateHolder
