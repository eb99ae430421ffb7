/*
 * Bundles three objects and an int kind so one instance can serve several callback interfaces. run
 * and run_3 switch on kind to pick a libsignal zkgroup call. accept forwards its long to
 * ServerZkAuthOperations.c whatever kind is, and apply opens a camera capture session. The two
 * constructors store their second and third arguments in opposite fields, so a caller must put
 * each value where its kind reads it. apply holds the lock on receiver's a field throughout: it
 * checks the state in b, maps surfaces to keys, builds output configurations and a request from
 * H0, and hands them to the holder in f, returning that holder's future.
 */
package app.camera.session;

import E.H0;
import E.L_2;
import E.M0_2;
import E.O_2;
import E.U_2;
import E.h_2;
import E.l0;
import E.n0;
import E.r0_2;

import H.i_2;

import I.n_2;

import com.google.common.util.concurrent.ListenableFuture;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;
import android.util.ArrayMap;
import android.view.Surface;

import restorer.d_2;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import app.navigation2.P_2;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.protocol.ServiceId;
import org.signal.libsignal.zkgroup.GenericServerPublicParams;
import org.signal.libsignal.zkgroup.GenericServerSecretParams;
import org.signal.libsignal.zkgroup.NotarySignature;
import org.signal.libsignal.zkgroup.ServerPublicParams;
import org.signal.libsignal.zkgroup.auth.AuthCredentialPresentation;
import org.signal.libsignal.zkgroup.auth.ServerZkAuthOperations;
import org.signal.libsignal.zkgroup.backups.BackupAuthCredential;
import org.signal.libsignal.zkgroup.backups.BackupAuthCredentialPresentation;
import org.signal.libsignal.zkgroup.groups.ClientZkGroupCipher;
import org.signal.libsignal.zkgroup.groups.GroupPublicParams;
import org.signal.libsignal.zkgroup.groups.ProfileKeyCiphertext;
import org.signal.libsignal.zkgroup.groupsend.GroupSendDerivedKeyPair;
import org.signal.libsignal.zkgroup.groupsend.GroupSendEndorsementsResponse;
import org.signal.libsignal.zkgroup.internal.ByteArray;
import org.signal.libsignal.zkgroup.receipts.ClientZkReceiptOperations;
import org.signal.libsignal.zkgroup.receipts.ReceiptCredentialRequestContext;
import org.signal.libsignal.zkgroup.receipts.ReceiptCredentialResponse;

import app.player.T_2;
import app.player.a0_2;
import app.player.k0_2;
import app.player.u_2;

import x.g_2;
import x.s_2;

public final class CaptureSessionOpener implements FilterExceptions.ThrowingNativeVoidOperation, FilterExceptions.ThrowingLongConsumer, FilterExceptions.ThrowingNativeOperation, I.a_2 {
    public final Object receiver;
    public final Object otherArgument;
    public final Object argument;
    /**
     * Selects the branch in run and run_3; accept and apply never read it.
     */
    public final int kind;

    /**
     * The ByteArray goes into otherArgument and the byte[] into argument.
     */
    public CaptureSessionOpener(int i, Object obj, ByteArray byteArray, byte[] bArr) {
        this.kind = i;
        this.receiver = obj;
        this.otherArgument = byteArray;
        this.argument = bArr;
    }

