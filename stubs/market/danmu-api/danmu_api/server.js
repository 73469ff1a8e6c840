// Stand-in for the market's danmu-api plug-in (a dandanplay-protocol danmaku service), served as
// danmu-api.zip by stubs/java/stubs/MarketStub.java. It answers the two calls of api/DanmakuApi from
// the danmaku files placed in its data folder, danmu_api/data/<title>/<episode>.xml (Bilibili-style
// <d p="time,mode,size,color,...">text</d>):
//   GET /api/v2/search/episodes?anime=<title>[&episode=<n>] → {animes:[{animeTitle, episodes:[{episodeId, episodeTitle}]}]}
//   GET /api/v2/comment/<episodeId> → {count, comments:[{p: "time,mode,color,uid", m}]}
// It listens on 127.0.0.1, port PORT (default 9321).
const fs = require('fs');
const path = require('path');
const http = require('http');

const data = path.join(__dirname, 'data');
const port = Number(process.env.PORT) || 9321;

const list = (dir) => (fs.existsSync(dir) ? fs.readdirSync(dir).sort() : []);

// Every episode file, numbered in a stable order: its episodeId is its place + 1.
function episodes() {
  const out = [];
  for (const title of list(data)) {
    if (!fs.statSync(path.join(data, title)).isDirectory()) continue;
    for (const file of list(path.join(data, title))) {
      if (file.endsWith('.xml')) out.push({ title, name: file.slice(0, -4), file: path.join(data, title, file) });
    }
  }
  return out.map((e, i) => ({ ...e, id: i + 1 }));
}

function search(anime, episode) {
  const word = anime.toLowerCase();
  const animes = [];
  for (const e of episodes()) {
    const t = e.title.toLowerCase();
    if (!word || !(t.includes(word) || word.includes(t))) continue;
    const number = (e.name.match(/\d+/) || [])[0];
    if (episode && Number(number) !== Number(episode)) continue;
    let a = animes.find((x) => x.animeTitle === e.title);
    if (!a) animes.push((a = { animeId: animes.length + 1, animeTitle: e.title, episodes: [] }));
    a.episodes.push({ episodeId: e.id, episodeTitle: e.name });
  }
  return { success: true, hasMore: false, animes };
}

const unescape = (s) => s.replace(/&lt;/g, '<').replace(/&gt;/g, '>').replace(/&quot;/g, '"').replace(/&amp;/g, '&');

function comments(id) {
  const e = episodes().find((x) => x.id === Number(id));
  if (!e) return null;
  const xml = fs.readFileSync(e.file, 'utf8');
  const out = [];
  for (const m of xml.matchAll(/<d p="([^"]*)">([^<]*)<\/d>/g)) {
    const p = m[1].split(',');
    out.push({ cid: out.length + 1, p: [p[0], p[1], p[3], p[6] || '0'].join(','), m: unescape(m[2]) });
  }
  return { count: out.length, comments: out };
}

http.createServer((req, res) => {
  const url = new URL(req.url, 'http://127.0.0.1');
  const q = url.searchParams;
  let body = null;
  if (url.pathname === '/api/v2/search/episodes') body = search(q.get('anime') || '', q.get('episode') || '');
  const m = url.pathname.match(/^\/api\/v2\/comment\/(\d+)$/);
  if (m) body = comments(m[1]);
  res.writeHead(body ? 200 : 404, { 'Content-Type': 'application/json; charset=utf-8' });
  res.end(JSON.stringify(body || { success: false }));
}).listen(port, '127.0.0.1', () => console.log('danmu-api listening on ' + port));
