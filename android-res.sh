#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after dependency:build-classpath has written
# target/aars.txt (main AARs) and target/test-aars.txt (test AARs): ':'-separated paths, in
# Maven's class-path order. Needs: bash, unzip, aapt, android-framework-res (Debian).
set -euo pipefail
cd "$(dirname "$0")"
T=target FW=/usr/share/android-framework-res/framework-res.apk n=0
rm -rf $T/aars $T/generated-sources/r
mkdir -p $T/aars $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

# unpack <list> <class dir>: unzip each AAR into a numbered dir under target/aars (basenames clash:
# android.arch.lifecycle:runtime and android.arch.core:runtime are both runtime-1.1.1.aar), then
# its classes.jar and libs/*.jar into the class dir, in reverse class-path order with overwrite,
# so the first copy of a duplicated class wins, as on a class path. Sets $dirs, in order.
unpack() {
  dirs=(); local jars=() aar d j
  for aar in $(tr ':' ' ' < $T/$1); do
    d=$T/aars/$((++n))-$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    dirs+=("$d"); jars=("$d"/classes.jar "$d"/libs/*.jar "${jars[@]}")
  done
  for j in "${jars[@]}"; do [ ! -f "$j" ] || unzip -qo "$j" -d $T/$2; done
}
unpack test-aars.txt test-classes
unpack aars.txt classes

# MeFragment reads com.jaeger.library.R.string.app_name: that R is written from the app's resources
res=(-S src/main/res) pkgs=(com.jaeger.library)
for d in "${dirs[@]}"; do
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ ! -d $d/res ] || res+=(-S "$d/res")
  # a library with a non-empty R.txt reads its own <package>.R at run time
  [ ! -s "$d/R.txt" ] || pkgs+=("$pkg")
done

# One aapt call writes every R.java and the resource APK, so their ids agree.
# -S order is precedence: the app first, then the AARs in class-path order.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW "${res[@]}" \
  -A src/main/assets -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"

# Robolectric (binary resources) finds this on the test class path.
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
PROPS
