#!/usr/bin/env python3
"""Stand-in for the app's web service, which can't be had here. It computes each reply from
service-data.json beside it and the request, as the app's contract asks: a JSON array of objects,
or the text "No Record Found" when nothing matches.

  GET /movies                                              the movie list
  GET /songs?movieId=N                                     a movie's songs
  GET /dialogues?movieId=N                                 a movie's dialogues
  GET /dialogues/category?category=C&limit=L&offset=O      L dialogues of a category from O

Start: python3 stubs/service.py [port]   (127.0.0.1, port 8080 unless given)"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "service-data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
NAMES = {m["MovieId"]: m["MovieName"] for m in DATA["movies"]}


def of_movie(rows, movie_id):
    return [dict(r, MovieName=NAMES[r["MovieId"]]) for r in rows if str(r["MovieId"]) == movie_id]


def reply(path, query):
    """The rows for a request, or None for an unknown address."""
    arg = lambda name: query.get(name, [""])[0]
    if path == "/movies":
        return DATA["movies"]
    if path == "/songs":
        return of_movie(DATA["songs"], arg("movieId"))
    if path == "/dialogues":
        return of_movie(DATA["dialogues"], arg("movieId"))
    if path == "/dialogues/category":
        rows = [r for m in NAMES for r in of_movie(DATA["dialogues"], str(m))
                if r["Category"].lower() == arg("category").lower()]
        offset = int(arg("offset") or 0)
        return rows[offset:offset + int(arg("limit") or len(rows))]
    return None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        rows = reply(url.path, parse_qs(url.query))
        if rows is None:
            self.send_error(404)
            return
        body = (json.dumps(rows) if rows else "No Record Found").encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print("service stand-in on http://127.0.0.1:%d/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
