#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the AAR dependencies into the class
# folders and makes R and the resource package with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-x"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=()
pkgs=()
unpack() { # $1 = folder of AARs, $2 = class folder, $3 = yes when their resources go to aapt
    for aar in "$t/$1"/*.aar; do
        [ -e "$aar" ] || continue
        [ "$1" = test-aars ] && [ -e "$t/aars/$(basename "$aar")" ] && continue
        d="$t/aar-x/$(basename "$aar" .aar)"
        mkdir -p "$d"
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
        done
        [ "$3" = yes ] && [ -d "$d/res" ] || continue
        find "$d/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
        n=$(unzip -p "$d/classes.jar" | grep -ac "${pkg//.//}/R\\$" || true)
        [ "$n" -gt 0 ] && pkgs+=("$pkg")
    done
    return 0
}
unpack aars "$t/classes" yes
unpack test-aars "$t/test-classes" no
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/app-resources.ap_"
