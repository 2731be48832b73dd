#!/usr/bin/env bash
# Run by Maven (exec plugin, generate-sources) after maven-dependency-plugin copied the AARs into
# target/aar (main) and target/aar-test (test only). Needs: apt-get install aapt android-framework-res
#  1. classes.jar + libs/*.jar of each AAR -> target/classes (main) / target/test-classes (test only)
#  2. aapt v1 links app + AAR resources -> target/resources.ap_ and R.java (app + every AAR package)
#  3. target/test-classes/com/android/tools/test_config.properties: Robolectric's binary resources
# EXTRA_R_PACKAGES="a.b c.d" adds more packages that get an R class (e.g. old app package names).
#  0. src/main/java less build/excluded-sources.txt (the ONE exclusion list) -> target/app-src; src/test/java likewise -> target/test-src
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target FW=/usr/share/android-framework-res/framework-res.apk MANIFEST=$PWD/src/main/AndroidManifest.xml
command -v aapt >/dev/null && [ -f $FW ] || { echo "apt-get install aapt android-framework-res" >&2; exit 1; }

# the packages the first commit imports R from, besides the manifest's
EXTRA_R_PACKAGES=${EXTRA_R_PACKAGES:-"com.dormedor.corporate.acc.app com.dormedor.corporate.account.app com.dormedor.corporate.accounts.main com.dormedor.corporate.client.app com.dormedor.corporate.stock.app com.alnomex.shakebuglibrary app.gallery"}

rm -rf "$T/app-src" && mkdir -p "$T/app-src"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort \
  | comm -23 - <(grep -v '^#' ../../../build/excluded-sources.txt | grep -v '^src/test/' | sed '/^$/d' | sort) | tar -cf - -T - ) | tar -xf - -C "$T/app-src"
# tests likewise: lines starting with src/test/java/ name test files left out
rm -rf "$T/test-src" && mkdir -p "$T/test-src"
if [ -d src/test/java ]; then
  (cd src/test/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort \
    | comm -23 - <(grep '^src/test/java/' ../../../build/excluded-sources.txt | sed 's#^src/test/java/##' | sort) | tar -cf - -T - ) | tar -xf - -C "$T/test-src"
fi

unjar() { # $1 = dir of copied *.aar, $2 = class output dir
  mkdir -p "$2"
  for a in "$1"/*.aar; do rm -rf "${a%.aar}" && unzip -qo "$a" -d "${a%.aar}"; done
  for j in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
}
unjar "$T/aar" "$T/classes"
if [ -d "$T/aar-test" ]; then unjar "$T/aar-test" "$T/test-classes"; fi

res=(-S src/main/res) pkgs=(${EXTRA_R_PACKAGES:-})   # first -S wins: app resources override AARs'
for d in "$T"/aar/*/; do
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  # aapt2-only syntax in newer AARs -> aapt1: <id name=../>, format= on android: attrs, forward @id/
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g
    s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
APP=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2) GEN=$T/generated-sources/r
rm -rf "$GEN" && mkdir -p "$GEN"
# the AARs' assets too (libphonenumber's metadata, which the country-code picker reads)
rm -rf "$T/assets" && mkdir -p "$T/assets"
for d in "$T"/aar/*/assets; do if [ -d "$d" ]; then cp -r "$d"/. "$T/assets"/; fi; done
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I $FW "${res[@]}" -A "$T/assets" -J "$GEN" -F "$T/resources.ap_"
# One real R (the app's). Each library package gets an R whose nested classes extend the app's:
# getstatic androidx/appcompat/R$attr.x resolves through the superclass (instead of 20+ copies
# of a 2 MB R.java, which --extra-packages would write and javac would have to compile).
sed -i 's/public static final class /public static class /' "$GEN/${APP//.//}/R.java"
kinds=$(grep -o 'public static class [a-z_]*' "$GEN/${APP//.//}/R.java" | cut -d' ' -f4)
for p in "${pkgs[@]}"; do
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p; public final class R {"
    for k in $kinds; do echo "  public static final class $k extends $APP.R.$k {}"; done; echo "}"; } > "$GEN/${p//.//}/R.java"
done

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP
EOF
