// Stand-in backend for the messenger app: the Socket.IO v4 endpoint under /ws. Checks the handshake
// token, answers IDENTIFY and HEARTBEAT, replays each device's event log (DEVICE_EVENT_BATCH /
// DEVICE_SYNC_NEXT), and relays the business events (direct and group messages with receipts,
// typing and presence, pins, archive, folders, chat lock, group keys and fence, call signalling)
// to the right users' devices in the `message` envelope {event, status, data, deviceEventSeq}.
'use strict';
const { Server } = require('socket.io');
const S = require('./store');
const G = require('./groups');

const BATCH = 100;
const HEARTBEAT_MS = Number(process.env.STUB_HEARTBEAT_MS || 25000);
const online = new Map();   // deviceId -> Set(socket)
const watchers = new Map(); // userId -> Set(userId) subscribed to that user's presence
const calls = new Map();    // callRoomId -> call
const bootstraps = new Map(); // sessionId -> history transfer to a QR-linked device {userId, targetDeviceId, sourceDeviceId}

const reply = (sock, event, data, status = 'success') => sock.emit('message', { event: S.E[event] || event, status, data });
const parse = (a) => {
  let v = Array.isArray(a) && a.length === 1 ? a[0] : a;
  if (typeof v === 'string') { try { v = JSON.parse(v); } catch { /* keep the string */ } }
  if (Array.isArray(v) && v.length === 1) v = v[0];
  return v && typeof v === 'object' ? v : {};
};
const isOnline = (userId) => S.userDevices(userId).some((d) => online.has(d));
function presenceOf(userId, viewerId) {
  const u = S.users.get(userId);
  // A user whose last seen the viewer may not see (privacy) shows offline and never seen, as CHAT_JOIN_ACK has it.
  if (u && viewerId && !S.allows(u, 'lastSeenVisibility', viewerId)) return { status: 'OFFLINE', lastSeenAt: 0, onlineDevices: 0 };
  const onlineDevices = S.userDevices(userId).filter((d) => online.has(d));
  // As the app reads it (UserPresenceUpdateResponse, PresenceUpdateData): ONLINE/OFFLINE, epoch ms (0: never), a device count.
  return { status: onlineDevices.length ? 'ONLINE' : 'OFFLINE', lastSeenAt: u && u.presence.lastSeenAt ? Date.parse(u.presence.lastSeenAt) : 0, onlineDevices: onlineDevices.length };
}
function presenceChanged(userId) {
  const to = new Set([...(watchers.get(userId) || []), ...[...S.users.values()].filter((o) => o.contacts.has(userId)).map((o) => o.id)]);
  for (const w of to) {
    const p = presenceOf(userId, w);
    for (const d of S.userDevices(w)) {
      if (!online.has(d)) continue;
      for (const s of online.get(d)) {
        reply(s, 'PRESENCE_UPDATE', { userId, status: p.status, lastSeenAt: p.lastSeenAt });
        reply(s, 'USER_PRESENCE_UPDATE', { userId, presence: p });
      }
    }
  }
}
function batch(sock, dev, after) {
  dev.log = dev.log.filter((e) => e.deviceEventSeq > after); // what the device has confirmed is dropped
  const events = dev.log.slice(0, BATCH);
  const hasMore = dev.log.length > BATCH;
  reply(sock, 'DEVICE_EVENT_BATCH', { events, nextSeq: events.length ? events[events.length - 1].deviceEventSeq : after, hasMore });
}
function identifyAck(ctx, d) {
  const states = [...S.chatStates.entries()].filter(([k, v]) => k.startsWith(ctx.userId + '|') && v.updatedAt > (d.chatStatesUpdatedAfterMs || 0)).map(([, v]) => v);
  return {
    config: {
      socket: { timestamp: Date.now(), heartbeatIntervalMilliSeconds: HEARTBEAT_MS, initialDelayMilliseconds: 1000, maxDelayMilliseconds: 30000,
        backoffMultiplier: 2.0, jitterPercentage: 20, maxAttempts: 0 },
      contacts: { maxPhoneNumbers: 200 }, chat: { directMessageEditWindowMinutes: 30, fileRetentionDays: 60 },
      call: { incomingMissedAfterSeconds: 45 },
    },
    profile: { id: ctx.userId, displayName: S.displayName(ctx.user) },
    devices: S.userDevices(ctx.userId),
    messageStates: states.map((s) => ({ chatId: s.chatId, lastSeenMsgId: s.mySeenMsgId, lastDeliveredMsgId: s.myDeliveredMsgId })),
    chatStates: states.map(({ updatedAt, ...s }) => s),
    chatStatesNextUpdatedAfterMs: null,
  };
}
/** Sends each per-device envelope to its device, as `peerEvent` to the peer's devices and `ownEvent` to the sender's others. */
function fanOut(ctx, peerId, envelopes, peerEvent, ownEvent, build) {
  for (const env of envelopes || []) {
    const dev = S.devices.get(env.deviceId);
    if (!dev || env.deviceId === ctx.deviceId) continue;
    if (dev.userId === ctx.userId) S.push(env.deviceId, ownEvent, build(env));
    else if (dev.userId === peerId) S.push(env.deviceId, peerEvent, build(env));
  }
}
const blockedBetween = (a, b) => (S.users.get(a) || { blocked: new Set() }).blocked.has(b) || (S.users.get(b) || { blocked: new Set() }).blocked.has(a);
/** Relays an own-devices sync payload (pins, archive, folders, lock) to the user's other devices. */
const ownSync = (event, ackEvent) => (ctx, d) => {
  const envs = Array.isArray(d.envelopes) ? d.envelopes : null;
  if (envs) for (const e of envs) { if (S.devices.has(e.deviceId) && S.devices.get(e.deviceId).userId === ctx.userId && e.deviceId !== ctx.deviceId) S.push(e.deviceId, event, { ...d, envelopes: undefined, senderDeviceId: ctx.deviceId, ciphertext: e.ciphertext }); }
  else S.pushUser(ctx.userId, event, { ...d, senderDeviceId: ctx.deviceId }, ctx.deviceId);
  reply(ctx.sock, ackEvent || event, { ...d, envelopes: undefined, ciphertext: undefined, status: 'success' });
};
function groupFence(g) {
  const userIds = [...g.members.keys()].sort();
  const devs = userIds.flatMap((u) => S.userDevices(u).map((deviceId) => ({ userId: u, deviceId })));
  return { groupId: g.id, epoch: g.epoch, participantHash: S.sha256(userIds.join(',')),
    deviceHash: S.sha256(devs.map((x) => `${x.userId}/${x.deviceId}`).join(',')), userIds, devices: devs };
}
function groupOrErr(ctx, d, ackEvent) {
  const g = S.groups.get(d.groupId);
  if (!g) { reply(ctx.sock, 'GROUP_NOTFOUND', { groupId: d.groupId, requestId: d.requestId }, 'error'); return null; }
  if (!g.members.has(ctx.userId)) { reply(ctx.sock, 'ACCESS_DENIED', { groupId: d.groupId, code: 'ACCESS_DENIED', event: S.E[ackEvent] }, 'error'); return null; }
  return g;
}
const callPeers = (c, ctx) => (ctx.userId === c.callerId ? [c.calleeId] : [c.callerId]);

