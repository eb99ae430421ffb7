// Stand-in backend for the messenger app: the in-memory state shared by the REST, Socket.IO and gRPC
// parts (accounts, devices, tokens, keys, contacts, groups, files), the HS256 JWTs, id makers and the
// socket event names, which are read from the app's own events.SocketEventType so both sides agree.
'use strict';
const crypto = require('node:crypto');
const fs = require('node:fs');
const path = require('node:path');

const SECRET = process.env.STUB_JWT_SECRET || crypto.randomBytes(32).toString('hex');
const ACCESS_TTL = Number(process.env.STUB_ACCESS_TTL_SECONDS || 3600);

const log = (...a) => console.log(new Date().toISOString(), ...a);

// ---- event names: NAME("wire") pairs of the app's enum ----
const EVENTS_FILE = process.env.STUB_EVENTS_FILE ||
  path.join(__dirname, '../../src/main/java/events/SocketEventType.kt');
const E = {};
for (const m of fs.readFileSync(EVENTS_FILE, 'utf8').matchAll(/^\s+([A-Z0-9_]+)\("([^"]+)"\)/gm)) E[m[1]] = m[2];
const key = (s) => String(s).toLowerCase().replace(/[-_:]/g, ':');
const byKey = new Map();
for (const [name, wire] of Object.entries(E)) { byKey.set(key(name), name); byKey.set(key(wire), name); }
byKey.set('identify', 'IDENTIFY');
/** Enum name of an incoming event, whatever separators or case the client used. */
const eventOf = (wireName) => byKey.get(key(wireName)) || null;

// ---- ids ----
const b64u = (b) => Buffer.from(b).toString('base64url');
function uuid7() {
  const b = crypto.randomBytes(16);
  const ms = BigInt(Date.now());
  for (let i = 0; i < 6; i++) b[i] = Number((ms >> BigInt(8 * (5 - i))) & 0xffn);
  b[6] = (b[6] & 0x0f) | 0x70; b[8] = (b[8] & 0x3f) | 0x80;
  const h = b.toString('hex');
  return `${h.slice(0, 8)}-${h.slice(8, 12)}-${h.slice(12, 16)}-${h.slice(16, 20)}-${h.slice(20)}`;
}
const sha256 = (s) => crypto.createHash('sha256').update(s).digest('hex');
/** The app's own direct chat id: d_ + first 32 hex of sha256("min:max"). */
const directChatId = (a, b) => 'd_' + sha256(a <= b ? `${a}:${b}` : `${b}:${a}`).slice(0, 32);
/** Local Iranian form 09xxxxxxxxx of a phone number, the key users and codes are kept under. */
function localPhone(p) {
  let d = String(p || '').replace(/[^0-9]/g, '');
  if (d.startsWith('0098')) d = d.slice(4); else if (d.startsWith('98') && d.length === 12) d = d.slice(2);
  if (d.length === 10 && d.startsWith('9')) d = '0' + d;
  return d;
}
/** Contact hash of a user's number as the app makes it: SHA-256 hex of "+98" and the ten national digits. */
const phoneHash = (p) => sha256('+98' + localPhone(p).slice(1));

// ---- JWT (HS256) ----
function signJwt(claims, ttl = ACCESS_TTL) {
  const now = Math.floor(Date.now() / 1000);
  const head = b64u(JSON.stringify({ alg: 'HS256', typ: 'JWT' }));
  const body = b64u(JSON.stringify({ ...claims, iat: now, exp: now + ttl }));
  const sig = crypto.createHmac('sha256', SECRET).update(`${head}.${body}`).digest('base64url');
  return `${head}.${body}.${sig}`;
}
function verifyJwt(token) {
  const [head, body, sig] = String(token || '').split('.');
  if (!sig) return null;
  const want = crypto.createHmac('sha256', SECRET).update(`${head}.${body}`).digest();
  const got = Buffer.from(sig, 'base64url');
  if (got.length !== want.length || !crypto.timingSafeEqual(got, want)) return null;
  const c = JSON.parse(Buffer.from(body, 'base64url').toString());
  return c.exp > Date.now() / 1000 ? c : null;
}
const bearer = (h) => (/^Bearer\s+(.+)$/i.exec(h || '') || [])[1];

// ---- state ----
const users = new Map();      // userId -> user
const byPhone = new Map();    // local phone -> userId
const devices = new Map();    // deviceId -> { deviceId, userId, seq, log[], info, lastActivity }
const otps = new Map();       // contact -> { otpId, code, expiresAt, tries }
const refreshTokens = new Map(); // token -> { userId, deviceId }
const keys = new Map();       // `${userId}/${deviceId}` -> signal key set
const groups = new Map();     // groupId -> group
const uploads = new Map();    // sessionId -> upload session
const files = new Map();      // fileId -> { owner, data, preview }
const pairings = new Map();   // pairingToken -> { status, expiresAt, userId, sessionId }
const messages = new Map();   // messageId -> { chatId, senderUserId, receiverUserId, answer: its SEND_RESPONSE, for a repeat }
const chatStates = new Map(); // `${userId}|${chatId}` -> chat state of that user

function newUser(phone) {
  const id = 'usr_' + crypto.randomBytes(8).toString('hex');
  const now = new Date().toISOString();
  const u = {
    id, phone, email: null, createdAt: now, updatedAt: now,
    profile: { displayName: '', firstName: '', lastName: '', username: '', bio: '', birthDate: null, profilePictureId: null },
    privacy: { lastSeenVisibility: 'everyone', profilePhotoVisibility: 'everyone', statusVisibility: 'everyone',
      readReceiptsEnabled: true, callsVisibility: 'everyone', groupsVisibility: 'everyone', twoStepVerificationPinEnabled: false },
    notifications: { pushNotificationsEnabled: true, showPreview: true, muteAllChats: false, muteGroupChats: false,
      mutePrivateChats: false, doNotDisturbMode: false },
    personal: { language: 'fa', theme: 'system', fontSize: 'medium', messageTextSize: 'medium' },
    contacts: new Map(), blocked: new Set(), pushTokens: [], presence: { status: 'offline', lastSeenAt: null },
  };
  users.set(id, u); byPhone.set(localPhone(phone), id);
  return u;
}
function newDevice(userId, info = {}, deviceId = crypto.randomUUID()) {
  devices.set(deviceId, { deviceId, userId, seq: 0, log: [], info, lastActivity: new Date().toISOString() });
  return deviceId;
}
const userDevices = (userId) => [...devices.values()].filter((d) => d.userId === userId).map((d) => d.deviceId);
/** Issues an access/refresh pair for a device (rotation: the old refresh token is dropped by the caller). */
function issueTokens(userId, deviceId) {
  const refreshToken = crypto.randomBytes(32).toString('base64url');
  refreshTokens.set(refreshToken, { userId, deviceId });
  return { accessToken: signJwt({ sub: userId, deviceId }), refreshToken };
}
/** Whether a user's privacy setting (everyone / contacts / nobody, as the app's privacy page saves it) lets another user
 * through; "contacts" means the people the user saved. */
const allows = (u, setting, otherId) => u.id === otherId ||
  (u.privacy[setting] !== 'nobody' && (u.privacy[setting] !== 'contacts' || u.contacts.has(otherId)));
const displayName = (u) => u && (u.profile.displayName || [u.profile.firstName, u.profile.lastName].filter(Boolean).join(' '));
function chatState(userId, chatId) {
  const k = `${userId}|${chatId}`;
  if (!chatStates.has(k)) chatStates.set(k, { chatId, peerSeenMsgId: null, peerDeliveredMsgId: null, mySeenMsgId: null,
    myDeliveredMsgId: null, unreadCount: 0, pinnedMsgIds: [], updatedAt: Date.now() });
  return chatStates.get(k);
}

// ---- delivery: every event to a device goes through its log, so an offline device gets it on IDENTIFY ----
const hub = { io: null };
/** Sends a server event to one device in the `message` envelope, logged with the device's next sequence number. */
function push(deviceId, event, data) {
  const d = devices.get(deviceId);
  if (!d) return;
  const deviceEventSeq = ++d.seq;
  d.log.push({ event: E[event], data, deviceEventSeq });
  if (hub.io) hub.io.to('dev:' + deviceId).emit('message', { event: E[event], status: 'success', data, deviceEventSeq });
}
/** Sends an event to every device of a user, except one. */
const pushUser = (userId, event, data, exceptDevice) =>
  userDevices(userId).filter((d) => d !== exceptDevice).forEach((d) => push(d, event, data));
/** Sends an event to every member's devices (not logged per group; each device keeps its own copy). */
const pushGroup = (g, event, data, exceptDevice) => [...g.members.keys()].forEach((u) => pushUser(u, event, data, exceptDevice));

module.exports = {
  hub, push, pushUser, pushGroup,
  log, E, eventOf, uuid7, sha256, directChatId, localPhone, phoneHash, signJwt, verifyJwt, bearer, ACCESS_TTL,
  users, byPhone, devices, otps, refreshTokens, keys, groups, uploads, files, pairings, messages, chatStates,
  newUser, newDevice, userDevices, issueTokens, allows, displayName, chatState,
};
