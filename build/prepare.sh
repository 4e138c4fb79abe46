#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the support AARs' classes on the class path,
# makes R with Debian's aapt and the resource package that Robolectric loads.
# Usage: prepare.sh <target dir>
set -euo pipefail
target=$(cd "$1" && pwd)
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools" "$target/aar-res"
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dest=$target/classes
    case "$name" in androidx.test.*) dest=$target/test-classes ;; esac
    tmp=$(mktemp -d)
    unzip -q -o "$aar" classes.jar 'res/*' -d "$tmp" 2>/dev/null || unzip -q -o "$aar" classes.jar -d "$tmp"
    unzip -q -o "$tmp/classes.jar" -d "$dest" -x 'META-INF/*' || [ $? -eq 11 ]  # 11: only META-INF
    case "$name" in *recyclerview-v7*) rm -rf "$target/aar-res/recyclerview"; cp -r "$tmp/res" "$target/aar-res/recyclerview" ;; esac
    rm -rf "$tmp"
done
aapt package -f --auto-add-overlay -m -J "$gen" \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" -S "$target/aar-res/recyclerview" \
    -A "$root/src/main/assets" \
    --extra-packages com.mivaro.mobile.lsy.base:com.mivaro.mobile.lsy.cmmdty.detail:com.mivaro.mobile.lsy.cmmdty.search:android.support.v7.recyclerview \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.mivaro.mobile.hnbc
PROPS
