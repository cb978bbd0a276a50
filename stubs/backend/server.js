// Stand-in for the app maker's server, which can't be had: TotsieApi and UserApi under /bpsub/api/, WebSubApi under
// /websub/api/v1/, written from the app's callers (com.prineno.api, com.prineno.user). Accounts, photos, lottery and
// records live in memory, uploaded files in a temp dir; the catalogue and feed come from the JSON files beside this one.
// Start: node stubs/backend/server.js [port]  (port also from BACKEND_PORT; default 8765; listens on 127.0.0.1 only)
'use strict';
const http = require('http'), fs = require('fs'), path = require('path'), os = require('os'), crypto = require('crypto');
const zlib = require('zlib');

const PORT = Number(process.argv[2] || process.env.BACKEND_PORT || 8765);
const LOTTERY_EVERY = Number(process.env.LOTTERY_EVERY || 0); // every n-th new lottery id wins, the first one included; 0: none
// Emails that hold a web (Stripe) subscription bought outside the app; the web shop itself isn't part of this stand-in.
const WEB_SUBSCRIBERS = (process.env.WEB_SUBSCRIBERS || '').split(',').filter(Boolean);
// The old app's auth tokens of its users who hold an active subscription and have no account here yet.
const LEGACY_SUBSCRIBERS = (process.env.LEGACY_SUBSCRIBERS || '').split(',').filter(Boolean);
const UPLOADS = fs.mkdtempSync(path.join(os.tmpdir(), 'backend-uploads-'));
const NOT_FOUND = 'User not found.', INVALID_SUB = 'User cannot be registered. Invalid subscription';

const users = [];              // {id, name, email, password, token, fbToken, receipt, lottery, stripe, photos}
const lotteries = new Map();   // lottery_id -> won
const records = {mails: [], issues: [], feedback: []};
let nextUserId = 1, nextPhotoId = 1;

const fail = (key, error, extra) => ({success: false, error_key: key, error, ...extra});
const notFound = (activeSubscription) => fail('user_not_found', NOT_FOUND, {active_subscription: !!activeSubscription});
const newToken = () => crypto.randomBytes(16).toString('hex');
const byEmail = (email) => users.find(u => u.email.toLowerCase() === String(email || '').toLowerCase());
const now = () => Math.floor(Date.now() / 1000);
const readJson = (name) => JSON.parse(fs.readFileSync(path.join(__dirname, name), 'utf8'));

function subscriptionType(u) {
  if (u.stripe) return u.stripe.cancelled ? 'stripe_cancelled' : 'stripe_active';
  return u.receipt ? 'google' : null;
}

function userJson(u, base) {
  return {name: u.name, email: u.email, access_token: u.token, active_subscription: !!(u.receipt || u.lottery || u.stripe),
    lottery: u.lottery, lifetime: false, photos: u.photos.map(p => photoJson(u, p, base)), subscription_type: subscriptionType(u)};
}

function photoJson(u, p, base) {
  const url = (name) => `${base}/files/${u.id}/${p.server_image_id}/${name}.jpg`;
  return {...p.fields, server_image_id: p.server_image_id, date_created: p.date_created, thumbnail_url: url('thumbnail'),
    created_url: url('userCreated'), original_url: url(p.hasOriginal ? 'originalCropped' : 'userCreated')};
}

// The app sends overlay_details in camelCase (ApiOverlayDetails) and reads them back in snake_case (OverlayDetails).
const OVERLAY_KEYS = {overlayKey: 'name_key', positionX: 'center_position_x', positionY: 'center_position_y'};
const snakeOverlay = (o) => Object.fromEntries(Object.entries(o).map(([k, v]) =>
  [OVERLAY_KEYS[k] || k.replace(/[A-Z]/g, c => '_' + c.toLowerCase()), v]));

const FLOAT_PARTS = ['canvas_width', 'canvas_height', 'border_width', 'crop_angle', 'crop_rect_x', 'crop_rect_y',
  'crop_rect_width', 'crop_rect_height'];
const TEXT_PARTS = ['local_image_id', 'ios_camera_roll_asset_id', 'platform', 'device_name', 'device_version',
  'app_version', 'filter', 'border_color', 'collage_type'];

