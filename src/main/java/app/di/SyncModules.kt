/*
 * Declares the sync Koin module, built from KoinModuleBodies(16) as its body.
 */
package app.di

import app.koin.KoinModuleBodies
import org.koin.dsl.module

object SyncModules {
    val syncModule = module(moduleDeclaration = KoinModuleBodies(16))
}
