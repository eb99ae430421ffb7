// Stand-in backend for the messenger app: the gRPC services (group.v1.GroupService,
// user_account.external.UserAccountExternalService, blocked.v1.BlockedUserService and
// UserReportService, notification.v1.UserDeviceService) over the same in-memory state as REST.
// Callers are known by `authorization: Bearer <jwt>`; without it, by `x-user-id` of a known user.
'use strict';
const path = require('node:path');
const grpc = require('@grpc/grpc-js');
const loader = require('@grpc/proto-loader');
const S = require('./store');
const G = require('./groups');

const pkg = grpc.loadPackageDefinition(loader.loadSync(
  ['group.proto', 'blocked.proto', 'user_account.proto', 'notification.proto'].map((f) => path.join(__dirname, 'proto', f)),
  { keepCase: true, enums: String, defaults: true, longs: Number }));

const fail = (code, details) => Object.assign(new Error(details), { code, details });
function who(call) {
  const c = S.verifyJwt(S.bearer(String(call.metadata.get('authorization')[0] || '')));
  if (c && !c.anon && S.users.has(c.sub)) return c.sub;
  const id = String(call.metadata.get('x-user-id')[0] || '');
  if (!c && S.users.has(id)) return id;
  throw fail(grpc.status.UNAUTHENTICATED, 'missing or invalid credentials');
}
const codes = { NOT_FOUND: grpc.status.NOT_FOUND, PERMISSION_DENIED: grpc.status.PERMISSION_DENIED, INVALID_ARGUMENT: grpc.status.INVALID_ARGUMENT };
/** Wraps `fn(userId, request)` as a unary handler that maps rule errors to gRPC status codes. */
const unary = (fn) => (call, cb) => {
  try { cb(null, fn(who(call), call.request) || {}); } catch (e) {
    if (e instanceof G.GroupError) return cb(fail(codes[e.code] || grpc.status.FAILED_PRECONDITION, e.message));
    if (e.code !== undefined && e.details) return cb(e);
    S.log('grpc error', e); cb(fail(grpc.status.INTERNAL, 'internal error'));
  }
};
const groupMsg = (g) => ({ id: g.id, ownerId: g.ownerId, createdBy: g.createdBy, membersCount: g.members.size,
  adminsCount: [...g.members.values()].filter((m) => m.role !== 'MEMBER').length, maxMembers: g.maxMembers,
  createdAt: g.createdAt, updatedAt: g.updatedAt, groupSettings: { ...g.settings, groupId: g.id } });
const user = (id) => { const u = S.users.get(id); if (!u) throw fail(grpc.status.NOT_FOUND, 'user not found'); return u; };
const profile = (u) => ({ displayName: S.displayName(u), username: u.profile.username, bio: u.profile.bio, birthDate: u.profile.birthDate || '' });

