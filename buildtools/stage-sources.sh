#!/usr/bin/env bash
# stage-sources.sh BASEDIR OUT
# The build compiles only what sources.list names: each line a directory or a file under
# src/main/java ('#' starts a comment). They are copied (hard links where possible) to OUT,
# the build's source root, with their paths kept; so is everything under stubs/lib.
set -euo pipefail
BASE=$1
OUT=$2
SRC=$BASE/src/main/java
rm -rf "$OUT" && mkdir -p "$OUT"
n=0
while read -r line; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [[ -n $line ]] || continue
  [[ -e $SRC/$line ]] || { echo "stage-sources: $line is not under src/main/java" >&2; exit 1; }
  ( cd "$SRC" && cp -al --parents "$line" "$OUT" 2>/dev/null || cp -a --parents "$line" "$OUT" )
  n=$((n + 1))
done < "$BASE/sources.list"
# stand-ins for outside libraries (stubs/lib) are compiled with the main code, whole
if [[ -d $BASE/stubs/lib ]]; then cp -al "$BASE/stubs/lib/." "$OUT/" 2>/dev/null || cp -a "$BASE/stubs/lib/." "$OUT/"; fi
echo "stage-sources: $n entries, $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) files"
