#!/usr/bin/env bash
# Runs the stand-in of the school's service (stubs/standin) on localhost:8642 for trying the app
# by hand: compiles stubs/standin with javac and starts standin.SchoolServiceStandIn. Ctrl-C stops it.
#   scripts/standin.sh                    # seed data from stubs/standin/data
#   OUT=/tmp/x scripts/standin.sh         # where the classes go (default /tmp/standin-classes)
set -euo pipefail
cd "$(dirname "$0")/.."
GSON=$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar
[ -f "$GSON" ] || mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get -Dartifact=com.google.code.gson:gson:2.10.1
OUT=${OUT:-/tmp/standin-classes}
mkdir -p "$OUT"
javac -nowarn -encoding UTF-8 -d "$OUT" -cp "$GSON" stubs/standin/*.java
exec java -cp "$OUT:$GSON" standin.SchoolServiceStandIn "$@"