const services = [
  [pkg.group.v1.GroupService, {
    Ping: unary(() => ({ ok: true })),
    CreateGroup: unary((me, r) => ({ group: groupMsg(G.create(me, { memberIds: r.memberIds, settings: r.groupSettings ? {
      editGroupSettings: r.groupSettings.editGroupSettings, sendNewMessages: r.groupSettings.sendNewMessages,
      addOtherMembers: r.groupSettings.addOtherMembers, inviteViaLink: r.groupSettings.inviteViaLink,
      ...(r.groupSettings.joinPolicy !== 'GROUP_JOIN_POLICY_UNSPECIFIED' && { joinPolicy: r.groupSettings.joinPolicy }) } : {} })) })),
    UpdateGroupSettings: unary((me, r) => {
      const g = G.get(r.groupId, me);
      G.updateSettings(g, me, { editGroupSettings: r.editGroupSettings, sendNewMessages: r.sendNewMessages, addOtherMembers: r.addOtherMembers,
        inviteViaLink: r.inviteViaLink, ...(r.joinPolicy !== 'GROUP_JOIN_POLICY_UNSPECIFIED' && { joinPolicy: r.joinPolicy }) });
      return { settings: { ...g.settings, groupId: g.id } };
    }),
    AddMember: unary((me, r) => { const x = G.addMembers(G.get(r.groupId, me), me, r.userIds); return { addedUserIds: x.added, skippedUserIds: x.skipped }; }),
    RemoveMember: unary((me, r) => { G.removeMember(G.get(r.groupId, me), me, r.userId); }),
    ListMembers: unary((me, r) => { const m = G.members(G.get(r.groupId, me)); return { members: m, totalCount: m.length }; }),
    ExitGroup: unary((me, r) => { G.leave(G.get(r.groupId, me), me); }),
    TransferOwnership: unary((me, r) => { G.transfer(G.get(r.groupId, me), me, r.newOwnerId); }),
    ChangeMemberRole: unary((me, r) => { G.setRole(G.get(r.groupId, me), me, r.userId, r.newRole); }),
    DeleteGroup: unary((me, r) => { G.remove(G.get(r.groupId, me), me); }),
  }],
  [pkg.user_account.external.UserAccountExternalService, {
    GetDisplayName: unary((me, r) => ({ displayName: S.displayName(user(r.targetUserId)) })),
    GetUserProfile: unary((me) => profile(user(me))),
    GetUserProfileById: unary((me, r) => profile(user(r.targetUserId))),
    GetPrivacySettings: unary((me) => user(me).privacy),
    UpdatePrivacySettings: unary((me, r) => {
      const p = user(me).privacy;
      for (const k of Object.keys(p)) if (r[k] !== undefined && r[k] !== '') p[k] = r[k];
    }),
    GetNotificationSettings: unary((me) => ({ pushNotificationsEnabled: user(me).notifications.pushNotificationsEnabled })),
    UpdateNotificationSettings: unary((me, r) => { user(me).notifications.pushNotificationsEnabled = r.pushNotificationsEnabled; }),
    UpdateBio: unary((me, r) => { user(me).profile.bio = String(r.bio).slice(0, 140); }),
    UpdateDisplayName: unary((me, r) => {
      if (!r.displayName.trim()) throw fail(grpc.status.INVALID_ARGUMENT, 'display name is required');
      user(me).profile.displayName = r.displayName.trim();
      // As REST's profile puts do: the user's watchers (people who saved this user) learn the new name.
      for (const o of S.users.values()) if (o.contacts.has(me)) S.pushUser(o.id, 'USER_PROFILE_UPDATED', { userId: me, displayName: S.displayName(user(me)) });
    }),
  }],
  [pkg.blocked.v1.BlockedUserService, {
    BlockUser: unary((me, r) => {
      user(r.blockedId);
      if (r.blockedId === me) throw fail(grpc.status.INVALID_ARGUMENT, 'cannot block yourself');
      user(me).blocked.add(r.blockedId);
      S.pushUser(me, 'USER_BLOCKED', { blockedId: r.blockedId, userId: me });
    }),
    UnblockUser: unary((me, r) => {
      if (!user(me).blocked.delete(r.blockedId)) throw fail(grpc.status.NOT_FOUND, 'user is not blocked');
      S.pushUser(me, 'USER_UNBLOCKED', { blockedId: r.blockedId, userId: me });
    }),
    ListBlockedUsers: unary((me) => ({ blockedUserIds: [...user(me).blocked] })),
  }],
  [pkg.blocked.v1.UserReportService, {
    ReportUser: unary((me, r) => {
      const u = user(r.reportedUserId);
      (u.reports = u.reports || []).push({ by: me, at: new Date().toISOString() });
      S.log(`user ${me} reported ${u.id}`);
    }),
  }],
  [pkg.notification.v1.UserDeviceService, {
    SavePushToken: unary((me, r) => {
      if (!r.pushToken) throw fail(grpc.status.INVALID_ARGUMENT, 'pushToken is required');
      const u = user(me);
      u.pushTokens = [...u.pushTokens.filter((t) => t.pushToken !== r.pushToken), { pushToken: r.pushToken, platform: r.platform }];
    }),
  }],
];

module.exports = function startGrpc(port) {
  const server = new grpc.Server();
  for (const [svc, impl] of services) server.addService(svc.service, impl);
  return new Promise((resolve, reject) => server.bindAsync(`127.0.0.1:${port}`, grpc.ServerCredentials.createInsecure(),
    (err, bound) => (err ? reject(err) : resolve({ server, port: bound }))));
};
