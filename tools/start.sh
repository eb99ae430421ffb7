#!/usr/bin/env bash
# Starts the app in its host (Robolectric, as the tests run it) against stubs/server, for a person to use:
# builds the tests' classes, starts the server on its default ports (stopped on exit), then runs
# com.sky.app.AppHost (src/test/kotlin/com/sky/app/AppHost.kt) in its own JVM, which reads commands from standard input,
# one a line, and prints the screen after each. MVN overrides the Maven command (e.g. MVN="mvn -o").
set -euo pipefail
cd "$(dirname "$0")/.."
out=$PWD/target/start
server_log=$out/server.log
app_log=$out/app.log
mkdir -p "$out"

[ -d stubs/server/node_modules ] || (cd stubs/server && npm ci --no-audit --no-fund --loglevel=error)
# Builds when nothing is built yet or a source, stand-in or build file changed since the last build here.
if [ ! -f "$out/classpath.txt" ] || [ -n "$(find src stubs/*/src pom.xml build-list.txt -newer "$out/classpath.txt" -print -quit)" ]; then
  echo "building (mvn test-compile, a few minutes) ..." >&2
  ${MVN:-mvn} -q -B -ntp test-compile dependency:build-classpath -Dmdep.outputFile="$out/classpath.txt" -Dmdep.includeScope=test >&2
  touch "$out/classpath.txt"
fi

(cd stubs/server && exec node server.js) >"$server_log" 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
until grep -q listening "$server_log"; do
  kill -0 $server 2>/dev/null || { cat "$server_log" >&2; exit 1; }
  sleep 0.2
done
echo "server log (sign-in codes): $server_log" >&2
echo "app log: $app_log" >&2
echo "starting the app ..." >&2

java -Xmx3g -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
  -Drobolectric.logging=stderr -cp "target/test-classes:target/classes:$(cat "$out/classpath.txt")" \
  com.sky.app.AppHostKt 2>"$app_log"
