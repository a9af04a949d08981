#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the AndroidX and other AAR
# libraries on the class path (target/classes) and runs Debian's aapt over the app's resources and
# the libraries' resources, making xyh.net.R (and the libraries' own R classes) and the resource apk
# that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
rm -rf "$out/aar-res" "$out/generated-sources/aapt"
mkdir -p "$out/aar-res" "$out/generated-sources/aapt" "$out/classes"
packages=()
for aar in "$out"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar-res/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  rm -rf "$dir"/res/*-v3[0-9]*  # Debian's framework-res is API 29: no newer platform resources
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes"
  # aapt 1 links no id that a layout names before it is declared, takes no fraction as a dimen,
  # and reads neither <id name=".."/> nor a format on a framework attribute inside a styleable
  [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"( ?/>|></id>)#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[a-z|]*" name="android:#<attr name="android:#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" name="\1" format="fraction">\2</item>#g' {} +
  [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -d "$dir/res" ] && [ -n "$pkg" ] && packages+=("$pkg")
done
res=(-S src/main/res)
for dir in "$out"/aar-res/*/res; do res+=(-S "$dir"); done
extra=$(printf '%s\n' "${packages[@]}" xyh.net.index org.pcs.zss.driver | sort -u | grep -vx 'xyh.net' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/aapt" --extra-packages "$extra" \
  -F "$out/resources.ap_"
