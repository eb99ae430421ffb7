/*
 * Supplies ActiveCallGuardService's dependencies on demand, looking each one up in the service's
 * Koin scope every time it is invoked.
 */
package callguard

import com.sky.app.call.ActiveCallGuardService
import org.koin.android.ext.android.getKoinScope
import repository.CallRepository
import repository.UserRepository
import useCase.call.GetCallerInfoUseCase

// kind selects which dependency is resolved from the service's Koin scope
internal class KoinDependencyProvider(
    private val service: ActiveCallGuardService,
    private val kind: Int,
) : () -> Any {
    /**
     * 0 gives CallRepository, 1 gives UserRepository, and any other value gives
     * GetCallerInfoUseCase.
     */
    override fun invoke(): Any = when (kind) {
        0 -> service.getKoinScope().get<CallRepository>()
        1 -> service.getKoinScope().get<UserRepository>()
        else -> service.getKoinScope().get<GetCallerInfoUseCase>()
    }
}
