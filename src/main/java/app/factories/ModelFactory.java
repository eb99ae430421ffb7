/*
 * Supplies serializers on demand through one ValueProvider type. The kind chosen at construction
 * picks, on every invoke, which static factory to call among the socket message models and the
 * chat, call and camera navigation destinations. Kinds 0 through 28 each map to one factory, and
 * every other value, negative ones included, falls through to the share-media destination. The
 * object holds no other state, so one instance always yields the same kind of result.
 */
package app.factories;

import app.callbacks.ValueProvider;

import dataSource.socket.models.DeleteForMeSyncRequest;
import dataSource.socket.models.DeviceBootstrapBatchConversation;
import dataSource.socket.models.DeviceBootstrapBatchMessage;
import dataSource.socket.models.DeviceBootstrapBatchPayload;
import dataSource.socket.models.EditDirectMessagePayload;
import dataSource.socket.models.EditDirectMessageRequest;
import dataSource.socket.models.GetUserDevicesResponse;
import dataSource.socket.models.JoinAckData;
import dataSource.socket.models.SendDirectMessagePayload;
import dataSource.socket.models.SendMessageData;
import dataSource.socket.models.UserPresenceContactsAckData;
import dataSource.socket.models.UserPresenceContactsRequest;

import navigation.destinations.AppGraph;
import navigation.destinations.CallsGraphDestinations;
import navigation.destinations.CameraGraphDestinations;
import navigation.destinations.ChatGraphDestinations;

public final class ModelFactory implements ValueProvider {
    /**
     * Selector for invoke; it is final, so an instance never changes which serializer it returns.
     */
    public final int kind;

    /**
     * Accepts any int without checking; values outside 0 to 28 are not rejected but take the
     * default branch of invoke.
     */
    public ModelFactory(int i2) {
        this.kind = i2;
    }

    @Override
    public final Object invoke() {
        // Each call goes to the factory afresh; whether it builds a new serializer or hands back a
        // shared one depends on that factory.
        switch (this.kind) {
            case 0:
                return DeleteForMeSyncRequest.messagesSerializer();
            case 1:
                return DeviceBootstrapBatchConversation.messagesSerializer();
            case 2:
                return DeviceBootstrapBatchMessage.createSerializer();
            case 3:
                return DeviceBootstrapBatchPayload.conversationSerializer();
            case 4:
                return EditDirectMessagePayload.serializer();
            case 5:
                return EditDirectMessageRequest.createSerializer();
            case 6:
                return GetUserDevicesResponse.getDevicesSerializer();
            case 7:
                return JoinAckData.createSerializer();
            case 8:
                // Kinds 8 and 9 both use SendDirectMessagePayload, one through its hashtags
                // serializer factory and one through its media one, so only the kind number tells
                // them apart.
                return SendDirectMessagePayload.createHashtagsSerializer();
            case 9:
                return SendDirectMessagePayload.createMediaSerializer();
            case 10:
                return SendDirectMessagePayload.AlbumPayload.createMediaSerializer();
            case 11:
                return SendDirectMessagePayload.FileMeta.createWaveformSerializer();
            case 12:
                return SendMessageData.createSerializer();
            case 13:
                return UserPresenceContactsAckData.createSerializer();
            case 14:
                return UserPresenceContactsRequest.createSerializer();
            case 15:
                return AppGraph.createSerializer();
            case 16:
                return CallsGraphDestinations.CallsDestination.createSerializer();
            case 17:
                return CallsGraphDestinations.CallsGraph.createSerializer();
            case 18:
                return CallsGraphDestinations.SelectContactForCallDestination.createSerializer();
            case 19:
                return CameraGraphDestinations.CameraGraph.createSerializer();
            case 20:
                return CameraGraphDestinations.CameraMlDestination.createSerializer();
            case 21:
                return ChatGraphDestinations.ArchivedChatsScreen.createSerializer();
            case 22:
                return ChatGraphDestinations.ChatGraph.createSerializer();
            case 23:
                return ChatGraphDestinations.ChatLockSettingsScreen.createSerializer();
            case 24:
                // Unlike its neighbours, this case asks the destination for a list serializer
                // rather than calling createSerializer.
                return ChatGraphDestinations.ForwardMessageDestination.listSerializer();
            case 25:
                return ChatGraphDestinations.GroupInfoDestination.createSerializer();
            case 26:
                return ChatGraphDestinations.LocationPickerDestination.createSerializer();
            case 27:
                return ChatGraphDestinations.LockedChatsScreen.createSerializer();
            case 28:
                return ChatGraphDestinations.NewChatScreen.createSerializer();
            // Reached for 29 and for any unmapped value; for example, kind 42 and kind -1 both
            // return the ShareMediaDestination serializer.
            default:
                return ChatGraphDestinations.ShareMediaDestination.createSerializer();
        }
    }
}
