#!/usr/bin/env bash
# Build step (run by Maven in `initialize`): puts the unpacked AARs' classes on the class path (target/classes) and
# links src/main/res with the AARs' res through Debian's aapt into the resource APK that Robolectric loads, writing
# R.java for the manifest package, the app packages that import R and every AAR package.
set -euo pipefail
target=$1
cd "$(dirname "$0")/.."
base=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r"

res_args=(-S src/main/res)
packages=(unnamed com.beldavio.main com.beldavio.login com.beldavio.mine com.beldavio.patient)
for file in "$target"/aar/*.aar; do
  aar=${file%.aar}
  rm -rf "$aar" && mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
  # built against the old support library: rewritten to AndroidX, as Gradle's jetifier does
  if unzip -p "$aar/classes.jar" | grep -a 'android/support/' >/dev/null && ! grep -q 'package="androidx' "$aar/AndroidManifest.xml"; then
    java -cp "$target/jetifier/*" build/Jetify.java "$aar/classes.jar" "$aar/classes-androidx.jar"
    mv "$aar/classes-androidx.jar" "$aar/classes.jar"
  fi
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
  for jar in "$aar"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  if [ -d "$aar/res" ]; then
    # forms newer than Debian's aapt reads: <id name=".."/> and a format on a framework attribute
    find "$aar/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    res_args+=(-S "$aar/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ -s "$aar/R.txt" ] && packages+=("$pkg")
done
# arouter-compiler tells fragment routes by the support library's Fragment: jetified (as the Gradle build does with
# annotation processors) into the file repository the pom's kapt step resolves it from
repo="$target/local-repo/com/alibaba/arouter-compiler/1.5.2-jetified"
if [ ! -f "$repo/arouter-compiler-1.5.2-jetified.jar" ]; then
  mkdir -p "$repo"
  java -cp "$target/jetifier/*" build/Jetify.java "$target/processor/arouter-compiler-1.5.2.jar" "$repo/arouter-compiler-1.5.2-jetified.jar"
  sed 's#<version>1.5.2</version>#<version>1.5.2-jetified</version>#' "$target/processor/arouter-compiler-1.5.2.pom" \
    > "$repo/arouter-compiler-1.5.2-jetified.pom"
fi
# androidx.test:monitor (Robolectric's) carries a Kotlin module file newer than Kotlin 1.7 reads; it has no Kotlin API
rm -f "$target"/classes/META-INF/runner_monitor_*.kotlin_module
# stand-ins whose callers import their library's R
[ -f src/main/res/layout/agentweb_error_page.xml ] && packages+=(com.just.agentweb)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# this aapt writes one R.java with no package folder: copy it, without its doc comments, into each package
r="$target/generated-sources/r/R.java"
for pkg in com.beldavio.depression "${packages[@]}"; do
  dir="$target/generated-sources/r/${pkg//.//}"
  mkdir -p "$dir"
  perl -0pe 's{/\*.*?\*/\n?}{}gs; s/^package [^;]*;/package '"$pkg"';/m' "$r" > "$dir/R.java"
done
rm "$r"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.beldavio.depression
PROPS
