// Stand-in backend for the messenger app: group rules shared by the REST routes and gRPC GroupService
// (roles OWNER/ADMIN/MEMBER, settings, roster epoch for the sender-key fence) and the
// GROUP_STATE_CHANGED notices sent to members after each change.
'use strict';
const crypto = require('node:crypto');
const S = require('./store');

class GroupError extends Error {
  constructor(code, message) { super(message); this.code = code; }
}
const now = () => new Date().toISOString();

function get(groupId, userId) {
  const g = S.groups.get(groupId);
  if (!g) throw new GroupError('NOT_FOUND', 'group not found');
  if (userId && !g.members.has(userId)) throw new GroupError('PERMISSION_DENIED', 'not a member of this group');
  return g;
}
const roleOf = (g, userId) => (g.members.get(userId) || {}).role;
function requireAdmin(g, userId) {
  if (!['OWNER', 'ADMIN'].includes(roleOf(g, userId))) throw new GroupError('PERMISSION_DENIED', 'admins only');
}
function changed(g, actorId, action, extra = {}, alsoTo = []) {
  g.updatedAt = now();
  const data = { action, groupId: g.id, actorId, epoch: g.epoch, at: g.updatedAt, ...extra };
  S.pushGroup(g, 'GROUP_STATE_CHANGED', data);
  alsoTo.filter((u) => !g.members.has(u)).forEach((u) => S.pushUser(u, 'GROUP_STATE_CHANGED', data));
}

function create(ownerId, { name = '', description = null, avatarUrl = null, memberIds = [], settings = {} }) {
  const id = 'grp_' + crypto.randomBytes(8).toString('hex');
  const t = now();
  const g = {
    id, name, description, avatarUrl, ownerId, createdBy: ownerId, createdAt: t, updatedAt: t, maxMembers: 1000,
    settings: { editGroupSettings: false, sendNewMessages: true, addOtherMembers: false, inviteViaLink: false,
      joinPolicy: 'GROUP_JOIN_POLICY_INVITE_ONLY', ...settings, updatedAt: t },
    members: new Map([[ownerId, { role: 'OWNER', joinedAt: t }]]), epoch: 1, messages: [], keys: [],
  };
  for (const u of memberIds) {
    if (S.users.has(u) && u !== ownerId && S.allows(S.users.get(u), 'groupsVisibility', ownerId)) g.members.set(u, { role: 'MEMBER', joinedAt: t });
  }
  S.groups.set(id, g);
  changed(g, ownerId, 'group.created', { groupName: name, members: [...g.members.keys()] });
  return g;
}
function addMembers(g, actorId, userIds) {
  if (!g.settings.addOtherMembers) requireAdmin(g, actorId);
  const added = [], skipped = [];
  for (const u of userIds) {
    if (!S.users.has(u) || g.members.has(u) || g.members.size >= g.maxMembers || !S.allows(S.users.get(u), 'groupsVisibility', actorId)) {
      skipped.push(u); continue;
    }
    g.members.set(u, { role: 'MEMBER', joinedAt: now() }); added.push(u);
  }
  if (added.length) { g.epoch++; changed(g, actorId, 'group.member_added', { userIds: added }); }
  return { added, skipped };
}
function removeMember(g, actorId, userId) {
  requireAdmin(g, actorId);
  if (!g.members.has(userId)) throw new GroupError('NOT_FOUND', 'not a member');
  if (roleOf(g, userId) === 'OWNER') throw new GroupError('PERMISSION_DENIED', 'the owner cannot be removed');
  g.members.delete(userId); g.epoch++;
  changed(g, actorId, 'group.member_removed', { userId }, [userId]);
}
function leave(g, userId) {
  if (roleOf(g, userId) === 'OWNER' && g.members.size > 1) {
    // the longest-standing admin (else member) becomes owner
    const next = [...g.members.entries()].filter(([u]) => u !== userId)
      .sort(([, a], [, b]) => (a.role === 'ADMIN' ? 0 : 1) - (b.role === 'ADMIN' ? 0 : 1))[0][0];
    transfer(g, userId, next);
  }
  g.members.delete(userId); g.epoch++;
  if (g.members.size === 0) { S.groups.delete(g.id); return; }
  changed(g, userId, 'group.member_left', { userId }, [userId]);
}
function setRole(g, actorId, userId, role) {
  if (!['ADMIN', 'MEMBER'].includes(role)) throw new GroupError('INVALID_ARGUMENT', 'role must be ADMIN or MEMBER');
  if (roleOf(g, actorId) !== 'OWNER') throw new GroupError('PERMISSION_DENIED', 'owner only');
  if (!g.members.has(userId) || userId === actorId) throw new GroupError('INVALID_ARGUMENT', 'bad target');
  g.members.get(userId).role = role;
  changed(g, actorId, 'group.member_role_changed', { userId, role });
}
function transfer(g, actorId, newOwnerId) {
  if (roleOf(g, actorId) !== 'OWNER') throw new GroupError('PERMISSION_DENIED', 'owner only');
  if (!g.members.has(newOwnerId)) throw new GroupError('INVALID_ARGUMENT', 'new owner must be a member');
  g.members.get(actorId).role = 'ADMIN'; g.members.get(newOwnerId).role = 'OWNER'; g.ownerId = newOwnerId;
  changed(g, actorId, 'group.ownership_transferred', { newOwnerId });
}
function update(g, actorId, fields) {
  if (!g.settings.editGroupSettings) requireAdmin(g, actorId);
  const map = { groupName: ['name', 'group.name_changed'], description: ['description', 'group.description_changed'],
    avatarUrl: ['avatarUrl', 'group.avatar_changed'] };
  for (const [k, [prop, action]] of Object.entries(map)) {
    if (fields[k] != null && fields[k] !== g[prop]) { g[prop] = fields[k]; changed(g, actorId, action, { [k]: fields[k] }); }
  }
}
function updateSettings(g, actorId, s) {
  requireAdmin(g, actorId);
  for (const k of ['editGroupSettings', 'sendNewMessages', 'addOtherMembers', 'inviteViaLink', 'joinPolicy']) {
    if (s[k] !== undefined) g.settings[k] = s[k];
  }
  g.settings.updatedAt = now();
  changed(g, actorId, 'group.settings_updated', { settings: g.settings });
}
function remove(g, actorId) {
  if (roleOf(g, actorId) !== 'OWNER') throw new GroupError('PERMISSION_DENIED', 'owner only');
  S.pushGroup(g, 'GROUP_DELETED', { groupId: g.id, actorId });
  S.groups.delete(g.id);
}
const members = (g) => [...g.members.entries()].map(([userId, m]) => ({
  userId, role: m.role, joinedAt: m.joinedAt, displayName: S.displayName(S.users.get(userId)) || '',
  username: (S.users.get(userId) || { profile: {} }).profile.username || '',
}));

module.exports = { GroupError, get, create, addMembers, removeMember, leave, setRole, transfer, update, updateSettings, remove, members };
