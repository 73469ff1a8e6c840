// A small Node service for the tests: answers "pong" on PORT and logs that it listens.
const port = Number(process.env.PORT);
require('http').createServer((q, s) => s.end('pong')).listen(port, '127.0.0.1', () => console.log('listening on ' + port));
