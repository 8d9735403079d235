#!/bin/bash
# $1 = android-all jar. Unpack AARs (classes -> target/classes), compile app + library res with aapt 1,
# generate R.java for the app and every library package, write Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target; X=$T/aar-x; FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$X" "$T/generated-sources/r"; mkdir -p "$X" src/main/assets "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
[ -f "$T/extras.apk" ] || bash tools/make-extras.sh "$1" "$T/extras.apk"
RES=(); PKGS=(com.fenvaro.weather.base com.fenvaro.weather.view com.fenvaro.weather.smart com.fenvaro.air
  com.fenvaro.jpweatherinfo fenvaro.lib.weather.ui_helper fenvaro.lib.weather.remote_view ixsanix.lib.appwidget
  sdk.promotion.res sdk.common.ui com.weather.lib_common_api)
for aar in "$T"/aars/*.aar; do
  d=$X/$(basename "$aar" .aar); mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes" 
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" ; done
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  [ -s "$d/R.txt" ] && PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
python3 tools/patch-res.py "$T/android-attrs.txt" "$X"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${RES[@]}" -I $FW -I "$T/extras.apk" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  2> "$T/aapt.log" || { grep -v '^ResourceType W' "$T/aapt.log"; exit 1; }
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.fenvaro.weather
P