function savePhoto(u, f, photo) {
  if (!photo && (!f.userCreated || !f.thumbnail)) return fail('missing_image', 'The image and its thumbnail are required.');
  let overlays;
  try { overlays = JSON.parse(f.overlay_details || '[]').map(snakeOverlay); } catch (e) {
    return fail('invalid_overlay_details', 'overlay_details is not a JSON array.');
  }
  photo = photo || {server_image_id: nextPhotoId++, date_created: new Date().toISOString(), fields: {}};
  const dir = path.join(UPLOADS, String(u.id), String(photo.server_image_id));
  fs.mkdirSync(dir, {recursive: true});
  for (const name of ['originalCropped', 'userCreated', 'thumbnail']) {
    if (f[name] && f[name].data) fs.writeFileSync(path.join(dir, name + '.jpg'), f[name].data);
  }
  photo.hasOriginal = photo.hasOriginal || !!(f.originalCropped && f.originalCropped.data);
  for (const k of TEXT_PARTS) if (f[k] !== undefined) photo.fields[k] = f[k];
  for (const k of FLOAT_PARTS) if (f[k] !== undefined) photo.fields[k] = parseFloat(f[k]) || 0;
  if (f.is_collage !== undefined) photo.fields.is_collage = f.is_collage === 'true' ? 1 : 0;
  if (f.overlay_details !== undefined) photo.fields.overlay_details = overlays;
  if (!u.photos.includes(photo)) u.photos.push(photo);
  return null;
}

// Registration needs something that pays: a store receipt, a won lottery place or a web subscription.
function entitlement(f, email) {
  const receipt = f.purchase_token ? {product_id: f.product_id, purchase_token: f.purchase_token} : null;
  const lottery = f.lottery === 'true' && lotteries.get(f.lottery_id) === true &&
    !users.some(u => u.lotteryId === f.lottery_id);
  const stripe = WEB_SUBSCRIBERS.includes(email) ? {cancelled: false} : null;
  return (receipt || lottery || stripe) ? {receipt, lottery, lotteryId: lottery ? f.lottery_id : null, stripe} : null;
}

function createUser(fields, f) {
  const paid = entitlement(f, fields.email);
  if (!paid) return {success: true, message: INVALID_SUB};
  const u = {id: nextUserId++, token: newToken(), photos: [], ...fields, ...paid};
  users.push(u);
  return u;
}

function recordMessage(kind, f) {
  if (!f.email) return fail('missing_email', 'An email address is required.');
  const dir = path.join(UPLOADS, kind);
  const entry = {email: f.email, text: f.issue || f.feedback, platform: f.platform, purchase_token: f.purchase_token,
    subscription_type: f.subscription_type, lottery: f.lottery === '1', time: new Date().toISOString()};
  if (f.image && f.image.data) {
    fs.mkdirSync(dir, {recursive: true});
    entry.image = path.join(dir, `${records[kind].length + 1}.jpg`);
    fs.writeFileSync(entry.image, f.image.data);
  }
  records[kind].push(entry);
  console.log(`${kind}: ${JSON.stringify(entry)}`);
  return {success: true, message: 'Thank you, your message has been sent.'};
}

function sendMail(to, subject, body) {
  records.mails.push({to, subject, body, time: new Date().toISOString()});
  console.log(`mail to ${to}: ${subject}`);
}

// Catalogue and feed: relative URLs in the data files point at this server; items dated in the future are shown
// only with show_all (the admin accounts).
function absolute(value, base) {
  const abs = (v) => (typeof v === 'string' && v && !/^[a-z]+:/.test(v)) ? `${base}/static/${v}` : v;
  return Object.fromEntries(Object.entries(value).map(([k, v]) =>
    [k, /(^url_|_url$)/.test(k) ? abs(v) : k === 'images' ? v.map(abs) : v]));
}

function catalogue(lists, showAll, base, timeKey) {
  const out = {}, visible = (item) => showAll || item[timeKey] <= now();
  let modified = 0;
  for (const [key, file] of Object.entries(lists)) {
    out[key] = readJson(file).filter(visible).map(item => absolute(item, base));
    for (const item of out[key]) modified = Math.max(modified, item.time_modified);
  }
  return {time_generated: now(), time_modified: modified, version: String(modified), ...out};
}

