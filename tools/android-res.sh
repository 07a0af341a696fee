#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Run by exec-maven-plugin in phase initialize,
# right after maven-dependency-plugin copied every AAR dependency (all scopes, transitive ones
# too) to target/aar/. Needs no Android SDK: Debian's aapt (v1) + framework-res.apk (API 29).
#  1. unpacks each AAR to target/aar/<artifact>-<version>/ and unzips its classes.jar (and
#     libs/*.jar) into target/classes, which every compiler and Surefire already have on their
#     class path;
#  2. aapt: the app's res/ (listed first, so it wins) + every AAR's res/ + src/main/assets
#     -> target/resources.ap_, the app's full R.java and its symbol table target/R.txt;
#  3. one R.java per library package, holding just the symbols its AAR's R.txt lists, with the
#     app's ids (what aapt --extra-packages does, but ~20x less source to compile);
#  4. target/test-classes/com/android/tools/test_config.properties, read by Robolectric;
#  5. the four other packages the code names get an R with the app's own symbols and ids
#     (what aapt --extra-packages does).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target R=$PWD/target/generated-sources/r
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
APP=$(pkg_of src/main/AndroidManifest.xml)
rm -rf "$T/rtxt"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$R" "$T/generated-res/values" "$T/rtxt"
res=()
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; unzip -qo "$a" -d "$d"
    # aapt v1 rejects three aapt2-isms in AAR values: <id name=".."/>, a format= on an android:
    # attr inside a declare-styleable, and a fraction in <dimen>
    find "$d" -path '*/res/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen">\2</item>|g' {} +
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then cat "$d/R.txt" >> "$T/rtxt/$(pkg_of "$d/AndroidManifest.xml")"; fi
done
# aapt v1 cannot resolve a forward @id/x reference (aapt2 can): pre-declare every @+id as a value
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res "$T"/aar/*/res 2>/dev/null | cut -d/ -f2 | sort -u |
    sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'; } > "$T/generated-res/values/ids.xml"
res+=(-S "$T/generated-res")
if [ -d src/main/assets ]; then res+=(-A src/main/assets); fi
# --max-res-version 29 skips -v30+ folders (material's values-v31 uses API-31 framework colors)
aapt package -f -m --auto-add-overlay --max-res-version 29 -I "$FW" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -F "$T/resources.ap_" -J "$R" --output-text-symbols "$T"
# the app's own symbols: those no AAR declares, and those named in src/main/res
names=$(grep -rhoE 'name="[^"]+"|@\+id/[A-Za-z0-9_.]+' src/main/res | sed -E 's/^name="//; s/"$//; s|^@\+id/||'
        find src/main/res -type f ! -path '*/values*' | sed -E 's|.*/||; s|\..*||')
cat "$T"/rtxt/* > "$T/lib-symbols.txt"
echo "$names" | tr '.' '_' | sort -u > "$T/app-names.txt"
for p in com.syteza.server.ctseligib.a com.tools.base com.obraren.wallpapersdk com.xm.ark; do
  mkdir -p "$R/${p//.//}"
  awk -v p="$p" '
    BEGIN { print "package " p ";\n\npublic final class R {" }
    FILENAME == ARGV[1] { lib[$2 " " $3] = 1; next }
    FILENAME == ARGV[2] { own[$1] = 1; next }
    (($2 " " $3) in lib) && !($3 in own) { next }
    $2 != t { if (t != "") print "  }"; t = $2; print "  public static final class " t " {" }
    { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); print "    public static final " $1 " " $3 " = " v ";" }
    END { if (t != "") print "  }"; print "}" }' "$T/lib-symbols.txt" "$T/app-names.txt" "$T/R.txt" > "$R/${p//.//}/R.java"
done
for f in "$T"/rtxt/*; do
  p=${f##*/}
  if [ "$p" = "$APP" ]; then continue; fi
  mkdir -p "$R/${p//.//}"
  sort -u -k2,3 "$f" | awk -v p="$p" '
    BEGIN { print "package " p ";\n\npublic final class R {" }
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    !(($2 " " $3) in val) { next }
    $2 != t { if (t != "") print "  }"; t = $2; print "  public static final class " t " {" }
    { print "    public static final " $1 " " $3 " = " val[$2 " " $3] ";" }
    END { if (t != "") print "  }"; print "}" }' "$T/R.txt" - > "$R/${p//.//}/R.java"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP
PROPS
