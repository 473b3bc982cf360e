#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the unpacked AARs' classes on the class
# path, makes R with Debian's aapt from src/main/res plus the AARs' res, and packages the
# resources for Robolectric's binary resource mode.
set -euo pipefail
cd "$(dirname "$0")/.."
target=${1:-target}
aar=$target/aar
mkdir -p $target/classes $target/test-classes/com/android/tools $target/generated-sources/r
res_args=(-S src/main/res)
packages=()
for file in "$aar"/*.aar; do
    name=$(basename "$file" .aar)
    dir=$aar/$name/
    if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then rm -rf "$dir"; unzip -qo "$file" -d "$dir"; fi
    out=$target/classes
    case "$name" in androidx.*) out=$target/test-classes ;; esac  # Robolectric's
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d "$out"
    done
    if [ "$out" = $target/classes ] && [ -d "${dir}res" ] && [ -n "$(ls -A "${dir}res")" ]; then
        res_args+=(-S "${dir}res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${dir}AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res_args[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" \
    -J $target/generated-sources/r -F $target/resources.ap_
# The tree keeps its own Manifest.java.
rm -f $target/generated-sources/r/com/zensario/mobile/weifan/Manifest.java
top=$(pwd)
cat > $target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_resource_apk=$(cd $target && pwd)/resources.ap_
android_custom_package=com.zensario.mobile.weifan
PROPS
