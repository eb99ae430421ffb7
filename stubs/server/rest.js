// Stand-in backend for the messenger app: the REST API under /api/ (auth by phone + one-time code,
// JWT tokens with refresh, QR device linking, profile and settings, contacts, groups, Signal key
// bundles, uploads to self-signed "presigned" URLs with ETags, downloads with Range, app-version check).
// JSON answers use the app's envelope {statusCode, data}, except the file-manager, key-count and
// check-update answers, which the app reads bare.
'use strict';
const crypto = require('node:crypto');
const express = require('express');
const S = require('./store');
const G = require('./groups');

const PART_SIZE = Number(process.env.STUB_UPLOAD_PART_SIZE || 5 * 1024 * 1024);
const URL_TTL_MS = 15 * 60 * 1000;
const OTP_TTL_S = 120;

const ok = (res, data, statusCode = 200) => res.status(statusCode).json({ statusCode, data });
function fail(res, status, message, errorCode = String(status)) {
  res.status(status).json({ title: message, detail: message, errorCode, message });
}
const URL_SECRET = crypto.randomBytes(32);
const sign = (p) => crypto.createHmac('sha256', URL_SECRET).update(p).digest('hex').slice(0, 32);
/** A URL on this same server, valid until `exp`, standing in for object-storage presigned URLs. */
function presign(req, p) {
  const exp = Date.now() + URL_TTL_MS;
  return { url: `${req.protocol}://${req.get('host')}${p}?exp=${exp}&sig=${sign(p + exp)}`, expiresAt: new Date(exp).toISOString() };
}
const md5 = (b) => crypto.createHash('md5').update(b).digest('hex');

function auth(req, res, next) {
  const c = S.verifyJwt(S.bearer(req.get('authorization')) || req.get('authorization'));
  if (!c || c.anon || !S.users.has(c.sub)) return fail(res, 401, 'Unauthorized');
  req.userId = c.sub; req.deviceId = c.deviceId; req.user = S.users.get(c.sub);
  next();
}
function anon(req, res, next) {
  const c = S.verifyJwt(S.bearer(req.get('authorization')));
  if (!c || !c.anon) return fail(res, 401, 'Unauthorized');
  req.anonId = c.sub; next();
}
const wrap = (fn) => (req, res) => {
  try { fn(req, res); } catch (e) {
    if (e instanceof G.GroupError) return fail(res, { NOT_FOUND: 404, PERMISSION_DENIED: 403 }[e.code] || 400, e.message, e.code);
    S.log('error', e); fail(res, 500, 'internal error');
  }
};

function profileOf(u, viewer) {
  return { userId: u.id, displayName: S.displayName(u), firstName: u.profile.firstName, lastName: u.profile.lastName,
    username: u.profile.username, bio: u.profile.bio, email: u.id === viewer ? u.email : null,
    profilePictureId: S.allows(u, 'profilePhotoVisibility', viewer) ? u.profile.profilePictureId : null, birthDate: u.profile.birthDate,
    createdAt: u.createdAt, updatedAt: u.updatedAt, block: viewer ? u.blocked.has(viewer) || S.users.get(viewer).blocked.has(u.id) : false };
}
/** Tells the user's contacts (people who saved this user) that something about the user changed. */
const toWatchers = (u, event, data) => {
  for (const o of S.users.values()) if (o.contacts.has(u.id)) S.pushUser(o.id, event, data);
};

