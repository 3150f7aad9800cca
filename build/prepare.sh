#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml):
#  1. copies src/main/java, less what excluded-sources.txt lists, to target/src-copy (both compilers read the copy);
#  2. unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes go to target/classes, its res
#     is linked below;
#  3. links src/main/res with the AARs' res through Debian's aapt: R for the manifest's package, every AAR's package
#     and every R package the code uses, and the resource apk that Robolectric reads (named in test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
copy=$target/src-copy
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

rm -rf "$copy"
mkdir -p "$copy" "$target/classes"
cp -r src/main/java/. "$copy/"
if [ -f excluded-sources.txt ]; then
    sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e 's/^[[:space:]]*//' excluded-sources.txt | while read -r path; do
        if [ -n "$path" ]; then rm -f "$copy/$path"; fi
    done
fi

packages=()
res_dirs=()
for aar in "$target"/aars/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes" || [ $? -eq 1 ]; fi
        done
        if [ -d "$dir/res" ]; then python3 build/aapt-compat.py "$dir/res"; fi
        touch "$dir"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ]; then packages+=("$pkg"); fi
done

# R packages the code names, in every source (a left-out file needs its R to come in): imported ones (also as
# R.kind, R$kind and "R as X"), written out in full (x.y.R.kind.name), and the package of a file that uses R without
# importing it.
rimport='^import [a-zA-Z0-9_.]+\.R([.$][a-z]+)?( as [A-Za-z0-9_]+)?;?$'
kinds='(id|layout|string|drawable|color|dimen|style|styleable|anim|attr|raw|array|mipmap|xml|font|bool|integer|menu)'
{
    grep -rhoE "$rimport" src/main/java stubs 2>/dev/null | sed -E 's/^import //; s/;$//; s/ as .*//; s/\.R([.$][a-z]+)?$//'
    grep -rhoE "(^|[^a-zA-Z0-9_.])([a-z][a-z0-9_]*\.)+R\.$kinds\." src/main/java stubs 2>/dev/null \
        | sed -E 's/^[^a-z]//; s/\.R\..*$//' | grep -vxE 'android|[a-z0-9_]+'
    while read -r file; do
        grep -qE "$rimport" "$file" || sed -n -E 's/^package ([a-zA-Z0-9_.]+);?.*/\1/p' "$file" | head -n 1
    done < <(grep -rlE "(^|[^a-zA-Z0-9_.\$])R\.$kinds\." src/main/java stubs 2>/dev/null)
} | sort -u > "$target/r-packages.txt"
while read -r pkg; do
    packages+=("$pkg")
done < "$target/r-packages.txt"

manifest_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
extra=$(printf '%s\n' "${packages[@]}" | grep -vxF "$manifest_pkg" | sort -u | paste -sd: -)

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" "${assets[@]}" \
    -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
root=$(pwd)
cat > "$config/test_config.properties" <<EOF
android_resource_apk=$root/$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=$manifest_pkg
EOF
