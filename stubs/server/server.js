// Stand-in backend for the messenger app, run locally: REST under /api/ and Socket.IO under /ws on
// one HTTP port, gRPC (plaintext h2c) on another, both on 127.0.0.1 only. All state is in memory.
// Ports: STUB_HTTP_PORT (default 8080) and STUB_GRPC_PORT (default 9090); 0 picks a free port.
'use strict';
const http = require('node:http');
const express = require('express');
const S = require('./store');
const rest = require('./rest');
const attachSocket = require('./socket');
const startGrpc = require('./grpc');

async function start({ httpPort = 8080, grpcPort = 9090 } = {}) {
  const app = express();
  app.set('trust proxy', false);
  app.use('/api', rest());
  app.use('/blob', rest.blobs());
  app.use((req, res) => res.status(404).json({ title: 'not found', detail: req.path, errorCode: '404', message: 'not found' }));
  const server = http.createServer(app);
  attachSocket(server);
  await new Promise((resolve, reject) => server.once('error', reject).listen(httpPort, '127.0.0.1', resolve));
  const g = await startGrpc(grpcPort);
  const ports = { http: server.address().port, grpc: g.port };
  S.log(`stub server listening: http://127.0.0.1:${ports.http}/api/ socket.io path /ws, grpc 127.0.0.1:${ports.grpc}`);
  return { ports, close: () => { g.server.forceShutdown(); S.hub.io.close(); server.close(); } };
}

if (require.main === module) {
  start({ httpPort: Number(process.env.STUB_HTTP_PORT ?? 8080), grpcPort: Number(process.env.STUB_GRPC_PORT ?? 9090) })
    .catch((e) => { console.error(e); process.exit(1); });
}
module.exports = { start };
