#!/usr/bin/env bash
# Compiles app + library resources with Debian's aapt into target/app-resources.ap_
# (read by Robolectric in binary resources mode) and generates the R classes of the
# library packages (the app's own R.java is hand-written and kept).
# Needs .aars/work/packages.txt from tools/aar-bootstrap.sh.
set -euo pipefail
cd "$(dirname "$0")/.."
APP_PKG=com.fenriria.geokrishi.partner
R_JAVA=src/main/java/${APP_PKG//.//}/R.java
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=target/generated-sources/aapt
RES=target/app-res
rm -rf "$GEN" "$RES"; mkdir -p "$GEN" "$RES"
cp -r src/main/res/. "$RES/"

# 1. public.xml from the hand-written R.java: pins the id of every R.java name that res/ defines
mkdir -p "$RES/values"
DEFINED=$( { find "$RES" -mindepth 2 -type f ! -path '*/values*' | sed -E 's#.*/([a-z]+)(-[^/]*)?/([^./]+)\.[^/]*$#\1 \3#'
  grep -rhoE '<(string|color|style|dimen|bool|integer|array|string-array) name="[^"]+"' "$RES" | sed -E 's/<(string-array|array)/<array/; s/<([a-z]+) name="([^"]+)"/\1 \2/; s/\./_/g'; } | sort -u)
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  sed -nE 's/.*static final class ([a-z_]+).*/T \1/p; s/.*static final int ([A-Za-z0-9_]+) *= *([0-9]+) *;.*/I \1 \2/p' "$R_JAVA" |
  while read -r kind name id; do
    if [ "$kind" = T ]; then type=$name; continue; fi
    [ "$type" = styleable ] && continue
    grep -qx "$type $name" <<< "$DEFINED" || continue
    [ "$type" = style ] && name=${name//_/.}
    printf '  <public type="%s" name="%s" id="0x%08x"/>\n' "$type" "$name" "$id"
  done
  echo '</resources>'
} > "$RES/values/public.xml"

# 2. library res for aapt 1: drop references to android attrs newer than the API 29 framework-res.apk
#    (e.g. android:lStar, API 31, in androidx.core) - aapt cannot resolve them
LIB_RES=(); PKGS=()
while read -r pkg dir; do
  [ -d "$dir/res" ] || continue
  #    and rewrite <id name="x"/> (aapt2 shorthand) to <item type="id" name="x"/>
  find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e '/<(attr|item) name="android:lStar"/d' \
    -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g'
  LIB_RES+=(-S "$dir/res"); PKGS+=("$pkg")
done < .aars/work/packages.txt
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)

# 3. manifest used for the resource apk: app manifest + androidx.activity.ComponentActivity
#    (what ui-test-manifest would merge in; needed by createComposeRule())
sed 's#</application>#    <activity android:name="androidx.activity.ComponentActivity" android:exported="true"/>\n    </application>#' \
  src/main/AndroidManifest.xml > target/AndroidManifest.xml

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M target/AndroidManifest.xml -I "$FRAMEWORK" \
  -S "$RES" "${LIB_RES[@]}" \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F target/app-resources.ap_

# 4. the app's R is hand-written: drop the generated one
rm -f "$GEN/${APP_PKG//.//}/R.java"
echo "aapt: $(find "$GEN" -name R.java | wc -l) library R classes, ids of $R_JAVA pinned"
