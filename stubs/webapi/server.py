#!/usr/bin/env python3
"""Stand-in for the app's web API, which is the maker's server and can't be had here.

Answers the two calls of app/api/ApiService from the records in data.json beside it:
  GET /api/AppDetails/GetByPackageName?packageName=P  -> {data: ad settings of P, success, message}
  GET /api/Apps/GetAll?locale=L                        -> {data: [apps of L], success, message}
An unknown package or locale gets success false and no data.
Start: python3 stubs/webapi/server.py [port]   (the app's api_base_url setting points at 8089)
"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json')


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        with open(DATA) as f:
            records = json.load(f)
        url = urlparse(self.path)
        query = parse_qs(url.query)
        if url.path == '/api/AppDetails/GetByPackageName':
            found = records['appDetails'].get(query.get('packageName', [''])[0])
        elif url.path == '/api/Apps/GetAll':
            found = records['apps'].get(query.get('locale', [''])[0])
        else:
            self.send_error(404)
            return
        answer = {'data': found, 'success': found is not None,
                  'message': 'ok' if found is not None else 'not found'}
        body = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    print('web API stand-in on port', port, flush=True)
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
