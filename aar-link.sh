#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (classes for the class path, res/ and assets for aapt),
# links the app's resources with them in one aapt run, writes R for the app's own packages and
# the libraries' packages, and writes Robolectric's test_config.properties.
# Usage (project root): aar-link.sh <R package> <extra own R packages, colon-separated>
set -euo pipefail; RPKG=$1; EXTRA=$2
T=target; A=$T/aar; GEN=$T/generated-sources/r; FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$A" "$GEN"; mkdir -p "$A" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
main=" $(tr ':' ' ' < $T/aar-main.txt) "
RES=(-S src/main/res); ASSETS=(); PKGS=$EXTRA
if [ -d src/main/assets ]; then ASSETS+=(-A src/main/assets); fi
for f in $(tr ':' ' ' < $T/aar-all.txt); do            # Maven's resolution order: consumers first
  d=$A/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  case "$main" in *" $f "*) out=$T/classes ;; *) out=$T/test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi; done
  if [ "$out" != "$T/classes" ]; then continue; fi       # test-only AAR (androidx.test:monitor ...)
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then ASSETS+=(-A "$d/assets"); fi
  PKGS=$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
# stubs/ replaces the served SlidingTabLayout (it lacks a setViewPager the code calls): drop the served one
rm -f "$T"/classes/com/flyco/tablayout/SlidingTabLayout*.class
# stubs/ replaces the served Alipay PayTask (it pays through Alipay's app or web pages, not reachable here)
rm -f "$T"/classes/com/alipay/sdk/app/PayTask*.class
# SmartRefreshLayout is built against the old support library: point it at AndroidX
java -cp "$T/tools/*" Jetify.java "$T/classes/com/scwang"
# aapt1 rejects a format on an android: attr inside a styleable (constraintlayout 2.0.4)
sed -i -E 's/<attr format="[a-z|]+" name="(android:[A-Za-z]+)"/<attr name="\1"/g' "$A"/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -J "$GEN" -F "$T/resources.ap_" "${ASSETS[@]}" "${RES[@]}" \
  --custom-package "$RPKG" --extra-packages "$PKGS"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
EOP
