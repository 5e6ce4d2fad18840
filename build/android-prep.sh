#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) in the project root, after
# maven-dependency-plugin has copied every AAR dependency to target/aar and the
# pull-to-refresh apklib to target/apklib.
# 1. Unzip each AAR; merge its classes.jar (and libs/*.jar) into target/classes,
#    which is on javac's and surefire's class path (Maven itself skips AARs).
# 2. Unzip the apklib: its src/ is a source root (pom), its res/ goes to aapt.
# 3. Debian's aapt: R.java for the app (and for each library package, so library code
#    that uses its own R works) into target/generated-sources/r, and the binary
#    resources target/resources.ap_ that Robolectric loads (test_config.properties).
#    The manifest's package is renamed to the flavour's application id; target/AndroidManifest.xml
#    is the renamed copy that Robolectric reads (its class names are all fully qualified).
# Usage: android-prep.sh <java.home> <R package> <AndroidManifest.xml> <res dir> <assets dir> <application id>
set -eu
JAR="$1/bin/jar"; PKG="$2"; MANIFEST="$3"; RES="$4"; ASSETS="$5"; APPID="$6"
T="$(pwd)/target"
mkdir -p "$T/classes" "$T/generated-sources/r"
LIBRES=""; LIBPKGS=""
if [ -d "$ASSETS" ]; then set -- -A "$ASSETS"; else set --; fi
for aar in "$T"/aar/*.aar; do
  [ -f "$aar" ] || continue
  d="${aar%.aar}"; rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && "$JAR" xf "$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$T/classes" && "$JAR" xf "$j"); fi
  done
  if [ -n "$(find "$d/res" -type f 2>/dev/null | head -1)" ]; then LIBRES="$LIBRES -S $d/res"; fi
  if [ -s "$d/R.txt" ]; then
    LIBPKGS="$LIBPKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
for lib in "$T"/apklib/*.apklib; do
  [ -f "$lib" ] || continue
  d="${lib%.apklib}"; rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && "$JAR" xf "$lib")
  LIBRES="$LIBRES -S $d/res"
  LIBPKGS="$LIBPKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
sed "s/package=\"[^\"]*\"/package=\"$APPID\"/" "$MANIFEST" > "$T/AndroidManifest.xml"
# shellcheck disable=SC2086 # $LIBRES is a list of "-S dir" words (paths without spaces)
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$RES" $LIBRES "$@" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --rename-manifest-package "$APPID" \
  --custom-package "$PKG" ${LIBPKGS:+--extra-packages "${LIBPKGS#:}"} \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
