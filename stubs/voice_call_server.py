#!/usr/bin/env python3
"""Stand-in for the cloud platform's voice-notification API, which can't be had here.

Usage: python3 stubs/voice_call_server.py PORT APP_KEY APP_SECRET
Listens on 127.0.0.1 and serves POST /rest/httpsessions/callnotify/v2.0: it checks the WSSE
headers against APP_KEY and APP_SECRET and the call's numbers and play list, then accepts the
call with a new sessionId. It places no phone call; it prints the call it accepted.
"""
import base64
import hashlib
import hmac
import json
import re
import sys
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PATH = "/rest/httpsessions/callnotify/v2.0"
AUTHORIZATION = 'WSSE realm="SDP",profile="UsernameToken",type="Appkey"'


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def refuse(self, status, code, why):
        self.answer(status, {"resultcode": code, "resultdesc": why})

    def do_POST(self):
        if self.path != PATH:
            return self.refuse(404, "1010404", "no such resource: " + self.path)
        if self.headers.get("Authorization") != AUTHORIZATION:
            return self.refuse(401, "1010001", "Authorization header is missing or not WSSE")
        wsse = dict(re.findall(r'(\w+)="([^"]*)"', self.headers.get("X-WSSE", "")))
        if wsse.get("Username") != APP_KEY:
            return self.refuse(401, "1010002", "unknown app key")
        mac = hmac.new(APP_SECRET.encode(), (wsse.get("Nonce", "") + wsse.get("Created", "")).encode(), hashlib.sha256)
        if not hmac.compare_digest(base64.b64encode(mac.digest()).decode(), wsse.get("PasswordDigest", "")):
            return self.refuse(401, "1010003", "PasswordDigest does not match")
        try:
            call = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))))
        except ValueError:
            return self.refuse(400, "1020000", "body is not JSON")
        for field in ("displayNbr", "calleeNbr"):
            if not str(call.get(field) or "").strip():
                return self.refuse(400, "1020001", field + " is blank")
        if not call.get("playInfoList"):
            return self.refuse(400, "1020002", "playInfoList is empty")
        session_id = uuid.uuid4().hex
        print("accepted call %s to %s, play %s" % (session_id, call["calleeNbr"], json.dumps(call["playInfoList"])), flush=True)
        self.answer(200, {"resultcode": "0", "resultdesc": "Success", "sessionId": session_id})


if __name__ == "__main__":
    PORT, APP_KEY, APP_SECRET = int(sys.argv[1]), sys.argv[2], sys.argv[3]
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
