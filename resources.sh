#!/bin/bash
# Unpacks the AARs that Maven copied to <build dir>/aar, puts their classes into its classes and
# runs Debian's aapt over the app's resources and theirs: R (with each library's own R) and the resource apk.
set -e
cd "$(dirname "$0")"
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
T=${2:-target}
rm -rf $T/aar-unpacked $T/generated-sources/r
mkdir -p $T/aar-unpacked $T/generated-sources/r $T/classes
res=() packages=()
for aar in $T/aar/*.aar; do
  dir=$T/aar-unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*'; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