const handlers = {
  IDENTIFY(ctx, d) {
    reply(ctx.sock, 'IDENTIFY_ACK', identifyAck(ctx, d));
    batch(ctx.sock, ctx.dev, Number(d.lastDeviceEventSeq || 0));
    handlers.APP_STATE(ctx, d, true);
    // A QR-linked device's first connect asks the user's other devices for the chat history.
    if (ctx.dev.awaitsHistory) {
      delete ctx.dev.awaitsHistory;
      const sessionId = S.uuid7();
      bootstraps.set(sessionId, { userId: ctx.userId, targetDeviceId: ctx.deviceId, sourceDeviceId: null });
      S.pushUser(ctx.userId, 'SYNC_DEVICE_BOOTSTRAP_REQUESTED', { sessionId, targetDeviceId: ctx.deviceId, status: 'pending' }, ctx.deviceId);
    }
  },
  HEARTBEAT(ctx) { ctx.dev.lastActivity = new Date().toISOString(); ctx.sock.emit('message', { event: 'HEARTBEAT_ACK', status: 'success', data: { timestamp: Date.now() } }); },
  DEVICE_SYNC_NEXT(ctx, d) { batch(ctx.sock, ctx.dev, Number(d.lastDeviceEventSeq || 0)); },
  AUTH_ACCESS_TOKEN_RESUME(ctx, d) {
    const c = S.verifyJwt(d.accessToken);
    if (!c || c.sub !== ctx.userId) return reply(ctx.sock, 'AUTH_ACCESS_TOKEN_EXPIRED', { reason: 'invalid token' }, 'error');
    ctx.exp = c.exp; reply(ctx.sock, 'AUTH_ACK', { userId: ctx.userId, deviceId: ctx.deviceId });
  },
  APP_STATE(ctx, d, quiet) {
    ctx.appState = d.appState || 'foreground';
    if (!quiet) reply(ctx.sock, 'APP_STATE_ACK', { status: 'success', appState: ctx.appState });
  },
  GET_MY_DEVICES(ctx) { reply(ctx.sock, 'GET_MY_DEVICES_ACK', { status: 'success', devices: S.userDevices(ctx.userId) }); },
  GET_MY_FULL_DEVICES(ctx) {
    reply(ctx.sock, 'GET_MY_FULL_DEVICES_ACK', { status: 'success', devices: S.userDevices(ctx.userId).map((id) => {
      const x = S.devices.get(id);
      return { deviceId: id, platform: x.info.platform || null, os: x.info.os || null, osVersion: x.info.osVersion || null,
        screenResolution: x.info.screenResolution || null, appVersion: x.info.appVersion || null,
        lastActivity: online.has(id) ? Date.now() : Date.parse(x.lastActivity),
        location: { country: null, city: null, ipAddress: x.ip || null }, displayName: x.info.displayName || null };
    }) });
  },
  GET_USER_DEVICES(ctx, d) {
    reply(ctx.sock, 'GET_USER_DEVICES_ACK', { userId: d.userId, devices: blockedBetween(ctx.userId, d.userId) ? [] : S.userDevices(d.userId) });
  },
  CHAT_JOIN(ctx, d) {
    const peer = d.receiverId;
    (watchers.get(peer) || watchers.set(peer, new Set()).get(peer)).add(ctx.userId);
    const u = S.users.get(peer);
    const canView = !!u && S.allows(u, 'lastSeenVisibility', ctx.userId) && !blockedBetween(ctx.userId, peer);
    const p = presenceOf(peer);
    reply(ctx.sock, 'CHAT_JOIN_ACK', { userId: peer, chatId: d.chatId, canViewLastSeen: canView,
      presence: canView ? { status: p.status, lastSeenAt: p.lastSeenAt } : { status: 'OFFLINE', lastSeenAt: 0 }, devices: u ? S.userDevices(peer) : [] });
  },
  CHAT_LEAVE(ctx, d) { (watchers.get(d.receiverId) || new Set()).delete(ctx.userId); },
  USER_PRESENCE_UPDATE(ctx, d) {
    (watchers.get(d.userId) || watchers.set(d.userId, new Set()).get(d.userId)).add(ctx.userId);
    reply(ctx.sock, 'USER_PRESENCE_UPDATE', { userId: d.userId, presence: presenceOf(d.userId, ctx.userId) });
  },
  USER_PRESENCE_CONTACTS(ctx, d) {
    const ids = d.userIds || [];
    ids.forEach((id) => (watchers.get(id) || watchers.set(id, new Set()).get(id)).add(ctx.userId));
    reply(ctx.sock, 'USER_PRESENCE_CONTACTS_ACK', { presences: ids.map((userId) => ({ userId, presence: presenceOf(userId, ctx.userId) })) });
  },
  CHAT_TYPING_START(ctx, d) { typing(ctx, d, 'TYPING_START'); },
  CHAT_TYPING_END(ctx, d) { typing(ctx, d, 'TYPING_STOP'); },

  // ---- direct messages ----
  DIRECT_MESSAGE_SEND(ctx, d) {
    const peer = d.receiverUserId;
    if (!S.users.has(peer) || !Array.isArray(d.envelopes) || !d.envelopes.length) {
      return reply(ctx.sock, 'DIRECT_MESSAGE_FAILED', { clientMessageId: d.messageId, chatId: d.chatId, reason: 'bad request' }, 'error');
    }
    const chatId = S.directChatId(ctx.userId, peer);
    // A repeat of a taken message (the app re-emits it with the same client id when the answer was lost) gets the same answer.
    const taken = d.messageId && [...S.messages.values()].find((m) => m.senderUserId === ctx.userId && m.answer.clientMessageId === d.messageId);
    if (taken) return reply(ctx.sock, 'DIRECT_MESSAGE_SEND_RESPONSE', taken.answer);
    if (blockedBetween(ctx.userId, peer)) return reply(ctx.sock, 'DIRECT_MESSAGE_FAILED', { clientMessageId: d.messageId, chatId, reason: 'blocked' }, 'error');
    const messageId = S.uuid7();
    const timestamp = Date.now();
    const canSeen = S.users.get(peer).privacy.readReceiptsEnabled !== false && ctx.user.privacy.readReceiptsEnabled !== false;
    const answer = { clientMessageId: d.messageId, messageId, chatId, timestamp, canSeen };
    S.messages.set(messageId, { chatId, senderUserId: ctx.userId, receiverUserId: peer, answer });
    S.chatState(peer, chatId).unreadCount++; S.chatState(peer, chatId).updatedAt = timestamp;
    reply(ctx.sock, 'DIRECT_MESSAGE_SEND_RESPONSE', answer);
    fanOut(ctx, peer, d.envelopes, 'DIRECT_MESSAGE_DELIVERED', 'DIRECT_MESSAGE_SYNC', (env) => ({
      messageId, clientMessageId: d.messageId, messageType: d.messageType, timestamp, receiverUserId: peer, senderUserId: ctx.userId,
      chatId, senderDeviceId: ctx.deviceId, ciphertext: env.ciphertext, replyToMessageId: d.replyToMessageId || null,
      isForward: !!d.isForward, canSeen, displayName: S.displayName(ctx.user) }));
  },
  DIRECT_MESSAGE_DELIVERED_ACK(ctx, d) { receipt(ctx, d, 'lastDeliveredMsgId', 'DIRECT_MESSAGE_DELIVERED_CONFIRM', null); },
  DIRECT_MESSAGE_SEEN_ACK(ctx, d) { receipt(ctx, d, 'lastSeenMsgId', 'DIRECT_MESSAGE_SEEN', 'DIRECT_MESSAGE_SEEN_SYNC'); },
  EDIT_DIRECT_MESSAGE(ctx, d) {
    const m = S.messages.get(d.messageId);
    if (!m || m.senderUserId !== ctx.userId) return reply(ctx.sock, 'EDIT_DIRECT_MESSAGE_RESPONSE', { messageId: d.messageId, reason: 'not found' }, 'error');
    const timestamp = Date.now();
    reply(ctx.sock, 'DIRECT_MESSAGE_EDIT_ACK', { messageId: d.messageId, timestamp, updatedAt: timestamp });
    fanOut(ctx, m.receiverUserId, d.envelopes, 'DIRECT_MESSAGE_EDITED', 'DIRECT_MESSAGE_EDITED', (env) => ({ messageId: d.messageId,
      chatId: m.chatId, senderUserId: ctx.userId, receiverUserId: m.receiverUserId, senderDeviceId: ctx.deviceId, ciphertext: env.ciphertext, timestamp }));
  },
  DIRECT_MESSAGE_DELETE_FOR_EVERYONE_SYNC(ctx, d) { deletion(ctx, d, 'DIRECT_MESSAGE_DELETED', 'DIRECT_MESSAGE_DELETE_FOR_EVERYONE_SYNC_ACK', true); },
  DIRECT_MESSAGE_DELETE_FOR_ME_SYNC(ctx, d) { deletion(ctx, d, 'DIRECT_MESSAGE_DELETED_FOR_ME', 'DIRECT_MESSAGE_DELETE_FOR_ME_SYNC_ACK', false); },
  DIRECT_MESSAGE_CLEAR_SYNC(ctx, d) {
    S.pushUser(ctx.userId, 'DIRECT_MESSAGE_CLEARED', { chatId: d.chatId, deviceId: ctx.deviceId }, ctx.deviceId);
    reply(ctx.sock, 'DIRECT_MESSAGE_CLEAR_SYNC', { chatId: d.chatId, status: 'success' });
  },
  DIRECT_MESSAGE_DELETE_CHAT_SYNC(ctx, d) {
    S.chatStates.delete(`${ctx.userId}|${d.chatId}`);
    S.pushUser(ctx.userId, 'CHAT_DELETED', { chatId: d.chatId, deviceId: ctx.deviceId }, ctx.deviceId);
    reply(ctx.sock, 'CHAT_DELETE_ACK', { chatId: d.chatId, status: 'success' });
  },
  DIRECT_CHAT_PIN_MESSAGE(ctx, d) { pin(ctx, d, true); },
  DIRECT_CHAT_UNPIN_MESSAGE(ctx, d) { pin(ctx, d, false); },
  // The app sends the flag as `pinned` and its handler reads it as `isPin`: both go out.
  PIN_CHAT_SYNC: (ctx, d) => ownSync('PIN_CHAT_SYNC')(ctx, { ...d, isPin: d.pinned }),
  // The same for an archive: sent as `archived`, read by the handler as `isArchive`.
  ARCHIVE_CHAT_SYNC: (ctx, d) => ownSync('ARCHIVE_CHAT_SYNC')(ctx, { ...d, isArchive: d.archived }),
  CHAT_FOLDER_SYNC: ownSync('CHAT_FOLDER_SYNC', 'CHAT_FOLDER_SYNC_ACK'),
  CHAT_LOCK_STATE: ownSync('CHAT_LOCK_STATE'),
  CHAT_LOCK: ownSync('CHAT_LOCK'),
  // The first own device to accept is told to start sending (its batches are relayed below); any other is cancelled.
  SYNC_DEVICE_BOOTSTRAP_ACCEPTED(ctx, d) {
    const b = bootstraps.get(d.sessionId);
    if (!b || b.userId !== ctx.userId || (b.sourceDeviceId && b.sourceDeviceId !== ctx.deviceId)) {
      return reply(ctx.sock, 'SYNC_DEVICE_BOOTSTRAP_CANCELLED', { sessionId: d.sessionId, targetDeviceId: d.targetDeviceId, reason: 'not this device' });
    }
    b.sourceDeviceId = ctx.deviceId;
    reply(ctx.sock, 'SYNC_DEVICE_BOOTSTRAP_START_TRANSFER', { sessionId: d.sessionId, targetDeviceId: b.targetDeviceId, status: 'in_progress',
      nextBatchIndex: 0, totalBatches: 0, chatsBatchSize: 20, scope: {} });
  },
  SYNC_DEVICE_BOOTSTRAP_BATCH: ownSync('SYNC_DEVICE_BOOTSTRAP_BATCH', 'SYNC_DEVICE_BOOTSTRAP_BATCH_ACK'),
  SYNC_DEVICE_BOOTSTRAP_SESSION_INFO: ownSync('SYNC_DEVICE_BOOTSTRAP_SESSION_INFO'),

  // ---- groups ----
  GROUP_CHAT_JOIN(ctx, d) {
    const g = groupOrErr(ctx, d, 'GROUP_MEMBERS_ONLINE'); if (!g) return;
    reply(ctx.sock, 'GROUP_MEMBERS_ONLINE', { groupId: g.id, onlineCount: [...g.members.keys()].filter(isOnline).length });
  },
  GROUP_CHAT_LEAVE() {},
  GROUP_FENCE(ctx, d) {
    const g = groupOrErr(ctx, d, 'GROUP_FENCE_ACK'); if (!g) return;
    const { devices, ...f } = groupFence(g);
    reply(ctx.sock, 'GROUP_FENCE_ACK', f);
  },
  GROUP_DEVICES_GET(ctx, d) {
    const g = groupOrErr(ctx, d, 'GROUP_DEVICES_GET_ACK'); if (!g) return;
    const f = groupFence(g);
    reply(ctx.sock, 'GROUP_DEVICES_GET_ACK', { groupId: g.id, deviceHash: f.deviceHash, devices: f.devices, epoch: g.epoch });
  },
  GROUP_DEVICES_REGISTER(ctx, d) { reply(ctx.sock, 'GROUP_DEVICES_REGISTER_ACK', { groupId: d.groupId, code: 'ACCESS_DENIED' }, 'error'); },
  GROUP_KEYS_PUT(ctx, d) {
    const g = groupOrErr(ctx, d, 'GROUP_KEYS_PUT_ACK'); if (!g) return;
    if (Number(d.epoch) !== g.epoch) return reply(ctx.sock, 'GROUP_FENCE_MISMATCH', groupFenceNoDevices(g), 'error');
    let written = 0;
    for (const k of d.distributions || []) {
      if (!g.members.has(k.recipientUserId) || !k.skdm) continue;
      g.keys = g.keys.filter((x) => !(x.senderDeviceId === ctx.deviceId && x.recipientDeviceId === k.recipientDeviceId && x.epoch === g.epoch));
      g.keys.push({ groupId: g.id, epoch: g.epoch, senderUserId: ctx.userId, senderDeviceId: ctx.deviceId,
        recipientUserId: k.recipientUserId, recipientDeviceId: k.recipientDeviceId, skdm: k.skdm });
      written++;
    }
    reply(ctx.sock, 'GROUP_KEYS_PUT_ACK', { groupId: g.id, written, epoch: g.epoch });
  },
  GROUP_KEYS_GET(ctx, d) {
    const keys = [];
    for (const q of d.queries || [d]) {
      const g = S.groups.get(q.groupId);
      if (!g || !g.members.has(ctx.userId)) continue;
      keys.push(...g.keys.filter((k) => k.recipientDeviceId === ctx.deviceId && (!q.senderDeviceId || k.senderDeviceId === q.senderDeviceId) &&
        (q.epoch == null || Number(q.epoch) === k.epoch)).map(({ recipientUserId, recipientDeviceId, ...k }) => k));
    }
    reply(ctx.sock, 'GROUP_KEYS_GET_ACK', { keys });
  },
  GROUP_SEND_MESSAGE(ctx, d) {
    const g = groupOrErr(ctx, d, 'GROUP_SEND_MESSAGE_ACK'); if (!g) return;
    if (!g.settings.sendNewMessages && g.members.get(ctx.userId).role === 'MEMBER') {
      return reply(ctx.sock, 'GROUP_MESSAGE_ACCESS_DENIED', { groupId: g.id, clientMessageId: d.clientMessageId, code: 'ACCESS_DENIED' }, 'error');
    }
    if (d.epoch != null && Number(d.epoch) !== g.epoch) return reply(ctx.sock, 'GROUP_FENCE_MISMATCH', { ...groupFenceNoDevices(g), clientMessageId: d.clientMessageId }, 'error');
    // messageType is the timeline kind the app's group sync reads: 4 a group status the sender marks so, else 1 a message.
    const m = { messageId: S.uuid7(), clientMessageId: d.clientMessageId, groupId: g.id, sentAtMs: Date.now(), messageType: d.messageType === 4 ? 4 : 1,
      senderUserId: ctx.userId, senderDeviceId: ctx.deviceId, epoch: g.epoch, ciphertext: d.ciphertext, targetMessageId: d.targetMessageId || '',
      revision: 0, receipts: new Map() };
    g.messages.push(m);
    reply(ctx.sock, 'GROUP_SEND_MESSAGE_ACK', { clientMessageId: m.clientMessageId, messageId: m.messageId, groupId: g.id, sentAtMs: m.sentAtMs });
    S.pushGroup(g, 'GROUP_RECEIVE_MESSAGE', groupMsg(m), ctx.deviceId);
  },
  GROUP_SYNC(ctx, d) {
    const done = [];
    for (const q of (d.groups || []).slice(0, 5)) {
      const g = S.groups.get(q.groupId);
      if (!g || !g.members.has(ctx.userId)) { done.push({ groupId: q.groupId, status: 'NOT_FOUND', nextCursor: '' }); continue; }
      const start = q.lastMessageId ? g.messages.findIndex((m) => m.messageId === q.lastMessageId) + 1 : 0;
      const cleared = (g.clearedFor || {})[ctx.userId] || 0;
      const items = g.messages.slice(start).filter((m) => m.sentAtMs > cleared).slice(0, BATCH).map(groupMsg);
      const nextCursor = items.length ? items[items.length - 1].messageId : (q.lastMessageId || '');
      reply(ctx.sock, 'GROUP_SYNC_BATCH', { requestId: d.requestId, groupId: g.id, items, nextCursor });
      done.push({ groupId: g.id, status: 'OK', nextCursor });
    }
    reply(ctx.sock, 'GROUP_SYNC_DONE', { requestId: d.requestId, groups: done });
  },
  GROUP_MESSAGE_DELIVERED(ctx, d) { groupReceipt(ctx, d, 'deliveredAt', 'GROUP_MESSAGE_DELIVERED_ACK', 'GROUP_MESSAGE_DELIVERED', 'GROUP_MESSAGE_DELIVERED_SYNC'); },
  GROUP_MESSAGE_READ(ctx, d) { groupReceipt(ctx, d, 'readAt', 'GROUP_MESSAGE_READ_ACK', 'GROUP_MESSAGE_READ', 'GROUP_MESSAGE_READ_SYNC'); },
  GROUP_READ_MARK(ctx, d) {
    const g = groupOrErr(ctx, d, 'GROUP_MESSAGE_READ_BULK_ACK'); if (!g) return;
    const upTo = g.messages.findIndex((m) => m.messageId === d.lastReadMessageId);
    const ids = g.messages.slice(0, upTo + 1).filter((m) => m.senderUserId !== ctx.userId && !(m.receipts.get(ctx.userId) || {}).readAt).map((m) => m.messageId);
    groupReceipt(ctx, { groupId: g.id, messageIds: ids }, 'readAt', 'GROUP_MESSAGE_READ_BULK_ACK', 'GROUP_MESSAGE_READ', 'GROUP_MESSAGE_READ_SYNC');
  },
  GROUP_MESSAGE_INFO(ctx, d) {
    const g = groupOrErr(ctx, d, 'GROUP_MESSAGE_INFO_ACK'); if (!g) return;
    const m = g.messages.find((x) => x.messageId === d.messageId);
    if (!m) return reply(ctx.sock, 'GROUP_MESSAGE_NOTFOUND', { groupId: g.id, messageId: d.messageId }, 'error');
    reply(ctx.sock, 'GROUP_MESSAGE_INFO_ACK', { groupId: g.id, messageId: m.messageId,
      receipts: [...m.receipts].map(([userId, r]) => ({ userId, deliveredAt: r.deliveredAt || null, readAt: r.readAt || null })) });
  },
  GROUP_EDIT_MESSAGE(ctx, d) {
    const g = groupOrErr(ctx, d, 'GROUP_EDIT_MESSAGE_ACK'); if (!g) return;
    const target = g.messages.find((x) => x.messageId === d.targetMessageId);
    if (!target) return reply(ctx.sock, 'GROUP_MESSAGE_NOTFOUND', { groupId: g.id, messageId: d.targetMessageId }, 'error');
    if (target.senderUserId !== ctx.userId) return reply(ctx.sock, 'ACCESS_DENIED', { groupId: g.id, code: 'ACCESS_DENIED' }, 'error');
    target.revision++;
    const m = { ...target, messageId: S.uuid7(), clientMessageId: d.clientMessageId, sentAtMs: Date.now(), messageType: 3,
      ciphertext: d.ciphertext, targetMessageId: target.messageId, senderDeviceId: ctx.deviceId, receipts: new Map() };
    g.messages.push(m);
    reply(ctx.sock, 'GROUP_EDIT_MESSAGE_ACK', { groupId: g.id, messageId: m.messageId, targetMessageId: target.messageId, clientMessageId: d.clientMessageId, sentAtMs: m.sentAtMs });
    S.pushGroup(g, 'GROUP_RECEIVE_MESSAGE', groupMsg(m), ctx.deviceId);
  },
  GROUP_DELETE_MESSAGE(ctx, d) {
    const g = groupOrErr(ctx, d, 'GROUP_DELETE_MESSAGE_ACK'); if (!g) return;
    const admin = ['OWNER', 'ADMIN'].includes(g.members.get(ctx.userId).role);
    const items = (d.targetMessageIds || []).map((id) => {
      const m = g.messages.find((x) => x.messageId === id);
      if (!m) return { messageId: id, error: 'NOT_FOUND' };
      if (m.senderUserId !== ctx.userId && !admin) return { messageId: id, error: 'ACCESS_DENIED' };
      m.deleted = true; m.ciphertext = ''; return { messageId: id };
    });
    reply(ctx.sock, 'GROUP_DELETE_MESSAGE_ACK', { groupId: g.id, items, targetMessageIds: items.filter((i) => !i.error).map((i) => i.messageId) });
    const ids = items.filter((i) => !i.error).map((i) => i.messageId);
    if (ids.length) S.pushGroup(g, 'MESSAGE_DELETED', { groupId: g.id, targetMessageIds: ids, senderUserId: ctx.userId }, ctx.deviceId);
  },
  GROUP_DELETE_MESSAGE_ME(ctx, d) {
    const g = groupOrErr(ctx, d, 'GROUP_DELETE_MESSAGE_ME_ACK'); if (!g) return;
    const hidden = ((g.hiddenFor = g.hiddenFor || {})[ctx.userId] = g.hiddenFor[ctx.userId] || new Set());
    (d.targetMessageIds || []).forEach((i) => hidden.add(i));
    const data = { groupId: g.id, targetMessageIds: d.targetMessageIds || [], deviceId: ctx.deviceId };
    reply(ctx.sock, 'GROUP_DELETE_MESSAGE_ME_ACK', data);
    S.pushUser(ctx.userId, 'GROUP_DELETE_MESSAGE_ME_ACK', data, ctx.deviceId);
  },
  GROUP_CLEAR_CHAT(ctx, d) {
    const g = groupOrErr(ctx, d, 'GROUP_CLEAR_CHAT_ACK'); if (!g) return;
    const clearedAtMs = Date.now();
    (g.clearedFor = g.clearedFor || {})[ctx.userId] = clearedAtMs;
    const last = g.messages[g.messages.length - 1];
    const data = { groupId: g.id, clearedBefore: last ? last.messageId : '', clearedAtMs, deviceId: ctx.deviceId };
    reply(ctx.sock, 'GROUP_CLEAR_CHAT_ACK', data);
    S.pushUser(ctx.userId, 'GROUP_CLEAR_CHAT_ACK', data, ctx.deviceId);
  },

  // ---- calls: signalling relayed between the two parties; there is no media server behind it ----
  CALL_START(ctx, d) {
    const callee = d.calleeId;
    if (!S.users.has(callee) || callee === ctx.userId) return reply(ctx.sock, 'CALL_NOTFOUND', { calleeId: callee }, 'error');
    if (blockedBetween(ctx.userId, callee) || S.users.get(callee).privacy.callsVisibility === 'nobody') {
      return reply(ctx.sock, 'CALL_NOT_ALLOWED', { calleeId: callee }, 'error');
    }
    const callRoomId = S.uuid7();
    const busy = [...calls.values()].some((c) => c.state !== 'ended' && (c.callerId === callee || c.calleeId === callee));
    if (busy) return reply(ctx.sock, 'CALL_BUSY', { callRoomId, calleeId: callee });
    const c = { callRoomId, callerId: ctx.userId, callerDeviceId: ctx.deviceId, calleeId: callee, callType: d.callType || 'VOICE',
      chatType: d.chatType || 'DIRECT', state: 'ringing', startedAt: Date.now(), acceptedDevice: null, muted: {} };
    calls.set(callRoomId, c);
    reply(ctx.sock, 'CALL_RINGING', { callRoomId });
    const envs = new Map((d.envelopes || []).map((e) => [e.receiverDeviceID || e.receiverDeviceId || e.deviceId, e.ciphertext]));
    for (const dev of S.userDevices(callee)) {
      S.push(dev, 'CALL_INCOMING', { callRoomId, callerId: ctx.userId, callType: c.callType, chatType: c.chatType, ciphertext: envs.get(dev) || null,
        callerDeviceId: ctx.deviceId, callerDisplayName: S.displayName(ctx.user), timestamp: c.startedAt });
    }
  },
  CALL_RINGING_ACCEPTED(ctx, d) {
    const c = call(ctx, d); if (!c) return;
    S.pushUser(c.callerId, 'CALL_RINGING_ACCEPTED', { callRoomId: c.callRoomId, data: { callRoomId: c.callRoomId } });
  },
  CALL_ACCEPT(ctx, d) {
    const c = call(ctx, d); if (!c) return;
    if (c.acceptedDevice) return reply(ctx.sock, c.acceptedDevice === ctx.deviceId ? 'CALL_ALREADY_ACCEPTED_BY_THIS_DEVICE' : 'CALL_ALREADY_ACCEPTED', { callRoomId: c.callRoomId });
    c.acceptedDevice = ctx.deviceId; c.state = 'active';
    const config = { urls: (process.env.STUB_TURN_URLS || '').split(',').filter(Boolean),
      credential: Buffer.from(`${process.env.STUB_TURN_USER || 'stub'}|${process.env.STUB_TURN_PASS || 'stub'}`).toString('base64') };
    const data = { callRoomId: c.callRoomId, config, ciphertext: d.ciphertext || null, callerDeviceId: c.callerDeviceId };
    S.push(c.callerDeviceId, 'CALL_ACCEPTED', data);
    reply(ctx.sock, 'CALL_ACCEPTED', data);
    S.userDevices(c.calleeId).filter((x) => x !== ctx.deviceId).forEach((x) => S.push(x, 'CALL_ACCEPTED_BY_ANOTHER_DEVICE', { callRoomId: c.callRoomId }));
  },
  CALL_REJECTED(ctx, d) { endCall(ctx, d, 'CALL_REJECTED', 'CALL_REJECTED_RESPONSE'); },
  CALL_ENDED(ctx, d) { endCall(ctx, d, 'CALL_ENDED_BROADCAST', 'CALL_ENDED_BROADCAST'); },
  CALL_LEAVE(ctx, d) {
    const c = call(ctx, d); if (!c) return;
    callPeers(c, ctx).forEach((u) => S.pushUser(u, 'CALL_LEAVED', { callRoomId: c.callRoomId, userId: ctx.userId }));
    endCall(ctx, d, 'CALL_ENDED_BROADCAST', 'CALL_LEAVED');
  },
  CALL_STATUS(ctx, d) {
    const c = call(ctx, d); if (!c) return;
    reply(ctx.sock, 'CALL_STATUS_ACK', { callRoomId: c.callRoomId, status: c.state, callType: c.callType, chatType: c.chatType, callerId: c.callerId, calleeId: c.calleeId });
  },
  CALL_RECONNECTED(ctx, d) {
    const c = call(ctx, d); if (!c) return;
    callPeers(c, ctx).forEach((u) => S.pushUser(u, 'CALL_RECONNECTED', { callRoomId: c.callRoomId, userId: ctx.userId, deviceId: ctx.deviceId }));
  },
  CALL_MUTE_TOGGLE(ctx, d) {
    const c = call(ctx, d); if (!c) return;
    c.muted[`${ctx.deviceId}/${d.kind}`] = !!d.muted;
    reply(ctx.sock, 'CALL_MUTE_TOGGLE_ACK', { callRoomId: c.callRoomId, muted: !!d.muted, kind: d.kind });
    const data = { callRoomId: c.callRoomId, producerId: d.producerId, userId: ctx.userId, deviceId: ctx.deviceId, kind: d.kind };
    callPeers(c, ctx).forEach((u) => S.pushUser(u, d.muted ? 'CALL_MUTED' : 'CALL_UNMUTED', data));
  },
};
// The media (SFU) steps need a media server this stand-in does not have: they fail fast.
for (const ev of ['CALL_JOIN_WITH_WEBRTC', 'CALL_CONNECT_WEBRTC', 'CALL_PRODUCE', 'CALL_CONSUME', 'CALL_GET_PRODUCERS', 'CALL_RESTART_ICE', 'CALL_SET_PREFERRED_LAYERS']) {
  handlers[ev] = (ctx, d) => reply(ctx.sock, 'BAD_REQUEST', { callRoomId: d.callRoomId, event: S.E[ev], message: 'no media server in the stub' }, 'error');
}

