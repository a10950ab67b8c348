#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to $1, puts its classes into $2 (the class path of both
# compilers and of the tests), then runs Debian's aapt once for R (the app's and every library's)
# and the resources apk that Robolectric loads.
set -e
aars=$1 classes=$2 res= pkgs=
for aar in "$aars"/*/*.aar; do
  dir=$(dirname "$aar")/x
  rm -rf "$dir"; mkdir -p "$dir" "$classes"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 takes no <id name="x"/> in values
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's/<id name=("[^"]*")\s*\/>/<item type="id" name=\1\/>/g' {} +
    res="$res -S $dir/res"
  fi
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)"
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  --extra-packages "${pkgs#:}" -J target/generated-sources/r -F target/resources.ap_
