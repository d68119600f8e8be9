#!/bin/bash
# Run by pom.xml in generate-sources, from the project folder. Unpacks the AARs that
# maven-dependency-plugin copied to target/aars, puts their classes in target/classes, links the
# app's and their resources with Debian's aapt (R classes to target/generated-sources/r, the
# resource table to target/resources.ap_) and writes the test_config.properties that Robolectric
# reads. After an AAR version changes, run `mvn clean` first.
set -euo pipefail
dir=$PWD
resources=(-S src/main/res)
packages=()
for aar in target/aars/*/*.aar; do
  unpacked=target/unpacked/$(basename "$aar" .aar)
  if [ ! -d "$unpacked" ]; then
    mkdir -p "$unpacked" && unzip -q -o "$aar" -d "$unpacked"
    # aapt v1 reads neither <id name="x"/> nor an android: attr declared again with a format
    if [ -d "$unpacked/res" ]; then
      find "$unpacked/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
    for jar in "$unpacked"/classes.jar "$unpacked"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes
    done
  fi
  [ -d "$unpacked/res" ] && resources+=(-S "$unpacked/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$unpacked/AndroidManifest.xml" | head -1)")
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${resources[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$dir/src/main/AndroidManifest.xml
android_resource_apk=$dir/target/resources.ap_
android_custom_package=com.renlalia
EOF
