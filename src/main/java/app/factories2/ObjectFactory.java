/*
 * Maps an int fixed at construction to one object supplier. Each invoke call evaluates the
 * matching case again: most cases call a static accessor on a request or response class, and case
 * 10 builds a Handler. The factory holds no state besides kind, so one instance always yields the
 * same kind of result.
 */
package app.factories2;

import android.os.Handler;
import android.os.Looper;

import dto.request.AuthRequest;
import dto.request.CompleteUploadRequest;
import dto.request.DeleteMessagesRequest;
import dto.request.GroupRequest;
import dto.request.ProfileRequest;
import dto.request.ReplenishOneTimePreKeysRequest;
import dto.request.UploadSignalKeysRequest;
import dto.request.UserRequest;
import dto.response.AuthDto;
import dto.response.ContactDto;
import dto.response.DirectMessageDto;
import dto.response.FileReportDto;
import dto.response.FileStorageDto;
import dto.response.GetMyDevicesAckDto;
import dto.response.GetMyFullDevicesAckDto;
import dto.response.GroupDto;
import dto.response.IdentifyAckDto;
import dto.response.IdentityDto;
import dto.response.InitiateUploadDto;
import dto.response.ProfileDto;
import dto.response.UpdateDto;
import dto.response.UploadStatusDto;

public final class ObjectFactory implements kotlin.jvm.functions.Function0 {
  /**
   * The listed cases are 0 through 28; any other value, including a negative one, takes the
   * default branch.
   */
  public final int kind;

  public ObjectFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    return switch (kind) {
      case 0 -> AuthRequest.serializer2();
      case 1 -> CompleteUploadRequest.childSerializer();
      case 2 -> DeleteMessagesRequest.childSerializer();
      case 3 -> GroupRequest.childSerializer();
      case 4 -> GroupRequest.AddMembersBody.nestedSerializer();
      case 5 -> GroupRequest.CreateGroupBody.nestedSerializer();
      case 6 -> ProfileRequest.childSerializer();
      case 7 -> ReplenishOneTimePreKeysRequest.childSerializer();
      case 8 -> UploadSignalKeysRequest.childSerializer();
      case 9 -> UserRequest.childSerializer();
      // The only case that constructs an object itself; each call returns a distinct Handler bound
      // to the main thread's looper.
      case 10 -> new Handler(Looper.getMainLooper());
      case 11 -> AuthDto.childSerializer();
      case 12 -> ContactDto.sealedSerializer();
      case 13 -> ContactDto.Contacts.childSerializer();
      case 14 -> DirectMessageDto.FileInfo.childSerializer();
      case 15 -> FileReportDto.childSerializer();
      case 16 -> FileStorageDto.childSerializer();
      case 17 -> GetMyDevicesAckDto.Data.childSerializer();
      case 18 -> GetMyFullDevicesAckDto.Data.createDevicesSerializer();
      case 19 -> GroupDto.childSerializer();
      case 20 -> GroupDto.GroupMembersResponse.nestedSerializer();
      case 21 -> IdentifyAckDto.ChatState.childSerializer();
      case 22 -> IdentifyAckDto.Data.nestedSerializer();
      case 23 -> IdentifyAckDto.Data.childSerializer();
      case 24 -> IdentifyAckDto.Data.extraSerializer();
      case 25 -> IdentityDto.childSerializer();
      case 26 -> InitiateUploadDto.childSerializer();
      case 27 -> ProfileDto.polymorphicSerializer();
      case 28 -> UpdateDto.childSerializer();
      // Reached by 29 and by every value not listed, so an unexpected kind returns this result
      // rather than failing.
      default -> UploadStatusDto.serializer3();
    };
  }
}
