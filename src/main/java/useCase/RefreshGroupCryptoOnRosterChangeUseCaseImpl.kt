/*
 * Refreshes a group's sender-key state against the server fence. It fetches the fence with
 * retries, stores it, and compares its epoch and device hash with the previously stored fence. On
 * a forced or epoch rotation, it drops stored sender-key metadata and the matching local chains.
 * It then takes a device snapshot: the cached one, or a fetch with one delayed refetch if fence
 * users are missing. Unless nothing changed and a local key exists, it builds one SKDM for its own
 * device and sends it to every other device in batches. Each stored value is read before it is
 * overwritten, so comparisons see the old state.
 */
package useCase

import entity.ResultState
import dataModel.GroupDevice
import dataModel.GroupDevicesSnapshot
import dataModel.GroupFence
import dataModel.GroupKeyDistribution
import dataModel.GroupSenderKeyMeta
import dataModel.GroupSocketQueryResult
import kotlinx.coroutines.delay
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import app.logging.Log2 as Logger
import repository.GroupDevicesRepository
import repository.GroupFenceRepository
import repository.SocketRepository
import repository.UserRepository
import signal.SignalManager
import signal.toSignalDeviceId

/**
 * Refresh fence + redistribute SKDM on roster / epoch / explicit request.
 */
