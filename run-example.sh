#!/usr/bin/env bash
# Starts the backend stand-in from stubs/, runs the example (src/test/java/com/by/yuquan/Example.java)
# under Robolectric with the manifest's Application through it, then stops the stand-in.
set -eo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-18080}
mkdir -p target
java stubs/BackendStub.java "$PORT" target &
STUB=$!
trap 'kill $STUB' EXIT
for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break; sleep 0.2; done
mvn -q test -Dtest=Example -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$PORT 2>&1 | grep -av '^\[Robolectric\] WARN'