function typing(ctx, d, event) {
  if (!S.users.has(d.receiverId) || blockedBetween(ctx.userId, d.receiverId)) return;
  for (const dev of S.userDevices(d.receiverId)) {
    for (const s of online.get(dev) || []) reply(s, event, { chatId: d.chatId, senderId: ctx.userId, messageType: d.messageType || null });
  }
}
function receipt(ctx, d, field, peerEvent, ownEvent) {
  const m = S.messages.get(d[field]);
  if (!m || m.receiverUserId !== ctx.userId) return reply(ctx.sock, 'BAD_REQUEST', { chatId: d.chatId, [field]: d[field], message: 'unknown message' }, 'error');
  const mine = S.chatState(ctx.userId, m.chatId), theirs = S.chatState(m.senderUserId, m.chatId);
  const t = Date.now();
  if (field === 'lastSeenMsgId') {
    mine.mySeenMsgId = theirs.peerSeenMsgId = d[field]; mine.unreadCount = 0;
    if (!mine.myDeliveredMsgId || mine.myDeliveredMsgId < d[field]) mine.myDeliveredMsgId = theirs.peerDeliveredMsgId = d[field];
  } else if (!mine.myDeliveredMsgId || mine.myDeliveredMsgId < d[field]) mine.myDeliveredMsgId = theirs.peerDeliveredMsgId = d[field];
  mine.updatedAt = theirs.updatedAt = t;
  const canSeen = ctx.user.privacy.readReceiptsEnabled !== false;
  if (field === 'lastDeliveredMsgId' || canSeen) S.pushUser(m.senderUserId, peerEvent, { chatId: m.chatId, [field]: d[field], userId: ctx.userId });
  if (ownEvent) S.pushUser(ctx.userId, ownEvent, { chatId: m.chatId, [field]: d[field], deviceId: ctx.deviceId }, ctx.deviceId);
}
function deletion(ctx, d, event, ackEvent, forEveryone) {
  const chatId = d.chatId;
  const peer = forEveryone ? d.receiverId || [...S.messages.values()].find((m) => m.chatId === chatId && m.senderUserId === ctx.userId)?.receiverUserId : null;
  fanOut(ctx, peer, d.messages || d.envelopes, event, event, (env) => ({ chatId, senderId: ctx.userId, senderDeviceId: ctx.deviceId, ciphertext: env.ciphertext }));
  reply(ctx.sock, ackEvent, { chatId, status: 'success' });
}
function pin(ctx, d, on) {
  const m = S.messages.get(d.messageId);
  if (!m || (m.senderUserId !== ctx.userId && m.receiverUserId !== ctx.userId)) {
    return reply(ctx.sock, on ? 'DIRECT_CHAT_PIN_MESSAGE_ACK' : 'DIRECT_CHAT_UNPIN_MESSAGE_ACK', { chatId: d.chatId, messageId: d.messageId }, 'error');
  }
  const peer = m.senderUserId === ctx.userId ? m.receiverUserId : m.senderUserId;
  for (const u of [ctx.userId, peer]) {
    const st = S.chatState(u, m.chatId);
    st.pinnedMsgIds = on ? [...new Set([...st.pinnedMsgIds, d.messageId])] : st.pinnedMsgIds.filter((x) => x !== d.messageId);
    st.updatedAt = Date.now();
  }
  const data = { chatId: m.chatId, messageId: d.messageId, deviceId: ctx.deviceId, userId: ctx.userId };
  reply(ctx.sock, on ? 'DIRECT_CHAT_PIN_MESSAGE_ACK' : 'DIRECT_CHAT_UNPIN_MESSAGE_ACK', { chatId: m.chatId, messageId: d.messageId });
  S.pushUser(ctx.userId, on ? 'DIRECT_CHAT_PIN_MESSAGE' : 'DIRECT_CHAT_UNPIN_MESSAGE', data, ctx.deviceId);
  S.pushUser(peer, on ? 'DIRECT_CHAT_PIN_MESSAGE' : 'DIRECT_CHAT_UNPIN_MESSAGE', data);
}
const groupFenceNoDevices = (g) => { const { devices, ...f } = groupFence(g); return f; };
const groupMsg = ({ receipts, deleted, ...m }) => m;
function groupReceipt(ctx, d, field, ackEvent, senderEvent, ownEvent) {
  const g = groupOrErr(ctx, d, ackEvent); if (!g) return;
  const t = Date.now();
  const items = (d.messageIds || []).map((id) => {
    const m = g.messages.find((x) => x.messageId === id);
    if (!m) return { messageId: id, error: 'NOT_FOUND' };
    const r = m.receipts.get(ctx.userId) || {};
    if (!r[field]) {
      r[field] = t; if (field === 'readAt' && !r.deliveredAt) r.deliveredAt = t;
      m.receipts.set(ctx.userId, r);
      S.pushUser(m.senderUserId, senderEvent, { groupId: g.id, messageId: id, messageIds: [id], userId: ctx.userId, at: t });
    }
    return { messageId: id };
  });
  reply(ctx.sock, ackEvent, { groupId: g.id, items });
  S.pushUser(ctx.userId, ownEvent, { groupId: g.id, messageIds: items.filter((i) => !i.error).map((i) => i.messageId), deviceId: ctx.deviceId }, ctx.deviceId);
}
function call(ctx, d) {
  const c = calls.get(d.callRoomId);
  if (!c || c.state === 'ended' || (c.callerId !== ctx.userId && c.calleeId !== ctx.userId)) {
    reply(ctx.sock, 'CALL_NOTFOUND', { callRoomId: d.callRoomId }, 'error'); return null;
  }
  return c;
}
function endCall(ctx, d, peerEvent, ownEvent) {
  const c = call(ctx, d); if (!c) return;
  c.state = 'ended';
  const data = { callRoomId: c.callRoomId, userId: ctx.userId };
  for (const u of [c.callerId, c.calleeId]) {
    for (const dev of S.userDevices(u)) if (dev !== ctx.deviceId) S.push(dev, peerEvent, data);
  }
  reply(ctx.sock, ownEvent, data);
}