const api = {
  'GET feed': ({q, base}) => catalogue({feed: 'feed.json'}, q.get('show_all') === 'true', base, 'time'),
  'GET data': ({q, base}) => catalogue({categories: 'categories.json', subcategories: 'subcategories.json',
    overlays: 'overlays.json'}, q.get('show_all') === 'true', base, 'time_created'),
  'GET send_cancel_email_android': ({q}) => {
    if (!q.get('email')) return fail('missing_email', 'An email address is required.');
    sendMail(q.get('email'), 'Cancelling your subscription', 'How to cancel your subscription in Google Play.');
    return {success: true, message: 'We have emailed you the steps to cancel.'};
  },
  'POST send_issue': ({f}) => recordMessage('issues', f),
  'POST send_feedback': ({f}) => recordMessage('feedback', f),

  'POST login': ({f, base}) => {
    const u = byEmail(f.email);
    if (!u) return notFound(false);
    if (!u.password || u.password !== f.password) return fail('invalid_credentials', 'Incorrect email or password.');
    return {user: userJson(u, base)};
  },
  'POST login_facebook': ({f, base}) => {
    const u = f.access_token && users.find(u => u.fbToken === f.access_token);
    if (!u) return notFound(!!f.purchase_token);
    if (f.purchase_token) u.receipt = {product_id: f.product_id, purchase_token: f.purchase_token};
    return {user: userJson(u, base)};
  },
  'POST register': ({f, base}) => {
    if (!f.name || !f.email || !f.password) return fail('missing_fields', 'Name, email and password are required.');
    if (!/^[^@\s]+@[^@\s]+$/.test(f.email)) return fail('invalid_email', 'The email address is not valid.');
    if (byEmail(f.email)) return fail('email_taken', 'This email is already registered.');
    const u = createUser({name: f.name, email: f.email, password: f.password}, f);
    return u.id ? {user: userJson(u, base)} : u;
  },
  'POST register_facebook': ({f, base}) => {
    if (!f.access_token) return fail('facebook_error', 'A Facebook access token is required.');
    if (users.some(u => u.fbToken === f.access_token)) return fail('user_exists', 'This Facebook account is already registered.');
    // The Facebook profile isn't reachable: the account is named after its token.
    const id = crypto.createHash('sha1').update(f.access_token).digest('hex').slice(0, 10);
    const u = createUser({name: 'Facebook user', email: `fb-${id}@facebook.invalid`, fbToken: f.access_token}, f);
    return u.id ? {user: userJson(u, base)} : u;
  },
  'POST update_user': ({u, f, base}) => {
    if (!f.purchase_token) return fail('invalid_receipt', 'A purchase token is required.');
    u.receipt = {product_id: f.product_id, purchase_token: f.purchase_token};
    return {user: userJson(u, base)};
  },
  'POST find_user_android': ({f, req, base}) => {
    if (f.lottery === 'true') {
      if (!f.lottery_id) return fail('missing_lottery_id', 'A lottery id is required.');
      if (!lotteries.has(f.lottery_id)) lotteries.set(f.lottery_id, lotteries.size % LOTTERY_EVERY === 0);
      const won = lotteries.get(f.lottery_id);
      return {active_subscription: won, lottery: won};
    }
    if (f.purchase_token) {
      const u = users.find(u => u.receipt && u.receipt.purchase_token === f.purchase_token);
      return u ? {user: userJson(u, base)} : notFound(true);
    }
    // Pre-subscription lookup: the old app's token comes in the PreSubAuth-Token header.
    const token = req.headers['presubauth-token'];
    const u = token && users.find(u => u.token === token);
    if (u) return {user: userJson(u, base)};
    return LEGACY_SUBSCRIBERS.includes(token) ? {...notFound(true), old_bp_app: true} : notFound(false);
  },
  'POST me': ({u, base}) => ({user: userJson(u, base)}),
  'POST send_email_reset_password': ({f, base}) => {
    const u = byEmail(f.email);
    if (!u) return notFound(false);
    u.resetToken = newToken();
    sendMail(u.email, 'Reset your password', `${base}/reset_password?token=${u.resetToken}`);
    return {success: true};
  },
  'POST update_user_email': ({u, f}) => {
    if (!/^[^@\s]+@[^@\s]+$/.test(f.email || '')) return fail('invalid_email', 'The email address is not valid.');
    if (byEmail(f.email) && byEmail(f.email) !== u) return fail('email_taken', 'This email is already registered.');
    u.email = f.email;
    u.token = newToken();
    return {user: {email: u.email, access_token: u.token}};
  },
  'POST update_user_password': ({u, f}) => {
    if (!f.new_password || f.new_password.length < 6) return fail('invalid_password', 'The password needs 6 or more characters.');
    u.password = f.new_password;
    return {success: true, msg: 'Password changed successfully.'};
  },
  'POST image_created': ({u, f, base}) => savePhoto(u, f, null) || {photos: u.photos.map(p => photoJson(u, p, base))},
  'POST image_updated': ({u, f, base}) => {
    const photo = u.photos.find(p => String(p.server_image_id) === f.server_image_id);
    if (!photo) return fail('image_not_found', 'Image not found.');
    return savePhoto(u, f, photo) || {photos: u.photos.map(p => photoJson(u, p, base))};
  },
  'POST image_deleted': ({u, f, base}) => {
    const photo = u.photos.find(p => String(p.server_image_id) === f.image_id);
    if (!photo) return fail('image_not_found', 'Image not found.');
    u.photos.splice(u.photos.indexOf(photo), 1);
    fs.rmSync(path.join(UPLOADS, String(u.id), String(photo.server_image_id)), {recursive: true, force: true});
    return {photos: u.photos.map(p => photoJson(u, p, base))};
  },
  // WebSubApi.update: cancel or resume the web subscription at the end of its period.
  'POST subscription': ({u, json}) => {
    if (!u.stripe) return fail('no_web_subscription', 'There is no web subscription for this account.');
    u.stripe.cancelled = !!json.cancel_at_period_end;
    return {cancelled: u.stripe.cancelled, email: u.email};
  },
};
// Endpoints answered without a logged-in user (Auth-Token header).
const OPEN = new Set(['GET feed', 'GET data', 'GET send_cancel_email_android', 'POST send_issue', 'POST send_feedback',
  'POST login', 'POST login_facebook', 'POST register', 'POST register_facebook', 'POST find_user_android',
  'POST send_email_reset_password']);

