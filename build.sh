#!/usr/bin/env bash
# Builds the app and runs its tests. Extra arguments go to every mvn call.
set -euo pipefail
cd "$(dirname "$0")"   # .mvn/maven.config uses a path relative to this directory
./tools/aar-bootstrap.sh "$@"
mvn -B test "$@"
