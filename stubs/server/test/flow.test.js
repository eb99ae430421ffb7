// Stand-in backend for the messenger app: end-to-end check of the flow the app goes through — code by
// "SMS" (the server log), sign-in, key upload, bundle fetch, a direct message and its delivery receipt.
'use strict';
const { test } = require('node:test');
const assert = require('node:assert');
const { spawn } = require('node:child_process');
const path = require('node:path');
const crypto = require('node:crypto');
const { io } = require('socket.io-client');

test('two users sign in, exchange keys and a direct message with its receipts, edit, delete for everyone and a chat pin sync', async (t) => {
  const proc = spawn(process.execPath, [path.join(__dirname, '..', 'server.js')], { env: { ...process.env, STUB_HTTP_PORT: '0', STUB_GRPC_PORT: '0' } });
  t.after(() => proc.kill());
  let out = '';
  const checks = new Set();
  proc.stdout.on('data', (b) => { out += b; checks.forEach((c) => c()); });
  const waitLog = (re) => new Promise((resolve) => {
    const check = () => { const m = re.exec(out); if (m) { checks.delete(check); resolve(m); } };
    checks.add(check); check();
  });
  const base = `http://127.0.0.1:${(await waitLog(/http:\/\/127\.0\.0\.1:(\d+)\/api\//))[1]}`;
  const call = async (method, p, body, token) => {
    const r = await fetch(`${base}/api/${p}`, { method, headers: { 'content-type': 'application/json', ...(token && { authorization: `Bearer ${token}` }) },
      body: body && JSON.stringify(body) });
    return { status: r.status, body: await r.json() };
  };
  const signIn = async (phone) => {
    assert.strictEqual((await call('POST', 'auth/v1/otp/send', { contact: phone })).status, 200);
    const code = (await waitLog(new RegExp(`OTP code for ${phone}: (\\d{6})`)))[1];
    assert.strictEqual((await call('POST', 'auth/v1/otp/verify', { contact: phone, otpCode: code === '000000' ? '111111' : '000000' })).status, 400);
    const v = await call('POST', 'auth/v1/otp/verify', { contact: phone, otpCode: code });
    const claims = JSON.parse(Buffer.from(v.body.data.accessToken.split('.')[1], 'base64url'));
    return { token: v.body.data.accessToken, userId: claims.sub, deviceId: claims.deviceId };
  };
  const a = await signIn('09120000001');
  const b = await signIn('09120000002');
  assert.notStrictEqual(a.userId, b.userId);
  // Contact sync by the hash the app sends: SHA-256 of the number as the app writes it ("+98" and ten digits).
  const appHash = crypto.createHash('sha256').update('+989120000001').digest('hex');
  const synced = (await call('POST', 'contacts/v1/synchronize', { contacts: [{ contactPhoneHash: appHash, contactDisplayName: 'A' }] }, b.token)).body.data;
  assert.deepStrictEqual(synced.contacts.map((c) => c.contactUserId), [a.userId]);

  // QR linking: the new device's pairing token (its expiry in epoch ms, as the app reads it), approved by a's device.
  const anon = (await call('POST', 'auth/v1/qr/anon-token', {})).body.data.token;
  const pairing = (await call('POST', 'auth/v1/qr/request', {}, anon)).body.data;
  assert.strictEqual(typeof pairing.expiresAt, 'number');
  assert.strictEqual((await call('POST', 'auth/v1/qr/approve', { pairingToken: pairing.pairingToken }, a.token)).status, 200);
  const linked = (await call('POST', 'auth/v1/qr/complete', { pairingToken: pairing.pairingToken, platform: 'Android', os: 'Android', appVersion: '1' }, anon)).body.data;
  assert.strictEqual(linked.userId, a.userId);
  assert.strictEqual(typeof linked.signalDeviceId, 'number');
  assert.strictEqual((await call('GET', 'user-account/v1/profile', undefined, linked.sessionId)).status, 200);
  const renewed = (await call('POST', 'auth/v1/token/refresh', { refreshToken: linked.refreshToken })).body.data;
  assert.strictEqual(JSON.parse(Buffer.from(renewed.accessToken.split('.')[1], 'base64url')).deviceId, linked.deviceId);

  const keys = (n) => ({ registrationId: n, identityPublicKey: `ik${n}`, signedPreKey: { id: 1, publicKey: `spk${n}`, signature: `sig${n}` },
    oneTimePreKeys: [{ id: 10, publicKey: `opk${n}-10` }, { id: 11, publicKey: `opk${n}-11` }] });
  assert.strictEqual((await call('POST', 'signal/v1/keys', { ...keys(1), os: 'Android' }, a.token)).status, 200);
  assert.strictEqual((await call('POST', 'signal/v1/keys', keys(1), a.token)).status, 200);
  assert.strictEqual((await call('POST', 'signal/v1/keys', keys(2), b.token)).status, 200);
  const bundle = (await call('GET', `signal/v1/keys/bundle/${b.userId}`, undefined, a.token)).body.data;
  assert.strictEqual(bundle.identityPublicKey, 'ik2');
  assert.deepStrictEqual(bundle.oneTimePreKeys, [{ id: 10, publicKey: 'opk2-10' }]);
  assert.deepStrictEqual((await call('GET', 'signal/v1/keys/count', undefined, b.token)).body, { count: 1 });

  const connect = async (u) => {
    const s = io(base, { path: '/ws', transports: ['websocket'], forceNew: true, reconnection: false,
      auth: { accessToken: u.token, 'x-device-id': u.deviceId, 'x-client-version': '1.0.0', 'x-client-type': 'web' } });
    t.after(() => s.close());
    const inbox = [];
    const waiters = [];
    s.on('message', (m) => { inbox.push(m); waiters.filter((w) => w.ev === m.event).forEach((w) => w.resolve(m)); });
    s.next = (ev) => new Promise((resolve) => { const m = inbox.find((x) => x.event === ev); m ? resolve(m) : waiters.push({ ev, resolve }); });
    s.inbox = inbox;
    s.emit('IDENTIFY', JSON.stringify({ lastDeviceEventSeq: 0, appState: 'foreground', chatStatesUpdatedAfterMs: 0 }));
    const ack = await s.next('IDENTIFY_ACK');
    assert.strictEqual(ack.status, 'success');
    assert.strictEqual(ack.data.profile.id, u.userId);
    return s;
  };
  const sa = await connect(a);
  const sb = await connect(b);
  // The device list keeps the os of a's first key upload (the app's later uploads leave it out) and gives the last activity
  // in epoch ms, the number the app's GetMyFullDevicesAckDto reads.
  sa.emit('get:my:full:devices', '{}');
  const dev = (await sa.next('get:my:full:devices:ack')).data.devices.find((d) => d.deviceId === a.deviceId);
  assert.deepStrictEqual([dev.os, typeof dev.lastActivity], ['Android', 'number']);

  // A name saved over gRPC (as the app's profile page saves it) reaches those who saved the user, as a REST put does.
  assert.strictEqual((await call('POST', 'contacts/v1/contact', { contactUserId: a.userId }, b.token)).status, 200);
  const grpc = require('@grpc/grpc-js');
  const acct = grpc.loadPackageDefinition(require('@grpc/proto-loader').loadSync(path.join(__dirname, '..', 'proto', 'user_account.proto'), { keepCase: true }));
  const grpcPort = (await waitLog(/grpc 127\.0\.0\.1:(\d+)/))[1];
  const accounts = new acct.user_account.external.UserAccountExternalService(`127.0.0.1:${grpcPort}`, grpc.credentials.createInsecure());
  t.after(() => accounts.close());
  const meta = new grpc.Metadata(); meta.set('authorization', `Bearer ${a.token}`);
  await new Promise((resolve, reject) => accounts.UpdateDisplayName({ displayName: 'Ali Rezaei' }, meta, (e) => (e ? reject(e) : resolve())));
  assert.deepStrictEqual((await sb.next('user:profile:updated')).data, { userId: a.userId, displayName: 'Ali Rezaei' });

  // Privacy as the app's privacy page saves it (every field in one gRPC UpdatePrivacySettings; everyone / contacts / nobody).
  const savePrivacy = (u, fields) => new Promise((resolve, reject) => {
    const m = new grpc.Metadata(); m.set('authorization', `Bearer ${u.token}`);
    accounts.UpdatePrivacySettings({ lastSeenVisibility: 'everyone', profilePhotoVisibility: 'everyone', statusVisibility: 'everyone',
      readReceiptsEnabled: true, callsVisibility: 'everyone', groupsVisibility: 'everyone', ...fields }, m, (e) => (e ? reject(e) : resolve()));
  });
  // Profile photo "contacts": b, whom a has not saved, gets no picture id in a's profile and no picture; a still sees it.
  const upload = (await call('POST', 'file-manager/v1/profile-picture/upload-url', { ciphertextSize: 3 }, a.token)).body;
  const etag = (await fetch(upload.url, { method: 'PUT', body: 'pic' })).headers.get('etag');
  assert.strictEqual((await call('POST', 'file-manager/v1/profile-picture/confirm', { fileId: upload.fileId, etag }, a.token)).status, 200);
  await savePrivacy(a, { profilePhotoVisibility: 'contacts' });
  assert.strictEqual((await call('GET', `user-account/v1/profile/${a.userId}`, undefined, b.token)).body.data.profilePictureId, null);
  assert.strictEqual((await call('GET', `file-manager/v1/profile-picture/${a.userId}/download`, undefined, b.token)).status, 404);
  assert.strictEqual((await call('GET', 'user-account/v1/profile', undefined, a.token)).body.data.profilePictureId, upload.fileId);
  // Last seen "contacts": b's chat join and presence ask find a hidden (offline) until a saves b.
  await savePrivacy(a, { lastSeenVisibility: 'contacts' });
  sb.emit('chat:join', JSON.stringify({ receiverId: a.userId, chatId: 'chat-ab', chatType: 'DIRECT' }));
  assert.strictEqual((await sb.next('chat:join:ack')).data.canViewLastSeen, false);
  sb.emit('user:presence:update', JSON.stringify({ userId: a.userId }));
  assert.strictEqual((await sb.next('user:presence:update')).data.presence.status, 'OFFLINE');
  assert.strictEqual((await call('POST', 'contacts/v1/contact', { contactUserId: b.userId }, a.token)).status, 200);
  sb.emit('user:presence:contacts', JSON.stringify({ userIds: [a.userId] }));
  assert.strictEqual((await sb.next('user:presence:contacts:ack')).data.presences[0].presence.status, 'ONLINE');
  // Groups "nobody": a cannot put b into a new group nor add b to it.
  await savePrivacy(b, { groupsVisibility: 'nobody' });
  const group = (await call('POST', 'groups-chat/v1/groups', { groupName: 'g', members: [b.userId] }, a.token)).body.data;
  assert.strictEqual(group.membersCount, 1);
  assert.deepStrictEqual((await call('POST', `groups-chat/v1/groups/${group.groupId}/members`, { members: [b.userId] }, a.token)).body.data.skippedUserIds, [b.userId]);
  // The group's timeline gives each item the kind the app's sync reads: a message (whatever its media type) 1, a group status 4,
  // an edit 3.
  for (const [id, messageType] of [['gm1', 'text'], ['gs1', 4]]) sa.emit('group:send:message', JSON.stringify({ groupId: group.groupId, clientMessageId: id, messageType, ciphertext: 'x' }));
  sa.emit('group:edit:message', JSON.stringify({ groupId: group.groupId, targetMessageId: (await sa.next('group:send:message:ack')).data.messageId, ciphertext: 'y' }));
  sa.emit('group:sync', JSON.stringify({ requestId: 'r1', groups: [{ groupId: group.groupId, lastMessageId: '' }] }));
  assert.deepStrictEqual((await sa.next('group:sync:batch')).data.items.map((m) => m.messageType), [1, 4, 3]);

  const send = JSON.stringify({ messageId: 'client-1', messageType: 'TEXT', chatId: 'ignored', timestamp: Date.now(),
    receiverUserId: b.userId, envelopes: [{ isSenderCompanion: false, deviceId: b.deviceId, ciphertext: 'c1pher' }], isForward: false });
  sa.emit('direct:message:send', send);
  const sent = await sa.next('direct:message:send:response');
  assert.strictEqual(sent.data.clientMessageId, 'client-1');
  const got = await sb.next('direct:message:delivered');
  assert.strictEqual(got.data.messageId, sent.data.messageId);
  assert.strictEqual(got.data.ciphertext, 'c1pher');
  assert.strictEqual(got.data.senderUserId, a.userId);
  assert.ok(got.deviceEventSeq > 0);
  // The app re-emits a send whose answer a socket drop lost, with the same client id: the repeat gets the same answer and
  // is not relayed again (each side's heartbeat answer comes after whatever the repeat sent it).
  sa.emit('direct:message:send', send);
  sa.emit('HEARTBEAT'); await sa.next('HEARTBEAT_ACK');
  sb.emit('HEARTBEAT'); await sb.next('HEARTBEAT_ACK');
  const answers = sa.inbox.filter((m) => m.event === 'direct:message:send:response');
  assert.deepStrictEqual(answers.map((m) => m.data), [sent.data, sent.data]);
  assert.strictEqual(sb.inbox.filter((m) => m.event === 'direct:message:delivered').length, 1);

  sb.emit('direct:message:delivered:ack', JSON.stringify({ chatId: got.data.chatId, lastDeliveredMsgId: got.data.messageId, senderId: a.userId }));
  const receipt = await sa.next('direct:message:delivered:confirm');
  assert.deepStrictEqual([receipt.data.chatId, receipt.data.lastDeliveredMsgId], [got.data.chatId, sent.data.messageId]);

  // A read receipt, an edit and a delete for everyone reach the other side under the names the app listens for.
  sb.emit('direct:message:seen:ack', JSON.stringify({ chatId: got.data.chatId, lastSeenMsgId: got.data.messageId, senderId: a.userId }));
  assert.strictEqual((await sa.next('direct:message:seen')).data.lastSeenMsgId, sent.data.messageId);
  const envelope = (ciphertext) => [{ deviceId: b.deviceId, isSenderCompanion: false, ciphertext }];
  sa.emit('edit:direct:message', JSON.stringify({ messageId: sent.data.messageId, chatId: got.data.chatId, receiverUserId: b.userId, envelopes: envelope('ed1t') }));
  assert.strictEqual((await sa.next('direct:message:edit:ack')).data.messageId, sent.data.messageId);
  assert.strictEqual((await sb.next('direct:message:edited')).data.ciphertext, 'ed1t');
  sa.emit('direct:message:delete:for:everyone:sync', JSON.stringify({ chatId: got.data.chatId, receiverId: b.userId, messages: envelope('de1') }));
  assert.strictEqual((await sa.next('direct:message:delete:for:everyone:sync:ack')).status, 'success');
  assert.strictEqual((await sb.next('direct:message:deleted')).data.ciphertext, 'de1');

  // A chat pin sync is answered to its sender with its status and flag, under the name the app's handler reads.
  sa.emit('pin:chat:sync', JSON.stringify({ chatId: got.data.chatId, pinned: true }));
  const pinAck = (await sa.next('pin:chat:sync')).data;
  assert.deepStrictEqual([pinAck.chatId, pinAck.pinned, pinAck.isPin, pinAck.status], [got.data.chatId, true, true, 'success']);
  sa.emit('archive:chat:sync', JSON.stringify({ chatId: got.data.chatId, archived: true }));
  const archiveAck = (await sa.next('archive:chat:sync')).data;
  assert.deepStrictEqual([archiveAck.archived, archiveAck.isArchive, archiveAck.status], [true, true, 'success']);

  // The QR-linked device's first connect asks a's device for the history: it accepts, is told to start, and its batch
  // reaches the linked device while a's device gets the batch's ack.
  const sl = await connect({ token: linked.sessionId, userId: a.userId, deviceId: linked.deviceId });
  const asked = (await sa.next('sync:device:bootstrap:requested')).data;
  assert.strictEqual(asked.targetDeviceId, linked.deviceId);
  sa.emit('sync:device:bootstrap:accepted', JSON.stringify({ sessionId: asked.sessionId, targetDeviceId: linked.deviceId, chatsCount: 1 }));
  const start = (await sa.next('sync:device:bootstrap:start:transfer')).data;
  assert.deepStrictEqual([start.sessionId, start.targetDeviceId], [asked.sessionId, linked.deviceId]);
  sa.emit('sync:device:bootstrap:batch', JSON.stringify({ sessionId: asked.sessionId, targetDeviceId: linked.deviceId, batchIndex: 0, conversations: [] }));
  assert.strictEqual((await sa.next('sync:device:bootstrap:batch:ack')).data.batchIndex, 0);
  const relayed = (await sl.next('sync:device:bootstrap:batch')).data;
  assert.deepStrictEqual([relayed.batchIndex, relayed.senderDeviceId], [0, a.deviceId]);
});
