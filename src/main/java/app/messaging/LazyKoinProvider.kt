package app.messaging

import android.content.Context
import dataSource.socket.SocketHealthAlarmReceiver
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import view.component.KoinHolder

/**
 * Lazily produced value selected by [kind]: a Koin lookup on behalf of [target],
 * or an empty flag array sized to the given flows.
 */
class LazyKoinProvider(
    val target: Any,
    val kind: Int
) : () -> Any? {
    /**
     * The result depends on kind. 0 gives CallGetProducersRequestCompanion, 1 gives Context, and
     * any other value gives a null-filled Boolean array. target must match the cast for its kind,
     * or a ClassCastException is thrown.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val receiver = target as SocketHealthAlarmReceiver
                // Scoped components resolve from their own scope, others from the root scope.
                val scope = if (target is KoinScopeComponent) target.scope else receiver.getKoin().scopeRegistry.rootScope;
                return scope.get(
                    clazz = CallGetProducersRequestCompanion::class,
                    qualifier = null,
                    parameters = null
                )
            }
            1 -> {
                val holder = target as KoinHolder
                // Uses the same scope rule as kind 0, here resolving Context.
                val scope = if (target is KoinScopeComponent) target.scope else holder.getKoin().scopeRegistry.rootScope;
                return scope.get(
                    clazz = Context::class,
                    qualifier = null,
                    parameters = null
                )
            }
            // One nullable flag per flow.
            else -> return arrayOfNulls<Boolean>((target as Array<Flow<*>>).size)
        }
    }
}
