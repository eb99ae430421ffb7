/*
 * Packages the arguments of one of four melleria zkgroup calls into an object that can be handed
 * to code expecting a FilterExceptions.ThrowingNativeOperation and executed later through run_3.
 * Each constructor copies its parameters into the shared fields and fixes opcode at 0, 1, 2 or 3.
 * run_3 switches on opcode, casts each field back to the type that constructor stored there, and
 * forwards them to the matching static method. Because every field is final, an instance always
 * performs the same single call. Field roles depend on opcode: secondary holds an Instant for
 * opcodes 0, 2 and 3 but a byte[] for opcode 1.
 */
package torribex;

import java.io.Serializable;
import java.time.Instant;
import java.util.List;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.protocol.ServiceId;
import org.signal.libsignal.zkgroup.GenericServerPublicParams;
import org.signal.libsignal.zkgroup.ServerPublicParams;
import org.signal.libsignal.zkgroup.calllinks.CallLinkAuthCredential;
import org.signal.libsignal.zkgroup.calllinks.CallLinkSecretParams;
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredential;
import org.signal.libsignal.zkgroup.groups.GroupSecretParams;
import org.signal.libsignal.zkgroup.groupsend.GroupSendEndorsementsResponse;
import org.signal.libsignal.zkgroup.profiles.ProfileKeyCommitment;
import org.signal.libsignal.zkgroup.profiles.ProfileKeyCredentialRequest;
import org.signal.libsignal.zkgroup.profiles.ServerZkProfileOperations;

public final class ZkCredentialTask implements FilterExceptions.ThrowingNativeOperation {
    // Selects which native operation run_3 performs; set by the constructor used.
    public final int opcode;
    /**
     * The six slots are reused across constructors with different types. run_3 relies on each
     * constructor and its switch case agreeing on which slot holds which argument, so a change to
     * one side must be mirrored in the other.
     */
    public final Object primary;
    public final ServiceId.Aci aci;
    public final Serializable secondary;
    public final Object input;
    public final Object context;
    public final Object extra;

    /**
     * Opcode 0: wraps a CallLinkAuthCredential call, keeping extra as a byte[] and secondary as
     * the Instant.
     */
    public ZkCredentialTask(CallLinkAuthCredential credential, ServiceId.Aci aci, Instant instant, GenericServerPublicParams input, CallLinkSecretParams context, byte[] extra) {
        this.opcode = 0;
        this.primary = credential;;
        this.aci = aci;;
        this.secondary = instant;;
        this.input = input;;
        this.context = context;;
        this.extra = extra;;
    }
    
    @Override
    public final Object run_3() {
        switch (this.opcode) {
            case 0:
                byte[] extra = (byte[]) this.extra;
                CallLinkAuthCredential credential = (CallLinkAuthCredential) this.primary;
                Instant instant = (Instant) this.secondary;
                GenericServerPublicParams input = (GenericServerPublicParams) this.input;
                return CallLinkAuthCredential.a(credential, this.aci, instant, input, (CallLinkSecretParams) this.context, extra);
            case 1:
                byte[] bytes = (byte[]) this.secondary;
                CreateCallLinkCredential credential2 = (CreateCallLinkCredential) this.primary;
                ServiceId.Aci aci = this.aci;
                GenericServerPublicParams input2 = (GenericServerPublicParams) this.input;
                // Arguments are passed in the constructor's parameter order, not slot order: extra
                // goes second, and secondary, which holds the byte[] here, goes last.
                return CreateCallLinkCredential.a(credential2, (byte[]) this.extra, aci, input2, (CallLinkSecretParams) this.context, bytes);
            case 2:
                GroupSendEndorsementsResponse response = (GroupSendEndorsementsResponse) this.primary;
                List context = (List) this.context;
                ServiceId.Aci aci2 = this.aci;
                return GroupSendEndorsementsResponse.c(response, (ServerPublicParams) this.input, context, aci2, (Instant) this.secondary, (GroupSecretParams) this.extra);
            // Reached for opcode 3; since the constructors only ever set 0 to 3, no other value
            // arrives here.
            default:
                return ServerZkProfileOperations.a((ServerZkProfileOperations) this.primary, (byte[]) this.extra, (ProfileKeyCredentialRequest) this.input, this.aci, (ProfileKeyCommitment) this.context, (Instant) this.secondary);
        }
    }

    public ZkCredentialTask(CreateCallLinkCredential credential, byte[] extra, ServiceId.Aci aci, GenericServerPublicParams input, CallLinkSecretParams context, byte[] bytes) {
        this.opcode = 1;
        this.primary = credential;;
        this.extra = extra;;
        this.aci = aci;;
        this.input = input;;
        this.context = context;;
        this.secondary = bytes;;
    }

    /**
     * Opcode 2: context holds the List and extra the GroupSecretParams, matching the casts in case
     * 2.
     */
    public ZkCredentialTask(GroupSendEndorsementsResponse response, ServerPublicParams input, List context, ServiceId.Aci aci, Instant instant, GroupSecretParams extra) {
        this.opcode = 2;
        this.primary = response;;
        this.input = input;;
        this.context = context;;
        this.aci = aci;;
        this.secondary = instant;;
        this.extra = extra;;
    }

    public ZkCredentialTask(ServerZkProfileOperations operations, byte[] extra, ProfileKeyCredentialRequest input, ServiceId.Aci aci, ProfileKeyCommitment context, Instant instant) {
        this.opcode = 3;
        this.primary = operations;;
        this.extra = extra;;
        this.input = input;;
        this.aci = aci;;
        this.context = context;;
        this.secondary = instant;;
    }
}
