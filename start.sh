#!/usr/bin/env bash
# Starts the app under Robolectric with the stub server and its sample data (see README).
set -euo pipefail
cd "$(dirname "$0")"
[ -d .aars/repo ] || ./tools/aar-bootstrap.sh "$@"
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
