#!/usr/bin/env bash
# The build's resource step, run by Maven after the AARs are copied into target/aar. It unpacks
# each AAR, puts its classes.jar on the class path (target/classes) and compiles the app's res/
# together with theirs through Debian's aapt: R for the app and for each library package, and the
# resource apk that Robolectric loads (named in com/android/tools/test_config.properties under
# src/test/resources).
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/generated-sources/r target/classes
res=() packages=()
for file in target/aar/*.aar; do
  aar=${file%.aar}
  unzip -qo "$file" -d "$aar"
  [ ! -f "$aar/classes.jar" ] || unzip -qo "$aar/classes.jar" -d target/classes
  [ ! -d "$aar/res" ] || res+=(-S "$aar/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
