#!/usr/bin/env bash
# Runs from Maven (exec-maven-plugin, phase generate-sources): unpacks the AARs, compiles the
# resources with Debian's aapt and writes the file through which Robolectric finds them.
# usage: android-res.sh <basedir> <java.home> <extra-packages a:b:c>
set -euo pipefail
BASE=$1; JAVA_HOME_DIR=$2; EXTRA=$3
T=$BASE/target
FW=/usr/share/android-framework-res/framework-res.apk
JAR=$JAVA_HOME_DIR/bin/jar; [ -x "$JAR" ] || JAR=jar
# extract <zip> into <dir>: unzip if present, else the JDK's jar tool
xz() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && "$JAR" xf "$1"); fi; }

if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-res: installing aapt android-framework-res" >&2
  (apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res) >/dev/null
fi

# each AAR's classes go to target/classes (main scope) or target/test-classes (test only)
rm -rf "$T/aars"; mkdir -p "$T/aars" "$T/classes" "$T/test-classes"
SRES=()
for f in "$T"/aar/all/*.aar; do
  n=$(basename "$f" .aar); d=$T/aars/$n
  xz "$f" "$d"
  if [ -f "$T/aar/main/$n.aar" ]; then dest=$T/classes; else dest=$T/test-classes; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    x=$T/aars/.x; rm -rf "$x"; xz "$j" "$x"; rm -rf "$x/META-INF"
    cp -r "$x"/. "$dest"/; rm -rf "$x"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then SRES+=(-S "$d/res"); fi
done

# one resource APK, and R.java for the app package and each extra package
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${SRES[@]}" \
  -I "$FW" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" \
  --extra-packages "$EXTRA"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=talletor.vidmaker
P
