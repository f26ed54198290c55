#!/usr/bin/env bash
# Puts the AARs that Maven copied under target/aar on the class paths (their classes and libs go
# into target/classes, test AARs into target/test-classes), then has aapt make R for the app and
# for every library package, and the resource apk that Robolectric reads.
set -euo pipefail
t=target
res=(-S src/main/res)
pkgs=()
for kind in main test; do
  out=$t/classes
  [ $kind = test ] && out=$t/test-classes
  mkdir -p "$out"
  for aar in $(find $t/aar/$kind -name '*.aar' 2>/dev/null | sort); do
    dir=$t/aar-unpacked/${aar#$t/aar/}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x META-INF/MANIFEST.MF -d "$out"
    done
    if [ $kind = main ]; then
      [ -d "$dir/res" ] && res+=(-S "$dir/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/hdks.ap_
# src/main/java holds the app's own Manifest class for the permission it declares.
rm -f $t/generated-sources/r/com/demo/hdks/Manifest.java
