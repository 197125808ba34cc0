#!/usr/bin/env bash
# Puts the AARs' classes on the class path and links the app's and libraries' resources with
# Debian's aapt into R classes (in target/generated-sources/r) and target/resources.ap_, which
# Robolectric loads through test_config.properties.
set -euo pipefail
t=target
rm -rf "$t/aar" && mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
tr ':' '\n' < "$t/aars-main.txt" | sort -u > "$t/aar/main.list"
tr ':' '\n' < "$t/aars-all.txt" | sort -u | comm -23 - "$t/aar/main.list" > "$t/aar/test.list"
res_args=() packages=()
unpack() { # aar, classes dir
  local dir="$t/aar/$(basename "$1" .aar)"
  unzip -qo "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
  if [ -d "$dir/res" ]; then
    # aapt v1 reads neither <id name/> items nor the API 31 attribute android:lStar, and takes no
    # format on a framework attribute.
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' -e '/<attr name="android:lStar"/d' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -f "$dir/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
}
while read -r aar; do [ -n "$aar" ] && unpack "$aar" "$t/classes"; done < "$t/aar/main.list"
main_res=("${res_args[@]}"); main_packages=("${packages[@]}")
while read -r aar; do [ -n "$aar" ] && unpack "$aar" "$t/test-classes"; done < "$t/aar/test.list"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${main_res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${main_packages[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.norbelia.chinese.chess
PROPS
