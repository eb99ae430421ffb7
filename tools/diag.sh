#!/usr/bin/env bash
# Whole-tree diagnostic compile (not part of CI): the Kotlin compiler over all of src/main/java, with the
# libraries, AAR classes, R and stubs of the real build. Writes every error by file:
#   target/diag/errors.txt   one line per error: path:line:col: message (sorted by path)
#   target/diag/counts.txt   errors per file, most first
# Usage: bash tools/diag.sh [extra mvn args]
set -uo pipefail
cd "$(dirname "$0")/.."
export MAVEN_OPTS="${MAVEN_OPTS_DIAG:--Xmx12g -XX:+UseParallelGC}"
mkdir -p target/diag
mvn -B -ntp -Pdiag compile "$@" > target/diag/build.log 2>&1
root="$(pwd)/"
grep -E '^\[ERROR\] (file://)?/.*\.(kt|java):[0-9]+:[0-9]+' target/diag/build.log \
  | sed -E "s#^\[ERROR\] (file://)?##; s#^${root}##; s#^src/main/java/##" \
  | sed -E 's#^([^:]+):([0-9]+):([0-9]+) #\1:\2:\3: #' | sort -t: -k1,1 -k2,2n -u > target/diag/errors.txt
cut -d: -f1 target/diag/errors.txt | sort | uniq -c | sort -rn > target/diag/counts.txt
echo "diag: $(wc -l < target/diag/errors.txt) errors in $(wc -l < target/diag/counts.txt) files (target/diag/errors.txt)"
