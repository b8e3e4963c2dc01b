#!/usr/bin/env bash
# Unzips the AARs' classes onto the class path, runs Debian's aapt over the app's and the AARs' resources
# (R classes into generated-sources/r, a resource APK for Robolectric) and writes Robolectric's test_config.properties.
set -euo pipefail
base=$1; out=$2
fw=/usr/share/android-framework-res/framework-res.apk
[ -f "$fw" ] || { echo "android-prep: $fw missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aar/x"
res=(-S "$base/src/main/res"); pkgs=""
for scope in main test; do
  dest=$out/aar-classes/$scope; mkdir -p "$dest"
  for aar in "$out"/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    x=$out/aar/x/$(basename "$aar" .aar)
    if [ ! -d "$x" ] || [ "$aar" -nt "$x" ]; then
      rm -rf "$x"; mkdir -p "$x"; unzip -q -o "$aar" -d "$x"
    fi
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$dest"
    for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
    if [ $scope = main ]; then
      [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && res+=(-S "$x/res")
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && pkgs="$pkgs:$p"
    fi
  done
done
cp -r "$out/aar-classes/main/." "$out/classes/"; cp -r "$out/aar-classes/test/." "$out/test-classes/"
pkgs=$(echo "$pkgs" | tr ':' '\n' | grep -v '^$' | sort -u | tr '\n' ':')
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" "${res[@]}" "${assets[@]}" \
  -J "$out/generated-sources/r" --extra-packages "${pkgs}cn.jaldavo.android.base:cn.jaldavo.android.date" \
  -F "$out/app-res.apk"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/app-res.apk
android_custom_package=pda.cn.sto.sxz
PROPS
