#!/usr/bin/env bash
# Called by the pom at generate-sources: unpacks the AARs that Maven lists (their classes onto the
# class path, their res/ into the merge), then runs Debian's aapt over the app's and the AARs'
# resources. aapt writes R for every package (constants) and the resources apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-aar-classes $T/generated-sources/r $T/test-config/com/android/tools

main=$(tr ':' '\n' < $T/aars-main.txt | sed '/^$/d')
all=$(tr ':' '\n' < $T/aars-test.txt | sed '/^$/d')
res_args=() packages=()
for aar in $all; do
  dir=$T/aar/$(basename "$aar" .aar)-$(cksum <<<"$aar" | cut -d" " -f1)
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  if grep -qxF "$aar" <<<"$main"; then out=$T/classes; else out=$T/test-aar-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  if grep -qxF "$aar" <<<"$main"; then
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  fi
done
extra=$( (echo com.zalrorel.mylibrary; printf '%s\n' "${packages[@]}") | sort -u | paste -sd: )

aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.apk

cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.zalrorel.crxplatform
PROPS
