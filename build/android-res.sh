#!/usr/bin/env bash
# Android resources with Debian's aapt: unpacks the AARs (classes onto the class path, res for aapt), merges their
# services into the manifest, compiles the app's and the libraries' res into R and resources.ap_, writes the
# libraries' R classes and Robolectric's config.
# Usage: android-res.sh <basedir> <builddir> <framework-res.apk> <app package>
set -euo pipefail
base=$1; out=$2; fw=$3; pkg=$4
here=$(cd "$(dirname "$0")" && pwd)
stamp=$out/android/stamp
new=$(cat "$0" "$here/res_fixups.py" "$base/src/main/AndroidManifest.xml" | md5sum)
new+=$(find "$base/src/main/res" "$base/src/main/aidl" -type f 2>/dev/null | sort | xargs -r md5sum | md5sum || true)
new+=$(ls "$out/aars/main" "$out/aars/test" | md5sum)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$new" ]; then echo "android-res: up to date"; exit 0; fi
rm -rf "$out/android" "$out/generated-sources/aapt" "$out/generated-sources/aidl"
mkdir -p "$out/android/aar" "$out/android/res" "$out/classes" "$out/test-classes" "$out/generated-sources/aapt"
unpack() { # $1 aar dir, $2 classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$out/android/aar/$name
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; fi
    done
    if [ -d "$dir/res" ]; then cp -r "$dir/res" "$out/android/res/$name"; fi
  done
}
unpack "$out/aars/main" "$out/classes"
unpack "$out/aars/test" "$out/test-classes"
mkdir -p "$out/android/res/app"
if [ -d "$base/src/main/res" ]; then cp -r "$base/src/main/res/." "$out/android/res/app/"; fi
python3 "$here/res_fixups.py" fix "$out/android/res"
manifest=$out/android/AndroidManifest.xml
python3 "$here/res_fixups.py" manifest "$base/src/main/AndroidManifest.xml" "$out/android/aar" "$manifest"
args=(-S "$out/android/res/app")
for d in "$out"/android/res/*; do if [ "$(basename "$d")" != app ]; then args+=(-S "$d"); fi; done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -I "$fw" \
  "${args[@]}" -J "$out/generated-sources/aapt" -F "$out/android/resources.ap_"
python3 "$here/res_fixups.py" rclasses "$out/android/aar" "$out/generated-sources/aapt" "$pkg"
if [ -d "$base/src/main/aidl" ]; then
  mkdir -p "$out/generated-sources/aidl"
  find "$base/src/main/aidl" -name '*.aidl' | while read -r f; do
    if ! grep -q '^parcelable' "$f"; then aidl -I"$base/src/main/aidl" -o"$out/generated-sources/aidl" "$f"; fi
  done
fi
cfg=$out/generated-test-resources/robolectric/com/android/tools
mkdir -p "$cfg"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$manifest" "$out/android/resources.ap_" "$pkg" > "$cfg/test_config.properties"
echo "$new" > "$stamp"
echo "android-res: done"
