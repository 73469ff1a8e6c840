// Stand-in for the market's drpy-node plug-in (a local source service), served as drpy-node.zip by
// stubs/java/stubs/MarketStub.java. It makes a site of each folder in its data folder,
// data/<site>/<category>/<title> (a media file, or a folder of episode files), and answers what the
// app asks of it:
//   GET  /health → {status: "ok"} (api/CatServiceSpider waits on it)
//   GET  /config → a config of its sites, {sites:[{key, name, type: 3, api: "http://127.0.0.1:<port>/spider/<site>"}]}
//   POST /spider/<site>/{init|home|category|detail|search|play} (api/CatServiceSpider's calls)
//   GET  /file/<site>/<path> → the media file that play names
// It listens on 127.0.0.1, port PORT (default 5757).
const fs = require('fs');
const path = require('path');
const http = require('http');

const data = path.join(__dirname, 'data');
const port = Number(process.env.PORT) || 5757;
const base = 'http://127.0.0.1:' + port;
const LIMIT = 20;

const dirs = (dir) => (fs.existsSync(dir) ? fs.readdirSync(dir).sort().filter((f) => fs.statSync(path.join(dir, f)).isDirectory()) : []);
const stem = (f) => f.replace(/\.[^.]*$/, '');

// The titles of a site as {vod_id: "<category>/<entry>", vod_name}, in one category or in all.
function titles(site, category) {
  const out = [];
  for (const c of category ? [category] : dirs(path.join(data, site))) {
    const dir = path.join(data, site, c);
    if (!fs.existsSync(dir)) continue;
    for (const entry of fs.readdirSync(dir).sort()) out.push({ vod_id: c + '/' + entry, vod_name: stem(entry), vod_remarks: c });
  }
  return out;
}

function detail(site, id) {
  const file = path.join(data, site, id);
  if (!fs.existsSync(file)) return { list: [] };
  const eps = fs.statSync(file).isDirectory() ? fs.readdirSync(file).sort().map((f) => stem(f) + '$' + id + '/' + f) : [stem(id) + '$' + id];
  return { list: [{ vod_id: id, vod_name: stem(path.basename(id)), type_name: id.split('/')[0], vod_play_from: '本地', vod_play_url: eps.join('#') }] };
}

function spider(site, call, body) {
  if (!dirs(data).includes(site)) return null;
  switch (call) {
    case 'init':
      return {};
    case 'home':
      return { class: dirs(path.join(data, site)).map((c) => ({ type_id: c, type_name: c })) };
    case 'category': {
      const all = titles(site, String(body.tid));
      const page = Math.max(1, Number(body.pg) || 1);
      return { page, pagecount: Math.max(1, Math.ceil(all.length / LIMIT)), limit: LIMIT, total: all.length, list: all.slice((page - 1) * LIMIT, page * LIMIT) };
    }
    case 'detail':
      return detail(site, String((body.id || [])[0] || ''));
    case 'search':
      return { list: titles(site).filter((v) => v.vod_name.toLowerCase().includes(String(body.wd || '').toLowerCase())) };
    case 'play':
      return { parse: 0, url: base + '/file/' + encodeURIComponent(site) + '/' + String(body.id).split('/').map(encodeURIComponent).join('/') };
  }
  return null;
}

function send(res, status, body) {
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8' });
  res.end(JSON.stringify(body));
}

http.createServer((req, res) => {
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    const parts = new URL(req.url, base).pathname.split('/').slice(1).map(decodeURIComponent);
    if (parts[0] === 'health') return send(res, 200, { status: 'ok' });
    if (parts[0] === 'config') {
      return send(res, 200, { sites: dirs(data).map((s) => ({ key: s, name: s, type: 3, api: base + '/spider/' + encodeURIComponent(s) })) });
    }
    if (parts[0] === 'file') {
      const file = path.join(data, ...parts.slice(1));
      if (fs.existsSync(file) && fs.statSync(file).isFile()) {
        res.writeHead(200, { 'Content-Length': fs.statSync(file).size });
        return fs.createReadStream(file).pipe(res);
      }
    }
    let body = {};
    try {
      body = JSON.parse(Buffer.concat(chunks).toString() || '{}');
    } catch (e) {}
    const out = parts[0] === 'spider' ? spider(parts[1], parts[2], body) : null;
    send(res, out ? 200 : 404, out || {});
  });
}).listen(port, '127.0.0.1', () => console.log('drpy-node listening on ' + port));
