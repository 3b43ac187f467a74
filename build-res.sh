#!/bin/bash
# Called by Maven (exec-maven-plugin, generate-sources) after dependency:copy-dependencies
# has copied every resolved AAR to target/aars/<groupId>.<artifactId>-<version>.aar.
# 1. unzips each AAR to target/aar/<name>/ and puts its classes.jar (+ libs/*.jar) on the
#    class path by unzipping it into target/classes (androidx.test.* into target/test-classes);
# 2. runs Debian's aapt v1 over app res + every library res: R.java for the app package and
#    each library package (compiled into target/classes) and the resource APK target/resources.ap_;
# 3. writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.mytopnews.app
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=() pkgs=()
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  case "$n" in
    androidx.test.*) dest=$T/test-classes ;;   # robolectric's androidx.test AARs: classes only
    *) dest=$T/classes
       if [ -d "$d/res" ]; then
         # aapt2-isms that aapt v1 rejects: <id name=".."/> shorthand, format= on android: attrs
         # inside declare-styleable, and @id/x used before its @+id/x in the same file.
         find "$d/res" -name '*.xml' -exec sed -i -E \
           -e 's#<id name="([^"]+)"\s*(/>|></id>)#<item type="id" name="\1"/>#g' \
           -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
           -e 's#"@id/#"@+id/#g' {} +
         res+=(-S "$d/res")
       fi
       [ -s "$d/R.txt" ] &&   # library has resources, so its classes use <package>.R
         pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)") ;;
  esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest"
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" com.appsflyer | grep -vx "$APP_PKG" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -I "$FW" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
javac -nowarn -d "$T/classes" $(find "$T/generated-sources/r" -name R.java)
rm -rf "$T/aars"   # so a version change without 'mvn clean' leaves no stale AAR behind
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
