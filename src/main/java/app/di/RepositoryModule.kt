/*
 * Registers repository singletons; the user repository goes through singleSafe, with three
 * type-inferred dependencies passed to createUserRepository.
 */
package app.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

import repository.UserRepository

object RepositoryModule { val module = module {
    // Auth dependencies
    singleOf(::EnrollmentRepository) bind EnrollmentRepository::class

    singleSafe<UserRepository> { createUserRepository(get(), get(), get()) }

    singleOf(::LinkRepository) bind LinkRepository::class

} }
