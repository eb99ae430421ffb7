/*
 * Keeps the server's one-time pre-key pool topped up. It reads the current count, logs the
 * outcome, and either stops or requests a fixed batch of new keys. The result is a BoolResult: a
 * failed read is passed on, and so is the result of the replenish call.
 */
package useCase

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import entity.ResultState
import repository.SignalRepository

/**
 * Читает число one-time pre-key на сервере через [SignalRepository.getServerOneTimePreKeyCount]
 * и ничего не делает, пока счётчик >= [LOW_THRESHOLD]; иначе доливает [REPLENISH_BATCH] ключей
 * через [SignalRepository.replenishOneTimePreKeys].
 */
class RefreshSignalKeysUseCase(private val signalRepository: SignalRepository) {

    suspend operator fun invoke(): BoolResult {
        val countResult = signalRepository.getServerOneTimePreKeyCount()
        // A Success with null data counts as 0, so it always triggers a replenish.
        val count = when (countResult) {
            is ResultState.Success -> countResult.data ?: 0
            is ResultState.Error -> {
                val message = "RefreshSignalKeysUseCase: failed to read count: ${countResult.error}"
                val logger = Logger
                // The message is logged only when the level held by Logger is at or below
                // Severity.Error.
                if (logger.config.minSeverity <= Severity.Error) {
                    logger.processLog(Severity.Error, logger.tag, null, message)
                }
                // When the count cannot be read, nothing is replenished and the original error is
                // returned.
                return ResultState.Error(countResult.error)
            }
        }
        // For example, a count of 10 returns success at once, while a count of 9 requests 90 more
        // keys.
        if (count >= LOW_THRESHOLD) {
            val message = "RefreshSignalKeysUseCase: pool ok ($count)"
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, logger.tag, null, message)
            }
            return ResultState.Success(Unit, 200)
        }
        val message = "RefreshSignalKeysUseCase: pool low ($count), replenishing $REPLENISH_BATCH keys"
        val logger = Logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.processLog(Severity.Info, logger.tag, null, message)
        }
        // The replenish result is returned as is, without extra logging.
        return signalRepository.replenishOneTimePreKeys(REPLENISH_BATCH)
    }

    private companion object {
        /** Порог, ниже которого пул one-time pre-key считается низким. */
        const val LOW_THRESHOLD = 10

        /** Сколько one-time pre-key'ев добить за раз. */
        const val REPLENISH_BATCH = 90
    }
}