module.exports = function rest() {
  const app = express.Router();
  app.use(express.json({ limit: '2mb' }));
  const r = (m, p, ...h) => app[m](p, ...h.slice(0, -1), wrap(h[h.length - 1]));

  // ---------------- auth ----------------
  r('post', '/auth/v1/otp/send', (req, res) => {
    const contact = S.localPhone(req.body.contact);
    if (!/^09\d{9}$/.test(contact)) return fail(res, 400, 'invalid phone number');
    const prev = S.otps.get(contact);
    if (prev && prev.resendAt > Date.now()) {
      return ok(res, { success: false, message: 'wait before asking again', otpId: prev.otpId, remainSecond: Math.ceil((prev.resendAt - Date.now()) / 1000) });
    }
    const code = String(crypto.randomInt(0, 1e6)).padStart(6, '0');
    const otpId = crypto.randomUUID();
    S.otps.set(contact, { otpId, code, expiresAt: Date.now() + OTP_TTL_S * 1000, resendAt: Date.now() + 60000, tries: 0, email: req.body.email });
    S.log(`OTP code for ${contact}: ${code}`); // stands in for the SMS
    ok(res, { success: true, message: 'code sent', otpId, remainSecond: OTP_TTL_S });
  });
  r('post', '/auth/v1/otp/verify', (req, res) => {
    const contact = S.localPhone(req.body.contact);
    const o = S.otps.get(contact);
    if (!o || o.expiresAt < Date.now() || ++o.tries > 5) { S.otps.delete(contact); return fail(res, 400, 'code expired', 'OTP_EXPIRED'); }
    if (String(req.body.otpCode) !== o.code) return fail(res, 400, 'invalid code', 'OTP_INVALID');
    S.otps.delete(contact);
    const id = S.byPhone.get(contact);
    const u = id ? S.users.get(id) : S.newUser(contact);
    if (!id && o.email) u.email = o.email;
    const deviceId = S.newDevice(u.id, { platform: req.get('x-client-type') || 'android', appVersion: req.get('x-client-version') });
    ok(res, { isNewUser: !id, ...S.issueTokens(u.id, deviceId), email: u.email });
    if (!id) { // people who already had this number in their contacts learn it is now on the app
      const hash = S.phoneHash(contact);
      for (const o2 of S.users.values()) {
        const c = [...o2.contacts.values()].find((x) => x.contactPhoneHash === hash);
        if (c) { c.contactUserId = u.id; S.pushUser(o2.id, 'USER_SYNC_CONTACTS', { contacts: [contactView(o2, c)] }); }
      }
    }
  });
  r('post', '/auth/v1/check-user', (req, res) => ok(res, { exists: S.byPhone.has(S.localPhone(req.body.contact)) }));
  r('post', '/auth/v1/token/refresh', (req, res) => {
    const t = S.refreshTokens.get(req.body.refreshToken);
    if (!t || !S.devices.has(t.deviceId)) {
      return res.status(401).json({ data: null, error: { code: 'INVALID_REFRESH_TOKEN', terminal: true, message: 'refresh token is not valid' } });
    }
    S.refreshTokens.delete(req.body.refreshToken);
    ok(res, S.issueTokens(t.userId, t.deviceId));
  });
  r('post', '/auth/v1/devices/logout', auth, (req, res) => {
    const target = req.body.deviceId || req.deviceId;
    const d = S.devices.get(target);
    if (!d || d.userId !== req.userId) return fail(res, 404, 'device not found');
    S.push(target, 'USER_SESSION_LOGOUT', { deviceId: target });
    S.pushUser(req.userId, 'DEVICE_REMOVED', { deviceId: target }, target);
    for (const [k, v] of S.refreshTokens) if (v.deviceId === target) S.refreshTokens.delete(k);
    S.keys.delete(`${req.userId}/${target}`);
    S.devices.delete(target);
    if (S.hub.io) S.hub.io.in('dev:' + target).disconnectSockets(true);
    ok(res, { success: true });
  });
  r('post', '/auth/v1/email/change', auth, (req, res) => {
    if (!/^[^@\s]+@[^@\s]+$/.test(req.body.email || '')) return fail(res, 400, 'invalid email');
    req.user.email = req.body.email; ok(res, { success: true });
  });

  // QR linking: an anonymous client asks for a pairing token, a signed-in device approves it, the
  // anonymous client completes it and becomes a device of that user.
  r('post', '/auth/v1/qr/anon-token', (req, res) => {
    const token = S.signJwt({ sub: 'anon_' + crypto.randomBytes(6).toString('hex'), anon: true }, 600);
    ok(res, { anonToken: token, token, accessToken: token });
  });
  r('post', '/auth/v1/qr/request', anon, (req, res) => {
    const pairingToken = crypto.randomBytes(24).toString('base64url');
    const expiresAt = Date.now() + 120000;
    S.pairings.set(pairingToken, { anonId: req.anonId, status: 'pending', expiresAt });
    ok(res, { pairingToken, expiresAt }); // epoch ms: the app reads a number
  });
  const pairing = (t) => {
    const p = S.pairings.get(t);
    if (p && p.status === 'pending' && p.expiresAt < Date.now()) p.status = 'expired';
    return p;
  };
  r('get', '/auth/v1/qr/status', anon, (req, res) => {
    const p = pairing(req.query.pairingToken);
    if (!p || p.anonId !== req.anonId) return fail(res, 404, 'unknown pairing token');
    ok(res, { status: p.status, approved: p.status === 'approved', expired: p.status === 'expired', sessionId: p.sessionId || null, userId: p.userId || null });
  });
  r('post', '/auth/v1/qr/approve', auth, (req, res) => {
    const p = pairing(req.body.pairingToken);
    if (!p || p.status !== 'pending') return fail(res, 400, 'pairing token is not pending');
    Object.assign(p, { status: 'approved', userId: req.userId, sessionId: crypto.randomUUID() });
    ok(res, { success: true, message: 'approved', sessionId: p.sessionId });
  });
  r('post', '/auth/v1/qr/complete', anon, (req, res) => {
    const p = pairing(req.body.pairingToken);
    if (!p || p.anonId !== req.anonId || p.status !== 'approved') return fail(res, 400, 'pairing not approved');
    p.status = 'completed';
    const b = req.body;
    const deviceId = S.newDevice(p.userId, { platform: b.platform, os: b.os, osVersion: b.osVersion, appVersion: b.appVersion,
      screenResolution: b.screenResolution, browser: b.browser, browserVersion: b.browserVersion }, b.deviceId || undefined);
    S.pushUser(p.userId, 'USER_DEVICES_CHANGED', { devices: S.userDevices(p.userId) }, deviceId);
    S.devices.get(deviceId).awaitsHistory = true; // its first connect asks for the chat history (socket.js)
    // As the app reads it: the session (access) token as sessionId with its refreshToken, and the device's Signal id as
    // an int, the app's own String.toSignalDeviceId() of the device id (Java hashCode, sign bit cleared).
    const signalDeviceId = [...deviceId].reduce((h, c) => (Math.imul(h, 31) + c.charCodeAt(0)) | 0, 0) & 0x7fffffff;
    const { accessToken, refreshToken } = S.issueTokens(p.userId, deviceId);
    ok(res, { sessionId: accessToken, refreshToken, signalDeviceId, deviceId, userId: p.userId });
  });

  // ---------------- user account ----------------
  r('get', '/user-account/v1/profile', auth, (req, res) => ok(res, profileOf(req.user, req.userId)));
  r('get', '/user-account/v1/profile/:userId', auth, (req, res) => {
    const u = S.users.get(req.params.userId);
    return u ? ok(res, profileOf(u, req.userId)) : fail(res, 404, 'user not found');
  });
  r('get', '/user-account/v1/profile/:userId/display-name', auth, (req, res) => {
    const u = S.users.get(req.params.userId);
    return u ? ok(res, { displayName: S.displayName(u) }) : fail(res, 404, 'user not found');
  });
  const profilePut = (fn) => [auth, (req, res) => {
    const err = fn(req.user, req.body);
    if (err) return fail(res, 400, err);
    req.user.updatedAt = new Date().toISOString();
    toWatchers(req.user, 'USER_PROFILE_UPDATED', { userId: req.userId, displayName: S.displayName(req.user) });
    ok(res, profileOf(req.user, req.userId));
  }];
  r('put', '/user-account/v1/profile/name', ...profilePut((u, b) => {
    if (!b.firstName || !String(b.firstName).trim()) return 'first name is required';
    u.profile.firstName = String(b.firstName).trim(); u.profile.lastName = String(b.lastName || '').trim();
    u.profile.displayName = [u.profile.firstName, u.profile.lastName].filter(Boolean).join(' ');
  }));
  r('put', '/user-account/v1/profile/bio', ...profilePut((u, b) => { u.profile.bio = String(b.bio || '').slice(0, 140); }));
  r('put', '/user-account/v1/profile/username', ...profilePut((u, b) => {
    const name = String(b.username || '').toLowerCase();
    if (!/^[a-z][a-z0-9_]{4,31}$/.test(name)) return 'invalid username';
    if ([...S.users.values()].some((o) => o !== u && o.profile.username === name)) return 'username is taken';
    u.profile.username = name;
  }));
  r('put', '/user-account/v1/profile/profile-picture', auth, (req, res) => {
    const f = S.files.get(req.body.profilePictureId);
    if (!f || f.owner !== req.userId) return fail(res, 404, 'file not found');
    req.user.profile.profilePictureId = req.body.profilePictureId;
    ok(res, req.body.profilePictureId);
  });
  for (const [p, prop] of [['privacy', 'privacy'], ['notifications', 'notifications'], ['personal', 'personal']]) {
    r('get', `/user-account/v1/${p}`, auth, (req, res) => ok(res, req.user[prop]));
    r('put', `/user-account/v1/${p}`, auth, (req, res) => {
      const cur = req.user[prop];
      for (const k of Object.keys(cur)) if (req.body[k] !== undefined && req.body[k] !== null) cur[k] = req.body[k];
      ok(res, cur);
    });
  }

  // ---------------- contacts ----------------
  const contactView = (owner, c) => {
    const peer = c.contactUserId && S.users.get(c.contactUserId);
    return { contactPhoneHash: c.contactPhoneHash, contactDisplayName: c.contactDisplayName,
      contactUserId: peer ? peer.id : null, contactPhone: peer ? peer.phone : null,
      directChatId: peer ? S.directChatId(owner.id, peer.id) : null };
  };
  const hashToUser = (h) => { for (const u of S.users.values()) if (S.phoneHash(u.phone) === h) return u.id; return null; };
  r('post', '/contacts/v1/synchronize', auth, (req, res) => {
    const list = (req.body.contacts || []).filter((c) => c && c.contactPhoneHash);
    const found = [];
    for (const c of list) {
      const entry = { contactPhoneHash: c.contactPhoneHash, contactDisplayName: c.contactDisplayName || '', contactUserId: hashToUser(c.contactPhoneHash) };
      if (entry.contactUserId === req.userId) continue;
      if (entry.contactUserId) { req.user.contacts.set(entry.contactUserId, entry); found.push(contactView(req.user, entry)); } else {
        req.user.contacts.set('hash:' + entry.contactPhoneHash, entry);
      }
    }
    ok(res, { contacts: found });
  });
  r('post', '/contacts/v1/contact', auth, (req, res) => {
    const peer = S.users.get(req.body.contactUserId);
    if (!peer || peer.id === req.userId) return fail(res, 404, 'user not found');
    const entry = { contactUserId: peer.id, contactDisplayName: req.body.contactDisplayName || S.displayName(peer),
      contactPhoneHash: req.body.contactPhoneHash || S.phoneHash(peer.phone) };
    req.user.contacts.set(peer.id, entry);
    ok(res, contactView(req.user, entry));
  });
  r('delete', '/contacts/v1/contact/:userId', auth, (req, res) => {
    if (!req.user.contacts.delete(req.params.userId)) return fail(res, 404, 'contact not found');
    ok(res, { success: true });
  });
  r('get', '/contacts/v1/invite', auth, (req, res) => ok(res, {
    text: `${S.displayName(req.user) || 'A friend'} invites you to the messenger. Sign up with your phone number.`,
  }));

  // ---------------- groups ----------------
  const groupDto = (g) => ({ groupId: g.id, groupName: g.name, description: g.description, avatarUrl: g.avatarUrl, createdAt: g.createdAt,
    ownerId: g.ownerId, membersCount: g.members.size });
  r('post', '/groups-chat/v1/groups', auth, (req, res) => {
    if (!req.body.groupName) return fail(res, 400, 'groupName is required');
    const g = G.create(req.userId, { name: req.body.groupName, description: req.body.description, avatarUrl: req.body.avatarUrl, memberIds: req.body.members || [] });
    ok(res, groupDto(g), 201);
  });
  r('post', '/groups-chat/v1/groups/:groupId/members', auth, (req, res) => {
    const r2 = G.addMembers(G.get(req.params.groupId, req.userId), req.userId, req.body.members || []);
    ok(res, { success: r2.added.length > 0, addedUserIds: r2.added, skippedUserIds: r2.skipped });
  });
  r('get', '/groups-chat/v1/groups/:groupId/members', auth, (req, res) => ok(res, { members: G.members(G.get(req.params.groupId, req.userId)) }));
  r('put', '/groups-chat/v1/groups/:groupId', auth, (req, res) => {
    const g = G.get(req.params.groupId, req.userId);
    G.update(g, req.userId, req.body); ok(res, groupDto(g));
  });
  r('put', '/groups-chat/v1/groups/:groupId/role', auth, (req, res) => {
    G.setRole(G.get(req.params.groupId, req.userId), req.userId, req.body.targetUserId, String(req.body.role || 'ADMIN').toUpperCase());
    ok(res, { success: true });
  });
  r('delete', '/groups-chat/v1/groups/:groupId/member', auth, (req, res) => {
    G.removeMember(G.get(req.params.groupId, req.userId), req.userId, req.body.targetUserId); ok(res, { success: true });
  });
  r('delete', '/groups-chat/v1/groups/:groupId/leave', auth, (req, res) => { G.leave(G.get(req.params.groupId, req.userId), req.userId); ok(res, { success: true }); });
  r('delete', '/groups-chat/v1/groups/:groupId/deleted', auth, (req, res) => { G.remove(G.get(req.params.groupId, req.userId), req.userId); ok(res, { success: true }); });
  r('delete', '/groups-chat/v1/groups/:groupId/clear', auth, (req, res) => {
    const g = G.get(req.params.groupId, req.userId);
    const clearedAtMs = Date.now();
    (g.clearedFor = g.clearedFor || {})[req.userId] = clearedAtMs;
    S.pushUser(req.userId, 'GROUP_CLEAR_CHAT_ACK', { groupId: g.id, clearedAtMs, deviceId: req.deviceId });
    ok(res, { success: true });
  });
  r('delete', '/groups-chat/v1/groups/:groupId/messages', auth, (req, res) => {
    const g = G.get(req.params.groupId, req.userId);
    const ids = (req.body.messages || []).map((m) => m.message_id || m.messageId);
    const hidden = ((g.hiddenFor = g.hiddenFor || {})[req.userId] = g.hiddenFor[req.userId] || new Set());
    ids.forEach((i) => hidden.add(i));
    ok(res, { success: true, deleted: ids.length });
  });

  // ---------------- signal keys ----------------
  const keyOf = (req) => `${req.userId}/${req.deviceId}`;
  r('post', '/signal/v1/keys', auth, (req, res) => {
    const b = req.body;
    if (!b.identityPublicKey || !b.signedPreKey || !b.signedPreKey.publicKey || b.registrationId == null) return fail(res, 400, 'incomplete key set');
    S.keys.set(keyOf(req), { registrationId: b.registrationId, identityPublicKey: b.identityPublicKey, signedPreKey: b.signedPreKey,
      oneTimePreKeys: [...(b.oneTimePreKeys || [])] });
    for (const k of ['os', 'osVersion', 'appVersion', 'screenResolution']) if (b[k] != null) S.devices.get(req.deviceId).info[k] = b[k];
    ok(res, { success: true });
  });
  r('get', '/signal/v1/keys/bundle/:userId', auth, (req, res) => {
    const devs = req.query.deviceId ? [req.query.deviceId] : S.userDevices(req.params.userId);
    const id = devs.find((d) => S.keys.has(`${req.params.userId}/${d}`));
    if (!id) return fail(res, 404, 'no keys for this user');
    const k = S.keys.get(`${req.params.userId}/${id}`);
    const pre = k.oneTimePreKeys.shift(); // each one-time prekey is handed out once
    ok(res, { userId: req.params.userId, deviceId: id, registrationId: k.registrationId, identityPublicKey: k.identityPublicKey,
      signedPreKey: k.signedPreKey, oneTimePreKeys: pre ? [pre] : [] });
  });
  r('get', '/signal/v1/keys/count', auth, (req, res) => {
    const k = S.keys.get(keyOf(req));
    res.json({ count: k ? k.oneTimePreKeys.length : 0 });
  });
  r('post', '/signal/v1/keys/prekeys', auth, (req, res) => {
    const k = S.keys.get(keyOf(req));
    if (!k) return fail(res, 404, 'upload the key set first');
    const have = new Set(k.oneTimePreKeys.map((p) => p.id));
    for (const p of req.body.oneTimePreKeys || []) if (!have.has(p.id)) k.oneTimePreKeys.push(p);
    ok(res, { count: k.oneTimePreKeys.length });
  });
  r('put', '/signal/v1/keys/signed-prekey', auth, (req, res) => {
    const k = S.keys.get(keyOf(req));
    if (!k) return fail(res, 404, 'upload the key set first');
    if (!req.body.publicKey || !req.body.signature) return fail(res, 400, 'incomplete signed prekey');
    k.signedPreKey = { id: req.body.id, publicKey: req.body.publicKey, signature: req.body.signature };
    ok(res, { success: true });
  });
  app.all('/signal/v1/devices/display-name', auth, wrap((req, res) => {
    const d = S.devices.get(req.body.deviceId || req.deviceId);
    if (!d || d.userId !== req.userId) return fail(res, 404, 'device not found');
    d.info.displayName = req.body.displayName; ok(res, { success: true });
  }));

  // ---------------- files ----------------
  r('post', '/file-manager/v1/uploads', auth, (req, res) => {
    const size = Number(req.body.ciphertextSize);
    if (!(size > 0)) return fail(res, 400, 'ciphertextSize must be positive');
    const sessionId = crypto.randomUUID(), fileId = 'fil_' + crypto.randomBytes(10).toString('hex');
    const count = Math.max(1, Math.ceil(size / PART_SIZE));
    const s = { sessionId, fileId, owner: req.userId, size, category: req.body.category, parts: new Map(), status: 'pending', count };
    S.uploads.set(sessionId, s);
    const partUrls = Array.from({ length: count }, (_, i) => partUrl(req, s, i + 1));
    res.json({ sessionId, fileId, partSize: PART_SIZE, partUrls, recommendedConcurrency: 3, expiresAt: partUrls[0].expiresAt });
  });
  const partUrl = (req, s, n) => ({ partNumber: n, size: Math.min(PART_SIZE, s.size - (n - 1) * PART_SIZE),
    ...presign(req, `/blob/upload/${s.sessionId}/${n}`) });
  const session = (req, res) => {
    const s = S.uploads.get(req.params.sessionId);
    if (!s || s.owner !== req.userId) { fail(res, 404, 'upload session not found'); return null; }
    return s;
  };
  r('get', '/file-manager/v1/uploads/:sessionId/parts/:n/url', auth, (req, res) => {
    const s = session(req, res); if (!s) return;
    const n = Number(req.params.n);
    if (!(n >= 1 && n <= s.count)) return fail(res, 400, 'no such part');
    res.json(partUrl(req, s, n));
  });
  r('post', '/file-manager/v1/uploads/:sessionId/complete', auth, (req, res) => {
    const s = session(req, res); if (!s) return;
    const parts = [...(req.body.parts || [])].sort((a, b) => a.partNumber - b.partNumber);
    if (parts.length !== s.count) return fail(res, 400, `expected ${s.count} parts`);
    for (const p of parts) {
      const got = s.parts.get(p.partNumber);
      if (!got || got.etag !== String(p.etag).replace(/"/g, '')) return fail(res, 400, `part ${p.partNumber} is missing or its etag differs`);
    }
    const data = Buffer.concat(parts.map((p) => s.parts.get(p.partNumber).data));
    if (data.length !== s.size) return fail(res, 400, 'size differs from ciphertextSize');
    S.files.set(s.fileId, { owner: s.owner, data, preview: null, category: s.category });
    s.status = 'completed';
    res.json({ fileId: s.fileId, status: s.status });
  });
  r('get', '/file-manager/v1/uploads/:sessionId', auth, (req, res) => {
    const s = session(req, res); if (!s) return;
    res.json({ sessionId: s.sessionId, status: s.status, completedParts: [...s.parts].map(([partNumber, p]) => ({ partNumber, etag: p.etag })) });
  });
  r('delete', '/file-manager/v1/uploads/:sessionId', auth, (req, res) => {
    const s = session(req, res); if (!s) return;
    S.uploads.delete(s.sessionId); res.status(204).end();
  });
  const ownFile = (req, res) => {
    const f = S.files.get(req.params.fileId);
    if (!f || f.owner !== req.userId) { fail(res, 404, 'file not found'); return null; }
    return f;
  };
  r('post', '/file-manager/v1/files/:fileId/preview/upload-url', auth, (req, res) => {
    if (!ownFile(req, res)) return;
    res.json({ fileId: req.params.fileId, ...presign(req, `/blob/preview/${req.params.fileId}`) });
  });
  r('post', '/file-manager/v1/files/:fileId/preview/confirm', auth, (req, res) => {
    const f = ownFile(req, res); if (!f) return;
    if (!f.pendingPreview || f.pendingPreview.etag !== String(req.body.etag).replace(/"/g, '')) return fail(res, 400, 'preview not uploaded');
    f.preview = f.pendingPreview.data; delete f.pendingPreview;
    res.json({ fileId: req.params.fileId, status: 'completed' });
  });
  for (const [p, which] of [['download', 'data'], ['preview/download', 'preview']]) {
    r('get', `/file-manager/v1/files/:fileId/${p}`, auth, (req, res) => {
      const f = S.files.get(req.params.fileId);
      if (!f || !f[which]) return fail(res, 404, 'file not found');
      res.json({ ...presign(req, `/blob/file/${req.params.fileId}/${which}`), ciphertextSize: f.data.length,
        previewCiphertextSize: f.preview ? f.preview.length : null });
    });
  }
  r('post', '/file-manager/v1/profile-picture/upload-url', auth, (req, res) => {
    const fileId = 'pic_' + crypto.randomBytes(10).toString('hex');
    S.files.set(fileId, { owner: req.userId, data: null, preview: null, category: 'profile-picture' });
    res.json({ fileId, ...presign(req, `/blob/picture/${fileId}`) });
  });
  r('post', '/file-manager/v1/profile-picture/confirm', auth, (req, res) => {
    const f = S.files.get(req.body.fileId);
    if (!f || f.owner !== req.userId || !f.pendingPreview || f.pendingPreview.etag !== String(req.body.etag).replace(/"/g, '')) {
      return fail(res, 400, 'picture not uploaded');
    }
    f.data = f.pendingPreview.data; delete f.pendingPreview;
    req.user.profile.profilePictureId = req.body.fileId;
    toWatchers(req.user, 'USER_UPDATE_PROFILE_PICTURE', { userId: req.userId, profilePicture: req.body.fileId });
    ok(res, { fileId: req.body.fileId });
  });
  const pictureOf = (req, res) => {
    const u = S.users.get(req.params.userId);
    const f = u && u.profile.profilePictureId && S.files.get(u.profile.profilePictureId);
    if (!f || !f.data || !S.allows(u, 'profilePhotoVisibility', req.userId)) { fail(res, 404, 'no profile picture'); return null; }
    return u;
  };
  r('get', '/file-manager/v1/profile-picture/:userId/download', auth, (req, res) => {
    const u = pictureOf(req, res); if (!u) return;
    res.json(presign(req, `/blob/file/${u.profile.profilePictureId}/data`));
  });
  r('get', '/file-manager/v1/profile-picture/:userId', auth, (req, res) => { // image bytes for the image loader
    const u = pictureOf(req, res); if (!u) return;
    res.type('application/octet-stream').send(S.files.get(u.profile.profilePictureId).data);
  });
  r('delete', '/file-manager/v1/profile-picture', auth, (req, res) => {
    req.user.profile.profilePictureId = null;
    toWatchers(req.user, 'USER_UPDATE_PROFILE_PICTURE', { userId: req.userId, profilePicture: null });
    res.status(204).end();
  });

  // ---------------- app version ----------------
  r('get', '/app-version/v1/client/check-update', (req, res) => {
    const mine = Number(req.get('x-app-version-code') || 0);
    const latest = Number(process.env.STUB_LATEST_VERSION_CODE || 0);
    const min = Number(process.env.STUB_MIN_VERSION_CODE || 0);
    const apk = process.env.STUB_APK_URL || null;
    res.json({ updateAvailable: latest > mine, forceUpdate: mine < min,
      latestVersion: latest ? { versionName: process.env.STUB_LATEST_VERSION_NAME || String(latest), versionCode: latest } : null,
      artifact: latest && apk ? { downloadUrl: apk, fileSizeBytes: null, sha256: null, apkSignatureSha256: null } : null, releaseNotes: [] });
  });
  return app;
};

/** The "presigned" blob URLs: PUT stores bytes and answers an ETag, GET serves bytes with Range. */
module.exports.blobs = function blobs() {
  const app = express.Router();
  const check = (req, res, next) => {
    const p = req.baseUrl + req.path;
    if (!(Number(req.query.exp) > Date.now()) || req.query.sig !== sign(p + req.query.exp)) return fail(res, 403, 'bad or expired signature');
    next();
  };
  const raw = express.raw({ type: () => true, limit: '512mb' });
  app.put('/upload/:sessionId/:n', check, raw, (req, res) => {
    const s = S.uploads.get(req.params.sessionId);
    if (!s || s.status !== 'pending') return fail(res, 404, 'no such upload');
    const data = Buffer.isBuffer(req.body) ? req.body : Buffer.alloc(0);
    const etag = md5(data);
    s.parts.set(Number(req.params.n), { data, etag });
    res.set('ETag', `"${etag}"`).status(200).end();
  });
  app.put(['/preview/:fileId', '/picture/:fileId'], check, raw, (req, res) => {
    const f = S.files.get(req.params.fileId);
    if (!f) return fail(res, 404, 'no such file');
    const data = Buffer.isBuffer(req.body) ? req.body : Buffer.alloc(0);
    f.pendingPreview = { data, etag: md5(data) };
    res.set('ETag', `"${f.pendingPreview.etag}"`).status(200).end();
  });
  app.get('/file/:fileId/:which', check, (req, res) => {
    const f = S.files.get(req.params.fileId);
    const data = f && f[req.params.which === 'preview' ? 'preview' : 'data'];
    if (!data) return fail(res, 404, 'no such file');
    res.set({ 'Accept-Ranges': 'bytes', 'Content-Type': 'application/octet-stream', ETag: `"${md5(data)}"` });
    const m = /^bytes=(\d*)-(\d*)$/.exec(req.get('range') || '');
    if (!m) return res.send(data);
    const start = m[1] === '' ? Math.max(0, data.length - Number(m[2])) : Number(m[1]);
    const end = m[1] !== '' && m[2] !== '' ? Math.min(Number(m[2]), data.length - 1) : data.length - 1;
    if (start >= data.length || start > end) return res.status(416).set('Content-Range', `bytes */${data.length}`).end();
    res.status(206).set('Content-Range', `bytes ${start}-${end}/${data.length}`).send(data.subarray(start, end + 1));
  });
  return app;
};
