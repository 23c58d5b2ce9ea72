#!/usr/bin/env bash
# Unpacks the aar dependencies (their classes into target/classes, test ones into
# target/test-classes) and makes R.java and the resource apk that Robolectric loads with aapt.
set -euo pipefail
cd "$(dirname "$0")"
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$framework" ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip
fi
rm -rf target/aar target/generated-sources/aapt
mkdir -p target/aar target/generated-sources/aapt target/tmp
res=()
packages=()
for aar in target/aars/*/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    classes=target/$(basename "$(dirname "$aar")")
    mkdir -p "$dir" "$classes"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    if [ "$classes" = target/classes ] && [ -d "$dir/res" ]; then
        # aapt v1 reads <id name="x"/> in values files only as an item.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$framework" -J target/generated-sources/aapt \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_
