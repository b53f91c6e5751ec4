#!/usr/bin/env bash
# Puts the AARs' classes into target/classes, makes R for the app and each library, and packs the
# resources for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
t=${1:-target}; mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res); pkgs=()
for a in $t/aar/*.aar; do d=$t/aar/$(basename "$a" .aar); [ -d "$d" ] || unzip -qo "$a" -d "$d"; done
for d in $t/aar/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  for j in "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $t/classes/META-INF
extra=$(IFS=:; echo "${pkgs[*]}")
fw=/usr/share/android-framework-res/framework-res.apk
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets --extra-packages "$extra" -I $fw -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $t && pwd)/resources.ap_
android_custom_package=com.evvitro.app
P
rm -f $t/generated-sources/r/com/evvitro/app/Manifest.java
