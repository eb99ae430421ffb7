/*
 * Acts as a no-argument factory whose kind picks what invoke returns: mostly results of serializer
 * calls on DTO, notification and request types, plus a main-looper Handler, an OkHttp-backed
 * HttpClient, the Koin instance and its root scope.
 */
package provider

import android.os.Handler
import android.os.Looper
import dto.response.ContactDto
import dto.response.DirectMessageDto
import dto.response.FileReportDto
import dto.response.FileStorageDto
import dto.response.GetMyDevicesAckDto
import dto.response.GetMyFullDevicesAckDto
import dto.response.GroupDto
import dto.response.IdentifyAckDto
import dto.response.IdentityDto
import dto.response.InitiateUploadDto
import dto.response.ProfileDto
import dto.response.UpdateDto
import dto.response.UploadStatusDto
import entity.common.NotificationData
import entity.request.ContactRequest
import entity.request.DeviceRequest
import entity.request.IdentityRequest
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import org.koin.core.annotation.KoinInternalApi
import org.koin.mp.KoinPlatform
import org.koin.viewmodel.emptyState
import view.iconSize

@OptIn(KoinInternalApi::class)
class ProviderFactory(val kind: Int) : () -> Any? {
    /**
     * Each call runs its branch again, so kinds 19 and 24 build a new Handler or HttpClient every
     * time rather than sharing one.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ContactDto.createSealedSerializer()
        1 -> ContactDto.Contacts.createContactListSerializer()
        2 -> DirectMessageDto.FileInfo.waveformSerializer()
        3 -> FileReportDto.sealedSerializer()
        4 -> FileStorageDto.sealedSerializer()
        5 -> GetMyDevicesAckDto.Data.createDevicesSerializer()
        6 -> GetMyFullDevicesAckDto.Data.devicesSerializer()
        7 -> GroupDto.createSerializer()
        8 -> GroupDto.GroupMembersResponse.createChildSerializers()
        9 -> IdentifyAckDto.ChatState.pinnedMsgIdsSerializer()
        10 -> IdentifyAckDto.Data.devicesSerializer()
        11 -> IdentifyAckDto.Data.messageStatesSerializer()
        12 -> IdentifyAckDto.Data.chatStatesSerializer()
        13 -> IdentityDto.createSerializer()
        14 -> InitiateUploadDto.partUrlSerializer()
        15 -> ProfileDto.createSerializer()
        16 -> UpdateDto.releaseNotesSerializer()
        17 -> UploadStatusDto.getChildSerializers()
        18 -> NotificationData.Action.actionTypeSerializer()
        // Bound to the main looper, so posted work runs on the UI thread.
        19 -> Handler(Looper.getMainLooper())
        20 -> ContactRequest.sealedSerializer()
        21 -> ContactRequest.SyncContactsBody.contactsSerializer()
        22 -> DeviceRequest.sealedSerializer()
        23 -> IdentityRequest.sealedSerializer()
        24 -> HttpClient(OkHttp.create())
        25 -> KoinPlatform.getKoin()
        // Looks up the global Koin instance on each call and returns its root scope.
        26 -> KoinPlatform.getKoin().scopeRegistry.rootScope
        // Reads iconSize and discards the value, so this kind returns Unit.
        27 -> {
            iconSize
            Unit
        }
        // Kind 28 yields false; every other unlisted kind, negatives included, goes to the else
        // branch, which invokes what emptyState() returns.
        28 -> false
        else -> emptyState().invoke()
    }
}
