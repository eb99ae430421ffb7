/*
 * Declares the data Koin module, built from KoinModuleBodies(15) as its body.
 */
package app.di

import app.koin.KoinModuleBodies
import org.koin.dsl.module

object DataModules {
    val dataModule = module(moduleDeclaration = KoinModuleBodies(15))
}
