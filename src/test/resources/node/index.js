// A cat-source service entry for the tests (CatVodSpiderios style): health, config, and one spider under /spider/.
const port = Number(process.env.PORT);
const routes = {
  '/health': { status: 'ok' },
  '/config': { video: { sites: [{ key: 'cat', name: '猫', api: '/spider/demo/3' }] } },
  '/spider/demo/3/init': {},
  '/spider/demo/3/home': { class: [{ type_id: '1', type_name: '猫片' }] },
};
require('http').createServer((req, res) => {
  req.resume();
  req.on('end', () => {
    res.setHeader('Content-Type', 'application/json');
    res.end(JSON.stringify(routes[req.url] || {}));
  });
}).listen(port, '127.0.0.1', () => console.log('Server listening at ' + port));
// The host only takes entries of 1 KiB or more: ................................................................
// ..............................................................................................................
// ..............................................................................................................
// ..............................................................................................................
// ..............................................................................................................
