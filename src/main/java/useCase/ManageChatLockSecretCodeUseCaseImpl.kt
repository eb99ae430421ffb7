/*
 * Manages the chat-lock secret code. Each operation runs under one mutex, takes the next revision
 * from the user repository and, for setup or update, derives a salted verifier from the code off
 * the calling thread. It then serialises a JSON body for the operation and passes a socket send
 * and a block of local repository writes to emitThenApplyLocally. Setup and update store the new
 * salt and verifier and mark the lock active, while reset clears them and marks it inactive.
 */
package useCase

import entity.ErrorEntity
import entity.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import repository.SocketRepository
import repository.UserRepository
import security.ChatLockSecretCodeVerifier
import security.DerivedSecretCode
import java.security.SecureRandom
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class ManageChatLockSecretCodeUseCaseImpl(
    private val socketRepository: SocketRepository,
    private val userRepository: UserRepository,
) : ManageChatLockSecretCodeUseCase {

    /**
     * Serialises setup, update and reset so two calls cannot read the same stored revision and
     * both send it.
     */
    private val opMutex = Mutex()
    /**
     * With encodeDefaults on, properties left at their default values are still written. With
     * explicitNulls off, properties whose value is null are left out of the body.
     */
    private val json: Json =
        Json {
            encodeDefaults = true
            explicitNulls = false
        }

    /**
     * The KDF name and the three parameter values are fixed constants, so every SETUP or UPDATE
     * body differs only in op, revision, salt and verifier.
     */
    private fun buildSetupOrUpdateJson(
        op: String,
        revision: Int,
        derived: DerivedSecretCode,
    ): String =
        json.encodeToString(
            ChatLockStateSetupBody(
                op,
                revision,
                ChatLockStateKdfBody(
                    "ARGON2ID",
                    derived.salt,
                    ChatLockStateKdfParamsBody(65536, 3, 1),
                ),
                derived.verifier,
            ),
        )

    @OptIn(ExperimentalEncodingApi::class)
    private suspend fun deriveOffMain(code: String): DerivedSecretCode =
        withContext(Dispatchers.Default) {
            // A fresh random salt is made on every call, so deriving the same code twice gives a
            // different salt and verifier each time.
            val saltBytes = ByteArray(16)
            SecureRandom().nextBytes(saltBytes)
            val codeBytes = code.encodeToByteArray()
            // The finally block zeroes codeBytes even when deriveKey throws.
            try {
                val verifierBytes =
                    ChatLockSecretCodeVerifier.deriveKey(32, codeBytes, saltBytes)
                DerivedSecretCode(
                    salt = Base64.encode(saltBytes),
                    verifier = Base64.encode(verifierBytes),
                )
            } finally {
                codeBytes.fill(0)
            }
        }

    /**
     * The local writes only go into the applyLocal lambda. Whether and when they run after the
     * send is decided by emitThenApplyLocally.
     */
    private suspend fun emitAndApply(
        op: String,
        revision: Int,
        plaintextJson: String,
        saltB64: String?,
        verifierB64: String?,
        active: Boolean,
    ) = socketRepository.emitThenApplyLocally(
        emit = { repository ->
            repository.sendChatLockState(
                op,
                revision,
                plaintextJson,
                saltB64,
                verifierB64,
                active,
            )
        },
        action = {
            userRepository.setChatLockSecretCodeRevision(revision)
            userRepository.setChatLockSecretCodeActive(active)
            if (!active) {
                // On reset, every stored secret value is cleared and hiding of locked chats is
                // turned off.
                userRepository.setChatLockSecretCodeSalt(null)
                userRepository.setChatLockSecretCodeVerifier(null)
                userRepository.setChatLockSecretCode(null)
                userRepository.setHideLockedChats(false)
            } else {
                // The stored plain code is set to null here too, so only the salt and verifier
                // remain after a setup or update.
                userRepository.setChatLockSecretCodeSalt(saltB64)
                userRepository.setChatLockSecretCodeVerifier(verifierB64)
                userRepository.setChatLockSecretCode(null)
                userRepository.setChatLockLinkedBannerDismissed(true)
            }
        },
    )

    /**
     * If the stored revision is 4, the next operation sends 5. The stored value only changes in
     * applyLocal, so a call that never applies it leaves the next call to reuse the same number.
     */
    private fun nextRevision(): Int = userRepository.getChatLockSecretCodeRevision() + 1

    override suspend fun setup(code: String): ResultState<Unit> =
        opMutex.withLock {
            // Surrounding whitespace is dropped, so "  1234 " is derived as "1234". A
            // whitespace-only code becomes empty and is rejected with code 400 before any revision
            // is taken.
            val normalized = code.trim()
            if (normalized.isEmpty()) {
                return ResultState.Error(
                    ErrorEntity.Error(
                        errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        responseCode = 400,
                    ),
                )
            }
            // The revision is read while the mutex is held, which keeps it in step with any
            // earlier operation's local write.
            val revision = nextRevision()
            val derived = deriveOffMain(normalized)
            val plaintext = buildSetupOrUpdateJson("SETUP", revision, derived)
            emitAndApply(
                op = "SETUP",
                revision = revision,
                plaintextJson = plaintext,
                saltB64 = derived.salt,
                verifierB64 = derived.verifier,
                active = true,
            )
        }

    override suspend fun update(code: String): ResultState<Unit> =
        opMutex.withLock {
            val normalized = code.trim()
            if (normalized.isEmpty()) {
                return ResultState.Error(
                    ErrorEntity.Error(
                        errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        responseCode = 400,
                    ),
                )
            }
            // The call only falls back to setup when the lock is inactive and no plain code is
            // stored. Otherwise it sends UPDATE.
            if (
                !userRepository.isChatLockSecretCodeActive() &&
                userRepository.getChatLockSecretCode().isNullOrBlank()
            ) {
                // No secret code is set yet, so the update is handled as a setup.
                return setupUnlocked(normalized)
            }
            val revision = nextRevision()
            val derived = deriveOffMain(normalized)
            val plaintext = buildSetupOrUpdateJson("UPDATE", revision, derived)
            emitAndApply(
                op = "UPDATE",
                revision = revision,
                plaintextJson = plaintext,
                saltB64 = derived.salt,
                verifierB64 = derived.verifier,
                active = true,
            )
        }

    override suspend fun reset(): ResultState<Unit> =
        opMutex.withLock {
            // Reset needs no code, so no derivation is done and the body carries only op and
            // revision.
            val revision = nextRevision()
            val plaintext =
                json.encodeToString(
                    ChatLockStateResetBody("RESET", revision),
                )
            emitAndApply(
                op = "RESET",
                revision = revision,
                plaintextJson = plaintext,
                saltB64 = null,
                verifierB64 = null,
                active = false,
            )
        }

    /**
     * This runs setup without taking opMutex. Kotlin's Mutex is not reentrant, so calling setup
     * from inside update's lock would suspend forever.
     */
    private suspend fun setupUnlocked(normalizedCode: String): ResultState<Unit> {
        val revision = nextRevision()
        val derived = deriveOffMain(normalizedCode)
        val plaintext = buildSetupOrUpdateJson("SETUP", revision, derived)
        return emitAndApply(
            op = "SETUP",
            revision = revision,
            plaintextJson = plaintext,
            saltB64 = derived.salt,
            verifierB64 = derived.verifier,
            active = true,
        )
    }
}
