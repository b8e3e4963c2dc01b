#!/usr/bin/env bash
# For work in progress: builds into target-NAME with a private copy of pom.xml (pom-NAME.xml) whose compiler
# excludes are recomputed for the tree as it is now, then runs Maven with the given goals there.
# Usage: build/try.sh NAME test -Dtest=SomeTest
set -euo pipefail
cd "$(dirname "$0")/.."
name=$1; shift
mvn -q -B -DbuildDir="$PWD/target-$name" generate-sources >/dev/null
python3 build/excludes.py --target "target-$name" --pom "pom-$name.xml" 2>&1 | tail -1
exec mvn -q -B -f "pom-$name.xml" -DbuildDir="$PWD/target-$name" "$@"