module.exports = function attach(httpServer) {
  const io = new Server(httpServer, { path: '/ws', cors: { origin: '*' } });
  S.hub.io = io;
  io.use((sock, next) => {
    const a = sock.handshake.auth || {};
    const token = a.accessToken || S.bearer(sock.handshake.headers.authorization);
    const c = S.verifyJwt(token);
    const deviceId = a['x-device-id'] || sock.handshake.headers['x-device-id'] || (c && c.deviceId);
    const dev = S.devices.get(deviceId);
    if (!c || c.anon || !dev || dev.userId !== c.sub) return next(new Error('401 Unauthorized'));
    sock.data = { userId: c.sub, deviceId, exp: c.exp };
    next();
  });
  io.on('connection', (sock) => {
    const { userId, deviceId } = sock.data;
    const dev = S.devices.get(deviceId);
    const ctx = { sock, userId, deviceId, dev, user: S.users.get(userId), exp: sock.data.exp };
    dev.ip = sock.handshake.address;
    Object.assign(dev.info, { clientType: (sock.handshake.auth || {})['x-client-type'], appVersion: dev.info.appVersion || (sock.handshake.auth || {})['x-client-version'] });
    sock.join('dev:' + deviceId);
    const first = !isOnline(userId);
    (online.get(deviceId) || online.set(deviceId, new Set()).get(deviceId)).add(sock);
    if (first) presenceChanged(userId);
    const expiry = setInterval(() => { if (ctx.exp * 1000 < Date.now()) reply(sock, 'AUTH_ACCESS_TOKEN_EXPIRED', { userId }); }, 30000);
    sock.onAny((name, ...args) => {
      const ev = S.eventOf(name);
      const h = ev && handlers[ev];
      if (!h) return reply(sock, 'BAD_REQUEST', { event: name, message: 'unknown event' }, 'error');
      if (ev !== 'AUTH_ACCESS_TOKEN_RESUME' && ctx.exp * 1000 < Date.now()) return reply(sock, 'AUTH_ACCESS_TOKEN_EXPIRED', { userId });
      if (!S.devices.has(deviceId)) return sock.disconnect(true);
      try { h(ctx, parse(args.length === 1 ? args[0] : args)); } catch (e) {
        S.log('socket handler', ev, e); reply(sock, 'INTERNAL_SERVER_ERROR', { event: S.E[ev] }, 'error');
      }
    });
    sock.on('disconnect', () => {
      clearInterval(expiry);
      const set = online.get(deviceId);
      if (set) { set.delete(sock); if (!set.size) online.delete(deviceId); }
      dev.lastActivity = new Date().toISOString();
      if (!isOnline(userId)) { ctx.user.presence.lastSeenAt = dev.lastActivity; presenceChanged(userId); }
    });
  });
  return io;
};
