#!/usr/bin/env bash
# Build step run by maven-antrun-plugin (generate-sources): unpacks the AAR libraries that
# maven-dependency-plugin copied, puts their classes on the class path, links the app's res/
# with theirs through Debian's aapt (R.java for the app and every library package), and points
# Robolectric at the result.
# Usage: link-resources.sh <project dir> <target dir> <framework-res.apk>
set -euo pipefail
base="$1"; target="$2"; framework="$3"
unpacked="$target/aar-unpacked"; gen="$target/generated-sources/r"; assets="$target/aar-assets"
rm -rf "$unpacked" "$gen" "$assets"
mkdir -p "$unpacked" "$gen" "$assets" "$target/classes" "$target/test-classes/com/android/tools"

res_args=(); packages=()
unpack() { # <aar> <classes dir>
  local aar="$1" classes="$2" dir="$unpacked/$(basename "$1" .aar)"
  mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$assets/"
  return 0
}
for aar in "$target"/aars/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$assets" -I "$framework" -J "$gen" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ixnorex.tecompute
PROPS
