#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project dir; $1 is the build folder.
# Reads target/aars.txt (dependency:list of the AARs), unpacks each AAR, puts its classes.jar on the
# class path (compile/runtime AARs -> target/classes, test AARs -> target/test-classes), then runs aapt
# once for the app + all AAR resources: R.java for every package, and target/resources.ap_ for Robolectric.
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f $FW ]; then   # Debian's aapt (Android 10) + framework-res (API 29)
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
T=${1:-target}; res=(-S src/main/res); pkgs=()
rm -rf $T/aar $T/generated-sources/r; mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes
while IFS=: read -r g a _ v scope aar; do
  d=$T/aar/$g.$a; unzip -qo "$aar" -d "$d"
  out=$T/classes; if [ "$scope" = test ]; then out=$T/test-classes; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi; done
  if [ "$scope" = test ]; then continue; fi
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    # aapt2-only shorthand that aapt (v1) rejects: <id name="x"/> -> <item type="id" name="x"/>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done < <(sed -n 's/^ *\([^ ]*:aar:[^ ]*\).*/\1/p' $T/aars.txt)
# androidx.core >= 1.7 uses android:lStar (API 31), unknown to API-29 framework-res: a one-attr "android"
# package with lStar at its real id (android.R.attr.lStar = 0x01010647) fills the gap
mkdir -p $T/lstar/res/values && echo '<manifest package="android"/>' > $T/lstar/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $T/lstar/res/values/public.xml
aapt package -f -x -M $T/lstar/AndroidManifest.xml -S $T/lstar/res -F $T/lstar.apk
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I $FW -I $T/lstar.apk \
  -J $T/generated-sources/r --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -F $T/resources.ap_ >$T/aapt.log 2>&1 || { cat $T/aapt.log; exit 1; }