function multipart(buf, type) {
  const boundary = Buffer.from('--' + /boundary="?([^";]+)"?/.exec(type)[1]), parts = {};
  for (let pos = buf.indexOf(boundary), next; pos >= 0; pos = next) {
    next = buf.indexOf(boundary, pos + boundary.length);
    if (next < 0) break;
    const headEnd = buf.indexOf('\r\n\r\n', pos);
    const head = buf.slice(pos + boundary.length, headEnd).toString();
    const name = /name="([^"]*)"/.exec(head)[1], file = /filename="([^"]*)"/.exec(head);
    const data = buf.slice(headEnd + 4, next - 2);
    parts[name] = file ? {filename: file[1], data} : data.toString();
  }
  return parts;
}

// A solid-colour PNG (colour from the file name) for the catalogue's thumbnails and images.
function png(name) {
  const [r, g, b] = crypto.createHash('md5').update(name).digest();
  const crc = (buf) => {
    let c = ~0;
    for (const byte of buf) { c ^= byte; for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1; }
    return (~c) >>> 0;
  };
  const chunk = (type, data) => {
    const out = Buffer.alloc(12 + data.length), td = Buffer.concat([Buffer.from(type), data]);
    out.writeUInt32BE(data.length, 0); td.copy(out, 4); out.writeUInt32BE(crc(td), 8 + data.length);
    return out;
  };
  const size = 64, row = Buffer.alloc(1 + size * 3);
  for (let x = 0; x < size; x++) row.set([r, g, b], 1 + x * 3);
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(size, 0); ihdr.writeUInt32BE(size, 4); ihdr.set([8, 2, 0, 0, 0], 8);
  return Buffer.concat([Buffer.from('89504e470d0a1a0a', 'hex'), chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(size).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}

function serveFile(res, pathname) {
  const [, kind, rest] = /^\/(static|files)\/(.+)$/.exec(pathname) || [];
  const root = kind === 'static' ? __dirname : UPLOADS, file = rest && path.join(root, path.normalize('/' + rest));
  if (file && /\.(svg|jpg)$/.test(file) && fs.existsSync(file)) {
    res.writeHead(200, {'Content-Type': file.endsWith('.svg') ? 'image/svg+xml' : 'image/jpeg'});
    return res.end(fs.readFileSync(file));
  }
  if (kind === 'static' && rest.endsWith('.png')) return res.writeHead(200, {'Content-Type': 'image/png'}).end(png(rest));
  res.writeHead(404).end();
}

const server = http.createServer((req, res) => {
  const chunks = [];
  req.on('data', c => chunks.push(c));
  req.on('end', () => {
    const url = new URL(req.url, 'http://localhost'), body = Buffer.concat(chunks);
    const type = req.headers['content-type'] || '', base = `http://${req.headers.host}`;
    const m = /^\/(?:bpsub\/api|websub\/api\/v1)\/([a-z_]+)$/.exec(url.pathname);
    if (req.method === 'GET' && url.pathname === '/stub/records') return send(res, records);
    if (!m) return serveFile(res, url.pathname);
    const route = `${req.method} ${m[1]}`, handler = api[route];
    if (!handler) return res.writeHead(404).end();
    const f = type.startsWith('multipart/') ? multipart(body, type)
      : type.startsWith('application/x-www-form-urlencoded') ? Object.fromEntries(new URLSearchParams(body.toString())) : {};
    let json = {};
    try { if (type.startsWith('application/json')) json = JSON.parse(body.toString()); } catch (e) { return res.writeHead(400).end(); }
    const u = users.find(u => u.token === req.headers['auth-token']);
    if (!u && !OPEN.has(route)) return send(res, fail('invalid_token', 'Please log in again.'));
    send(res, handler({req, q: url.searchParams, f, json, u, base}));
  });
});

// API errors go out with status 200 and success:false: the app reads them from the body (ApiErrorConverterFactory).
function send(res, value) {
  res.writeHead(200, {'Content-Type': 'application/json'}).end(JSON.stringify(value));
}

process.on('exit', () => fs.rmSync(UPLOADS, {recursive: true, force: true}));
for (const signal of ['SIGINT', 'SIGTERM']) process.on(signal, () => process.exit());
server.listen(PORT, '127.0.0.1', () => console.log(`backend listening on http://127.0.0.1:${PORT}/bpsub/api/`));
