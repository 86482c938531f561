#!/bin/bash
# Unpacks the AARs the build depends on: their classes into target/classes, their resources
# (rewritten for aapt v1) beside them; then packages app and library resources with Debian's aapt
# into target/resources.ap_ and writes R for the app and every library package.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-classes $T/aars $T/generated-sources/r $T/native
stamp=$T/aars/.stamp
if [ ! -f $stamp ] || [ $T/aars-test.txt -nt $stamp ]; then
  for aar in $(tr ':' '\n' < $T/aars-test.txt); do
    d=$T/aars/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/aar-classes -x 'META-INF/*' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/aar-classes -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g; s|(<attr) format="[^"]*" (name="android:)|\1 \2|g; s|(<attr name="android:[^"]*") format="[^"]*"|\1|g' {} +
      find "$d/res" \( -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' \) -exec sed -i 's|"@id/|"@+id/|g' {} +
    fi
  done
  touch $stamp
fi
if [ ! -f $T/classes/.aars ]; then
  cp -r $T/aar-classes/. $T/classes/ && touch $T/classes/.aars
fi
resargs=(); pkgs=com.onesignal
for aar in $(tr ':' '\n' < $T/aars-runtime.txt); do
  d=$T/aars/$(basename "$aar" .aar)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && resargs+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
if [ -z "$(find src/main/res src/main/AndroidManifest.xml $( [ -d src/main/assets ] && echo src/main/assets ) -newer $T/resources.ap_ 2>/dev/null | head -1)" ] && [ -f $T/resources.ap_ ]; then exit 0; fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW -S src/main/res "${resargs[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) -J $T/generated-sources/r --extra-packages "$pkgs" -F $T/resources.ap_
