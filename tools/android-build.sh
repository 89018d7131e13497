#!/usr/bin/env bash
# The Android part of the Maven build (run by maven-antrun-plugin in generate-sources):
# unpacks the AAR libraries that maven-dependency-plugin copied to target/aars, puts their classes
# on the class path (test-only AARs on the test class path), links their resources and the app's
# with Debian's aapt2 into target/resources.ap_, generates R for the app and for every library
# package, and points Robolectric at the manifest and the resource APK.
# Arguments: the build directory, framework-res.apk, the class path of jarjar.
set -euo pipefail
target=$1
framework=$2
jarjar_cp=$3
base=$(pwd)
work=$target/android
mkdir -p "$work/aar" "$work/flat" "$target/classes" "$target/test-classes/com/android/tools" \
  "$target/generated-sources/r"

lib_zips=()
assets=()
packages=()
for aar in $(find "$target/aars" -name '*.aar' | sort); do
  name=$(basename "$aar" .aar)
  dir=$work/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    case $name in
      library-0.3.11|android-crop-1.0.1|caldroid-3.0.1)
        # ultimaterecyclerview, android-crop and caldroid are built on the old support library: move them to AndroidX.
        java -cp "$jarjar_cp" org.pantsbuild.jarjar.Main process "$base/tools/support-to-androidx.rules" \
          "$dir/classes.jar" "$dir/classes-androidx.jar"
        mv "$dir/classes-androidx.jar" "$dir/classes.jar"
        { grep -rl 'android\.support\.' "$dir/res" || true; } | xargs -r sed -i \
          's/android\.support\.v7\.widget\.RecyclerView/androidx.recyclerview.widget.RecyclerView/g'
        ;;
    esac
    case $aar in
      */androidx/test/*) out=$target/test-classes ;;
      *) out=$target/classes ;;
    esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
    touch "$dir/.done"
  fi
  case $aar in */androidx/test/*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    zip=$work/flat/$name.zip
    if [ ! -f "$zip" ] || [ "$dir/.done" -nt "$zip" ]; then
      aapt2 compile --dir "$dir/res" -o "$zip"
    fi
    lib_zips+=(-R "$zip")
  fi
  [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=(--extra-packages "$pkg")
done

# apklib libraries ship sources built on the old support library: move them to AndroidX, compile
# them with the app (target/generated-sources/apklib) and link their resources like an AAR's.
rm -rf "$target/generated-sources/apklib" && mkdir -p "$target/generated-sources/apklib"
for apklib in $(find "$target/aars" -name '*.apklib' | sort); do
  name=$(basename "$apklib" .apklib)
  dir=$work/aar/$name
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$apklib" -d "$dir"
  cp -r "$dir/src/." "$target/generated-sources/apklib/"
  aapt2 compile --dir "$dir/res" -o "$work/flat/$name.zip"
  lib_zips+=(-R "$work/flat/$name.zip")
  packages+=(--extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
find "$target/generated-sources/apklib" -name '*.java' | xargs -r sed -i \
  -e 's/android\.support\.v4\.view\.ViewPager/androidx.viewpager.widget.ViewPager/g' \
  -e 's/android\.support\.v4\.view\.PagerAdapter/androidx.viewpager.widget.PagerAdapter/g' \
  -e 's/android\.support\.v4\.view\./androidx.core.view./g' \
  -e 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/'

rm -f "$work/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$work/app.zip"
[ -d "$base/src/main/assets" ] && assets+=(-A "$base/src/main/assets")
aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  -o "$target/resources.ap_" --java "$target/generated-sources/r" --output-text-symbols "$target/R.txt" \
  "${lib_zips[@]}" -R "$work/app.zip" "${assets[@]}" "${packages[@]}"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.application.hunting
EOF
