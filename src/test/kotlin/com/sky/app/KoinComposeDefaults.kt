@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.sky.app

import androidx.compose.runtime.CompositionLocal
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope

/**
 * A compose local makes its default once per JVM, so Koin's compose locals keep the first Koin any test composed with
 * (stopped by then); the activity tests, whose content no test can wrap in KoinContext, point them at the running Koin
 * (this one while it runs, then whichever a later test starts, so no later test composes with a stopped one).
 */
internal fun composeWithThisKoin(koin: Koin) {
    fun repoint(local: CompositionLocal<*>, value: () -> Any) {
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }.get(local)
        holder.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }.set(holder, object : Lazy<Any> {
            override val value get() = value()
            override fun isInitialized() = true
        })
    }
    repoint(LocalKoinApplication) { GlobalContext.getOrNull() ?: koin }
    repoint(LocalKoinScope) { (GlobalContext.getOrNull() ?: koin).scopeRegistry.rootScope }
}
