#!/usr/bin/env bash
# Compiles the whole tree (src/main/java, stubs/ and a fresh R from src/main/res) with javac and
# prints the number of javac errors per folder. It writes only under $OUT (default
# target/compile-all), so it can run beside a Maven build; the library class path and the
# unpacked AARs come from `mvn generate-sources -DbuildDir=$OUT/build`, run again whenever
# pom.xml is newer than them.
#
#   scripts/compile-all.sh                 # error counts per folder
#   OUT=/tmp/mine scripts/compile-all.sh   # private output directory
#   the full javac log is $OUT/javac.log
set -uo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
OUT=${OUT:-$ROOT/target/compile-all}
case $OUT in /*) ;; *) OUT=$ROOT/$OUT ;; esac
B=$OUT/build
if [ ! -s "$B/main-classpath.txt" ] || [ pom.xml -nt "$B/main-classpath.txt" ]; then
    mvn -B -q generate-sources -DbuildDir="$B" >"$OUT.mvn.log" 2>&1 \
        || { cat "$OUT.mvn.log"; echo "mvn generate-sources failed" >&2; exit 2; }
fi
rm -rf "$OUT/r" "$OUT/classes"
mkdir -p "$OUT/r" "$OUT/classes"

# R for the app (in the activities' package) and for every AAR with resources, as the pom does
res_args=()
for d in $(ls -d "$B"/aars/*/res 2>/dev/null | sort); do res_args+=(-S "$d"); done
pkgs=$(for t in "$B"/aars/*/R.txt; do
          [ -s "$t" ] && sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$(dirname "$t")/AndroidManifest.xml" | head -1
       done | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
    --custom-package com.dalbenia.srigayatri.activity --extra-packages "$pkgs" -J "$OUT/r" \
    > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log"; echo "aapt failed" >&2; exit 2; }

# with the apklibs' sources, which the pom unpacks beside the AARs
find src/main/java stubs "$OUT/r" $(ls -d "$B"/aars/*/src 2>/dev/null) -name '*.java' > "$OUT/sources.txt" 2>/dev/null
javac -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 100000 -Xmaxwarns 0 -d "$OUT/classes" \
    -cp "$B/aar-classes:$(cat "$B/main-classpath.txt")" @"$OUT/sources.txt" \
    > "$OUT/javac.log" 2>&1
rc=$?
grep -E '^[^ ]+\.java:[0-9]+: error:' "$OUT/javac.log" | sed -E 's#^(.*)/[^/]+\.java:.*#\1#' \
    | sed "s#^$ROOT/##" | sort | uniq -c | sort -rn
echo "total: $(grep -cE '\.java:[0-9]+: error:' "$OUT/javac.log") errors in $(grep -E '\.java:[0-9]+: error:' "$OUT/javac.log" | cut -d: -f1 | sort -u | wc -l) files (log: $OUT/javac.log)"
exit $rc
