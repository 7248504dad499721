#!/usr/bin/env bash
# Build step (generate-sources): AARs onto the class path, source mirror, R classes and resources
# apk from Debian's aapt, and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${T:-$PWD/target}; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar $T/r-gen

# Sources: src/main/java and stubs/ mirrored by symlinks.
rm -rf $T/src-main; mkdir -p $T/src-main
for root in src/main/java stubs; do
  [ -d $root ] || continue
  (cd $root && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's|^\./||' | while read -r f; do
    mkdir -p "$T/src-main/$(dirname "$f")"; ln -s "$PWD/$root/$f" "$T/src-main/$f"
  done
done

# AARs: classes.jar and libs/*.jar into target/classes; res/ kept for aapt.
ress=(); pkgs=com.zoho.backstage
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $T/classes 2>/dev/null || true
      unzip -qo "$j" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; done
  fi
  # The support library (uCrop's AppCompatActivity) brings classes only: its res clash with AndroidX's.
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ] && [[ $(basename "$d") != appcompat-v7-* ]]; then
    ress+=(-S "$d/res"); pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done

# Resources: R for com.apcon2022, com.zoho.backstage and each AAR package (same ids), compiled
# here with javac so that kotlinc reads them from the class path.
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/r-gen; mkdir -p $T/r-gen
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW -S src/main/res "${ress[@]}" \
  "${assets[@]}" --extra-packages "$pkgs" -J $T/r-gen -F $T/resources.apk
javac -nowarn -d $T/classes $(find $T/r-gen -name '*.java')

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=com.apcon2022
CFG
