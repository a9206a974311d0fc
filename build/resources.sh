#!/bin/bash
# Unpacks the AARs (classes onto the class paths, res/ to aapt) and runs aapt:
# R classes for the app, its other R packages and every AAR package, and the resource apk Robolectric loads.
set -e
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=(-S "$B/src/main/res")
pkgs=com.base:com.garmeza.login:com.widgetlibrary
for a in "$T"/aars/*.aar "$T"/test-aars/*.aar; do
  n=$(basename "$a" .aar); d="$T/aar-x/$n"
  out="$T/classes"; [[ $a == */test-aars/* ]] && out="$T/test-classes"
  if [[ $a == */test-aars/* && -f "$T/aars/$n.aar" ]]; then continue; fi
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'; done
  fi
  [[ $a == */test-aars/* ]] && continue
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  pkgs="$pkgs:$p"
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
assets=()
[ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" "${assets[@]}" \
  --extra-packages "$pkgs" -J "$T/generated-sources/r" -F "$T/resources.ap_"