    /**
     * obj2 lands in argument and obj3 in otherArgument; e.g. new CaptureSessionOpener(c, b, k, 6)
     * makes run_3 read b as the byte[] and k as the GroupSendDerivedKeyPair.
     */
    public CaptureSessionOpener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
        this.otherArgument = obj3;
    }

    @Override
    // FilterExceptions.ThrowingNativeVoidOperation
    public void run() {
        // Kind 0 calls ServerPublicParams.g; every other kind takes the default branch, so kind
        // must match the types stored in the fields or a cast fails.
        switch (this.kind) {
            default:
                BackupAuthCredentialPresentation.a((BackupAuthCredentialPresentation) this.receiver, (Instant) this.argument, (GenericServerSecretParams) this.otherArgument);
                return;
            case 0:
                ServerPublicParams.g((ServerPublicParams) this.receiver, (byte[]) this.argument, (NotarySignature) this.otherArgument);
                return;
        }
    }

    @Override
    // FilterExceptions.ThrowingLongConsumer
    public void accept(long j) {
        // Reads the Instant from otherArgument, so this path needs the four-argument constructor
        // with the Instant as its third argument.
        Instant instant = (Instant) this.otherArgument;
        ServerZkAuthOperations.c((GroupPublicParams) this.receiver, (AuthCredentialPresentation) this.argument, instant, j);
    }

    @Override
    // FilterExceptions.ThrowingNativeOperation
    public Object run_3() {
        // Kind 3 and any kind other than 2, 4 and 6 take the receipt branch; each branch casts the
        // fields to its own types, so a mismatched kind throws ClassCastException.
        switch (this.kind) {
            case 2:
                byte[] bArr = (byte[]) this.argument;
                return BackupAuthCredential.b((BackupAuthCredential) this.receiver, (GenericServerPublicParams) this.otherArgument, bArr);
            case 3:
            default:
                return ClientZkReceiptOperations.a((ClientZkReceiptOperations) this.receiver, (ReceiptCredentialRequestContext) this.argument, (ReceiptCredentialResponse) this.otherArgument);
            case 4:
                return ClientZkGroupCipher.a((ClientZkGroupCipher) this.receiver, (ProfileKeyCiphertext) this.argument, (ServiceId.Aci) this.otherArgument);
            case 6:
                byte[] bArr2 = (byte[]) this.argument;
                // Here receiver is the collection and the key pair sits in otherArgument.
                return GroupSendEndorsementsResponse.a((Collection) this.receiver, (GroupSendDerivedKeyPair) this.otherArgument, bArr2);
        }
    }

    /**
     * obj is the surface list, which must line up index by index with the key list in receiver's j
     * field.
     */
    @Override
    public ListenableFuture apply(Object obj) {
        d_2 contentWidthMode = (d_2) this.receiver;
        H0 player2 = (H0) this.argument;
        CameraDevice cameraDevice = (CameraDevice) this.otherArgument;
        List list = (List) obj;
        // The state check, the state change and the hand-off below all run inside this lock, so
        // other code locking the same object cannot interleave with them.
        synchronized (contentWidthMode.a) {
            int h = u_2.h(contentWidthMode.b);
            // Results 0, 1 and 4 from u_2.h give an IllegalStateException, 2 goes on, and any
            // other result gives a CancellationException; each is returned inside an n_2, never
            // thrown.
            if (h == 0 || h == 1) {
                return new n_2(new IllegalStateException("openCaptureSession() should not be possible in state: ".concat(u_2.j(contentWidthMode.b))), 1);
            }
            if (h != 2) {
                if (h != 4) {
                    return new n_2(new CancellationException("openCaptureSession() not execute in state: ".concat(u_2.j(contentWidthMode.b))), 1);
                }
                return new n_2(new IllegalStateException("openCaptureSession() should not be possible in state: ".concat(u_2.j(contentWidthMode.b))), 1);
            }
            ((HashMap) contentWidthMode.i).clear();
            // Pairs by position, the i-th key of j with the i-th surface; j needs at least
            // list.size() entries or get throws, and extra keys get no surface.
            for (int i = 0; i < list.size(); i++) {
                ((HashMap) contentWidthMode.i).put((U_2) ((List) contentWidthMode.j).get(i), (Surface) list.get(i));
            }
            // b changes before any configuration is built, still under the lock.
            contentWidthMode.b = 4;
            L3.d_2.w("CaptureSession");
            // Combines e with a wrapper around player2.d; the result is stored in the holder's f
            // field further down.
            a0_2 appColors = new a0_2(Arrays.asList(new k0_2[]{(a0_2) contentWidthMode.e, new a0_2(player2.d, 1)}), 2);
            Object uVar = u.a_2.x;
            L_2 attachmentPickerComposables = player2.g;
            // Built over player2.g's options and used only to look up str2 below.
            u.a_2 appColors2 = new u.a_2(attachmentPickerComposables.b, 3);
            HashSet hashSet = new HashSet();
            l0.t();
            ArrayList arrayList = new ArrayList();
            n0.a();
            // Each part of player2.g is copied into fresh locals, so the L_2 rebuilt in the try
            // block shares no collection with the original; the HashSet also drops duplicate
            // entries of a.
            hashSet.addAll(attachmentPickerComposables.a);
            l0 options = l0.u(attachmentPickerComposables.b);
            int i2 = attachmentPickerComposables.c;
            arrayList.addAll(attachmentPickerComposables.e);
            boolean z = attachmentPickerComposables.f;
            ArrayMap arrayMap = new ArrayMap();
            for (String str : (Set<String>) attachmentPickerComposables.g.a.keySet()) {
                arrayMap.put(str, attachmentPickerComposables.g.a.get(str));
            }
            M0_2 attachmentRepository3 = new n0(arrayMap);
            boolean z2 = attachmentPickerComposables.d;
            Map hashMap = new HashMap();
            // Precomputed configurations are used only when flag c is set and the device runs API
            // level 35 or newer; otherwise the map stays empty and every key takes the fallback
            // below.
            if (contentWidthMode.c && Build.VERSION.SDK_INT >= 35) {
                hashMap = d_2.c(d_2.g(player2.a), (HashMap) contentWidthMode.i);
            }
            ArrayList arrayList2 = new ArrayList();
            String str2 = (String) ((O_2) appColors2.w).g(u.a_2.U, null);
            for (h_2 authenticationHandler : (ArrayList<h_2>) player2.a) {
                // Same condition as above; a key missing from the precomputed map also falls back.
                x.h_2 outputConfig = (contentWidthMode.c && Build.VERSION.SDK_INT >= 35) ? (x.h_2) hashMap.get(authenticationHandler) : null;
                if (outputConfig == null) {
                    outputConfig = contentWidthMode.e(authenticationHandler, (HashMap) contentWidthMode.i, str2);
                    // The long from m is applied only to configurations built here, never to
                    // precomputed ones.
                    if (((HashMap) contentWidthMode.m).containsKey(authenticationHandler.a)) {
                        long longValue = (Long) ((HashMap) contentWidthMode.m).get(authenticationHandler.a);
                        outputConfig.a.j(longValue);
                    }
                }
                arrayList2.add(outputConfig);
            }
            ArrayList outputConfigs = d_2.f(arrayList2);
            v.n0 captureSessionHolder = (v.n0) contentWidthMode.f;
            // The holder gets the combined a0_2 before the session config exists; T_2 wraps the
            // holder and s_2 uses the holder's executor d.
            captureSessionHolder.f = appColors;
            T_2 groupChatViewModel = new T_2(captureSessionHolder, 1);
            i_2 serialExecutor = captureSessionHolder.d;
            s_2 bubbleSessionCoordinator = new s_2(outputConfigs, serialExecutor, groupChatViewModel);
            // An input configuration is attached only when player2.g.c equals 5 and h is non-null.
            if (player2.g.c == 5) {
                InputConfiguration inputConfiguration = player2.h;
                if (inputConfiguration != null) {
                    bubbleSessionCoordinator.a.b(g_2.a(inputConfiguration));
                }
            }
            // The request comes from the copy of player2.g, not the original; a
            // CameraAccessException is returned inside an n_2, and a null request leaves s_2
            // without one.
            try {
                Object config = L_2.i;
                ArrayList arrayList3 = new ArrayList(hashSet);
                r0_2 optionsBundle = r0_2.s(options);
                ArrayList arrayList4 = new ArrayList(arrayList);
                M0_2 bundle = M0_2.b;
                ArrayMap arrayMap2 = new ArrayMap();
                for (String str3 : (Set<String>) attachmentRepository3.a.keySet()) {
                    arrayMap2.put(str3, attachmentRepository3.a.get(str3));
                }
                L_2 attachmentPickerComposables2 = new L_2(arrayList3, optionsBundle, i2, z2, arrayList4, z, new M0_2(arrayMap2), null);
                CaptureRequest request = c3.d_2.h(attachmentPickerComposables2, cameraDevice, (P_2) contentWidthMode.r);
                if (request != null) {
                    bubbleSessionCoordinator.a.h(request);
                }
            } catch (CameraAccessException e) {
                return new n_2(e, 1);
            }
            // Hands the device, session config and key list to the holder in f; its future becomes
            // the result.
            return ((v.n0) contentWidthMode.f).n(cameraDevice, bubbleSessionCoordinator, (List) contentWidthMode.j);
        }
    }
}
