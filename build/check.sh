#!/usr/bin/env bash
# Compiles the given sources (and what they reference, from the source roots) with javac into a private folder
# and prints the errors. For checking work in progress without Maven: build/check.sh FILE... [| grep MYPATH]
# Needs target/cp.txt and target/aar-classes from one `mvn -q generate-sources`.
set -u
cd "$(dirname "$0")/.."
out=$(mktemp -d /tmp/check.XXXXXX)
javac -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 100000 -implicit:class -d "$out" \
  -cp "$(cat target/cp.txt):target/aar-classes/main" \
  -sourcepath src/main/java:stubs/lib:target/generated-sources/r "$@" 2>&1 | grep -v '^Note:'
rc=${PIPESTATUS[0]}
rm -rf "$out"
exit $rc