@OptIn(ExperimentalEncodingApi::class)
class RefreshGroupCryptoOnRosterChangeUseCaseImpl(
    private val socketRepository: SocketRepository,
    private val groupFenceRepository: GroupFenceRepository,
    private val groupDevicesRepository: GroupDevicesRepository,
    private val userRepository: UserRepository,
    private val signalManager: SignalManager
) : RefreshGroupCryptoOnRosterChangeUseCase {

    /**
     * Returns silently on a blank id, an unready socket, a failed fence fetch or a missing
     * snapshot.
     */
    override suspend operator fun invoke(groupIdRaw: String, forceNewKeys: Boolean) {
        val groupId = groupIdRaw.trim()
        if (groupId.isEmpty()) return
        if (!socketRepository.isSocketReady()) {
            Logger.warn("RefreshGroupCrypto: socket not ready groupId=$groupId")
            return
        }
        // This is read before the put on the next lines; reading it afterwards would return the
        // new fence and hide any rotation.
        val prevFence = groupFenceRepository.get(groupId)
        val fence = requestFenceWithRetry(groupId) ?: return
        groupFenceRepository.put(fence)

        // A first fence never counts as rotated: with no previous fence and new epoch 3, this is
        // false.
        val epochRotated =
            prevFence != null &&
                prevFence.epoch != fence.epoch
        // With no previous fence, null differs from any hash, so a first run always fetches
        // devices.
        val deviceHashChanged =
            prevFence?.deviceHash != fence.deviceHash
        val fullRedistribute = forceNewKeys || epochRotated
        Logger.info(
            "RefreshGroupCrypto: fence ok groupId=$groupId epoch=${fence.epoch} prevEpoch=${prevFence?.epoch} epochBumped=$epochRotated deviceHashChanged=$deviceHashChanged forceRotate=$forceNewKeys"
        )

        // Epoch 0 or below skips the drop even when forced.
        if (fullRedistribute && fence.epoch >= 1) {
            // Drop the sender-key chains of the current and the previous epoch.
            val droppedMetas = buildList {
                // The metas are collected before the clear calls below, because their distribution
                // ids are needed afterwards to delete local chains.
                groupDevicesRepository.getSenderKeyMeta(groupId, fence.epoch)?.let { add(it) }
                // This guard stops a forced refresh without rotation from reading the same epoch
                // twice. For example, current epoch 5 and previous epoch 5 give one meta.
                if (prevFence != null && prevFence.epoch >= 1 && prevFence.epoch != fence.epoch) {
                    groupDevicesRepository.getSenderKeyMeta(groupId, prevFence.epoch)?.let { add(it) }
                }
            }
            groupDevicesRepository.clearSenderKeyMeta(groupId, fence.epoch)
            if (prevFence != null && prevFence.epoch >= 1 && prevFence.epoch != fence.epoch) {
                groupDevicesRepository.clearSenderKeyMeta(groupId, prevFence.epoch)
            }
            val myUserId = userRepository.getUserIdValue().orEmpty()
            val myDeviceId = userRepository.getDeviceIdValue().orEmpty()
            // Without both own ids, the metas are still cleared but no local chain is deleted.
            if (myUserId.isNotBlank() && myDeviceId.isNotBlank()) {
                val mySignalDeviceId = myDeviceId.toSignalDeviceId()
                for (senderKeyMeta in droppedMetas) {
                    // Each failed deletion is logged and the loop continues with the next meta.
                    runCatching {
                        signalManager.deleteGroupSenderKey(
                            myUserId,
                            mySignalDeviceId,
                            senderKeyMeta.distributionId
                        )
                    }.exceptionOrNull()?.let { err ->
                        Logger.warn(
                            "RefreshGroupCrypto: delete old sender key failed dist=${senderKeyMeta.distributionId}: ${err.message}"
                        )
                    }
                }
            }
            Logger.info(
                "RefreshGroupCrypto: rotated sender-key meta groupId=$groupId epoch=${fence.epoch} droppedChains=${droppedMetas.size}"
            )
        }

        // The cached snapshot is reused only when the device hash is unchanged, no full
        // redistribute is due, and a snapshot exists. Otherwise the devices are fetched, and a
        // failed fetch leaves this null.
        var snapshot: GroupDevicesSnapshot? =
            if (!deviceHashChanged && !fullRedistribute && groupDevicesRepository.getSnapshot(groupId) != null) {
                groupDevicesRepository.getSnapshot(groupId)
            } else {
                fetchDevices(groupId)
            }
        val userIdsInDevices =
            (snapshot?.devices ?: emptyList()).map { it.userId }.toSet()
        // This lists fence users, ignoring blank ids, that have no device in the snapshot. Any
        // such user triggers one refetch after 1200 ms.
        val missingUserIds =
            fence.userIds.filter { fenceUserId ->
                fenceUserId.isNotBlank() && fenceUserId !in userIdsInDevices
            }
        if (missingUserIds.isNotEmpty()) {
            Logger.warn(
                "RefreshGroupCrypto: devices underpopulated groupId=$groupId missing=${missingUserIds.size} — retry"
            )
            delay(1200)
            val retrySnapshot = fetchDevices(groupId)
            // A failed refetch keeps the earlier snapshot, which may still be underpopulated.
            if (retrySnapshot != null) {
                snapshot = retrySnapshot
            }
        }
        if (snapshot == null) {
            Logger.warn("RefreshGroupCrypto: no devices snapshot groupId=$groupId — skip keys:put")
            return
        }

        // This is read before replaceSnapshot. When the cached snapshot was reused, it is compared
        // with itself and the result is false.
        val prevSnapshotHash = groupDevicesRepository.getSnapshot(groupId)?.deviceHash
        val snapshotHashChanged = prevSnapshotHash != snapshot.deviceHash
        groupDevicesRepository.replaceSnapshot(snapshot)

        val metaForHaveKeyCheck = groupDevicesRepository.getSenderKeyMeta(groupId, fence.epoch)
        val myUserIdForCheck = userRepository.getUserIdValue().orEmpty()
        val myDeviceIdForCheck = userRepository.getDeviceIdValue().orEmpty()
        // True only when metadata exists for the current epoch, both own ids are present, and the
        // signal manager reports a chain for that distribution id.
        val iHaveSenderKey =
            metaForHaveKeyCheck != null &&
                metaForHaveKeyCheck.skdmBase64.isNotBlank() &&
                myUserIdForCheck.isNotBlank() &&
                myDeviceIdForCheck.isNotBlank() &&
                signalManager.hasGroupSenderKey(
                    myUserIdForCheck,
                    myDeviceIdForCheck.toSignalDeviceId(),
                    metaForHaveKeyCheck.distributionId
                )

        // All four must hold to skip. For example, a missing local sender key alone forces a
        // keys:put.
        if (
            !fullRedistribute &&
            !deviceHashChanged &&
            !snapshotHashChanged &&
            iHaveSenderKey
        ) {
            Logger.info(
                "RefreshGroupCrypto: skip redundant keys:put groupId=$groupId epoch=${fence.epoch}"
            )
            return
        }

        putSkdmForDevices(
            groupId = groupId,
            epoch = fence.epoch,
            participantHash = fence.participantHash,
            devices = snapshot.devices,
            forceNew = fullRedistribute
        )
    }

    /**
     * Every non-Success result is logged and becomes null.
     */
    private suspend fun fetchDevices(groupId: String): GroupDevicesSnapshot? {
        val result = socketRepository.requestGroupDevices(groupId)
        if (result is GroupSocketQueryResult.Success) {
            return result.data
        }
        Logger.warn("RefreshGroupCrypto: devices:get failed groupId=$groupId result=$result")
        return null
    }

    /**
     * Makes up to three attempts. NotFound waits 800 then 1600 ms, and other failures wait 500
     * then 1000 ms. There is no wait after the third attempt, and null is returned if all attempts
     * fail.
     */
    private suspend fun requestFenceWithRetry(groupId: String): GroupFence? {
        repeat(3) { attempt ->
            val result = socketRepository.requestGroupFence(groupId)
            when (result) {
                is GroupSocketQueryResult.Success -> return result.data
                is GroupSocketQueryResult.NotFound -> {
                    Logger.warn("RefreshGroupCrypto: group:notfound groupId=$groupId attempt=${attempt + 1}")
                    if (attempt < 2) delay(800L * (attempt + 1))
                }
                is GroupSocketQueryResult.Error,
                GroupSocketQueryResult.TimedOut,
                GroupSocketQueryResult.Failed -> {
                    Logger.warn(
                        "RefreshGroupCrypto: fence failed groupId=${groupId} attempt=${attempt + 1} result=$result"
                    )
                    if (attempt < 2) delay(500L * (attempt + 1))
                }
            }
        }
        return null
    }

    private suspend fun putSkdmForDevices(
        groupId: String,
        epoch: Long,
        participantHash: String,
        devices: List<GroupDevice>,
        forceNew: Boolean
    ) {
        val myUserId = userRepository.getUserIdValue().orEmpty()
        val myDeviceId = userRepository.getDeviceIdValue().orEmpty()
        if (myUserId.isBlank() || myDeviceId.isBlank()) {
            Logger.warn("RefreshGroupCrypto: missing my user/device id — skip keys:put")
            return
        }

        // Only this exact user and device pair is excluded, so the user's other devices still
        // receive the SKDM.
        val targetDevices =
            devices.filter { device ->
                !(device.userId == myUserId && device.deviceId == myDeviceId)
            }

        // With no other devices, no SKDM is created and no metadata is saved.
        if (targetDevices.isEmpty()) return

        // The distribution id is keyed by group and epoch in the repository.
        val distributionId = groupDevicesRepository.getOrCreateDistributionId(groupId, epoch)
        val targetSignalDeviceId = myDeviceId.toSignalDeviceId()
        // This flag is used only in the success log.
        val existedBeforeCreate =
            signalManager.hasGroupSenderKey(
                myUserId,
                targetSignalDeviceId,
                distributionId
            )
        // On failure, the method returns before any metadata is saved or any batch is sent.
        val distributionBytes =
            try {
                signalManager.createGroupSenderKeyDistribution(
                    myUserId,
                    targetSignalDeviceId,
                    distributionId
                )
            } catch (e: Exception) {
                Logger.error("RefreshGroupCrypto: create SKDM failed: ${e.message}")
                return
            }
        val skdmB64 = Base64.encode(distributionBytes)
        var allPut = true

        // Batches hold at most 64 devices; for example, 130 targets become 64, 64 and 2. Every
        // batch carries the same SKDM.
        val batches = targetDevices.chunked(64)
        for (batch in batches) {
            val distributions =
                batch.map { device ->
                    GroupKeyDistribution(
                        recipientUserId = device.userId,
                        recipientDeviceId = device.deviceId,
                        skdmBase64 = skdmB64
                    )
                }
            // A failed batch is logged and not retried, and the remaining batches are still sent.
            when (
                val written =
                    socketRepository.putGroupKeys(
                        groupId = groupId,
                        epoch = epoch,
                        participantHash = participantHash,
                        distributions = distributions
                    )
            ) {
                is ResultState.Success ->
                    Logger.info(
                        "RefreshGroupCrypto: keys:put written=${written.data} batch=${batch.size} groupId=$groupId forceNew=$forceNew hadKey=$existedBeforeCreate tipSkdm=true"
                    )
                else -> {
                    allPut = false
                    Logger.warn("RefreshGroupCrypto: keys:put failed groupId=$groupId result=$written")
                }
            }
        }
        // The SKDM is kept only once every batch was written; a blank one makes the next check send it again.
        groupDevicesRepository.saveSenderKeyMeta(
            GroupSenderKeyMeta(
                groupId = groupId,
                epoch = epoch,
                distributionId = distributionId,
                skdmBase64 = if (allPut) skdmB64 else ""
            )
        )
    }
}
