#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has copied every AAR to target/aars/{main,test}-aar/; unpacks them to target/aars/{main,test}/ and
#  1. explodes each AAR's classes.jar (and libs/*.jar) into target/classes (main AARs)
#     or target/test-classes (test AARs), so kotlinc, javac and surefire all see them;
#  2. links the app's res/ (the realm's src/<realm>/res first) with every AAR's res/ using aapt (v1, Debian) into
#     target/aapt/resources.ap_, keeping the ids of the hand-written R.java via a
#     generated values/public.xml; writes the AARs' own R classes (--extra-packages)
#     to target/generated-sources/aapt;
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources);
#  0. before all that: copies src/main/java (and the stubs/*/ source roots but backend) to
#     target/src-main, which both compilers read, and writes BuildConfig.
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=${1:-$BASE/target}
ANDROID_ALL_JAR=$2   # org.robolectric:android-all jar (its android.R lists the API 35 public ids)
REALM=${3:-boatmart} VERSION_NAME=${4:-1.0.0} VERSION_CODE=${5:-1}
APP_PKG=${APP_PKG:-com.OBRERIO.traderonline}
# packages whose R.java is hand-written (checked in): aapt's version of them is dropped
HAND_R_PKGS=${HAND_R_PKGS:-$APP_PKG $APP_PKG.uikit}
# R classes that aapt makes for the app's own resources under another package
APP_R_ALIASES=${APP_R_ALIASES:-com.OBRERIO.boatmart}

# 0. the sources, and BuildConfig
SRC=$T/src-main
rm -rf "$SRC"; mkdir -p "$SRC"
cp -r "$BASE/src/main/java/." "$SRC/"
for d in "$BASE"/stubs/*/; do  # stubs/backend is a test source root (pom.xml)
  [ -d "$d" ] && [ "$(basename "$d")" != backend ] && cp -r "$d." "$SRC/"
done
BC=$T/generated-sources/buildconfig/${APP_PKG//./\/}
mkdir -p "$BC"
cat > "$BC/BuildConfig.java" <<JAVA
package $APP_PKG;

/** Made by tools/android-prepare.sh, as Android's build makes it. */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$APP_PKG";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "$REALM";
  public static final int VERSION_CODE = $VERSION_CODE;
  public static final String VERSION_NAME = "$VERSION_NAME";
}
JAVA
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ] || {
  echo "android-prepare: needs Debian packages aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }

unpack() { # $1 = dir of .aar files (copied there by maven-dependency-plugin), $2 = dir to unpack into
  local f n
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    n=$2/$(basename "$f" .aar)
    [ -d "$n" ] && [ "$n" -nt "$f" ] && continue
    rm -rf "$n"; mkdir -p "$n"; unzip -qo "$f" -d "$n" 'classes.jar' 'libs/*' 'R.txt' 'AndroidManifest.xml' 'res/*' 2>/dev/null || true
  done
}
unpack "$T/aars/main-aar" "$T/aars/main"
unpack "$T/aars/test-aar" "$T/aars/test"

explode() { # $1 = dir of unpacked AARs, $2 = class output dir
  local src=$1 dst=$2 stamp=$2/.aar-classes.stamp
  [ -d "$src" ] || return 0
  if [ -f "$stamp" ] && [ -z "$(find "$src" -name '*.jar' -newer "$stamp" | head -1)" ]; then return 0; fi
  mkdir -p "$dst"
  for j in "$src"/*/classes.jar "$src"/*/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dst" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' >/dev/null
  done
  touch "$stamp"
}
explode "$T/aars/main" "$T/classes"
explode "$T/aars/test" "$T/test-classes"

A=$T/aapt
rm -rf "$A"; mkdir -p "$A/pass1" "$A/gen" "$A/symbols"
cp -r "$BASE/src/main/res" "$A/res"
# the realm's own resources (src/<realm>/res, as a product flavour's) win over the main ones
REALMRES=(); [ -d "$BASE/src/$REALM/res" ] && cp -r "$BASE/src/$REALM/res" "$A/realm-res" && REALMRES=(-S "$A/realm-res")
# aapt v1 knows no navigation type: the graphs are packaged as xml resources, which is how
# NavInflater reads them (getXml); the ids of R.navigation are pinned on them below
if [ -d "$A/res/navigation" ]; then
  mkdir -p "$A/res/xml" && mv "$A/res/navigation"/* "$A/res/xml/" && rmdir "$A/res/navigation"
fi
# aapt v1 rejects a reference to an id that the file declares further down: declare it there
find "$A/res" -name '*.xml' -exec sed -i 's/="@id\//="@+id\//g' {} +
LIBRES=(); PKGS=()
for d in "$T"/aars/main/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && LIBRES+=(-S "$d/res")
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && [ -s "$d/R.txt" ] && PKGS+=("$pkg")
done
# make the AARs' aapt2-era resources digestible for aapt v1 (once per unpack)
if [ ! -f "$T/aars/main/.aapt1-compat.stamp" ] || [ -n "$(find "$T/aars/main" -maxdepth 1 -newer "$T/aars/main/.aapt1-compat.stamp" | head -1)" ]; then
  python3 "$BASE/tools/aapt1-compat.py" "$T"/aars/main/*/res
  touch "$T/aars/main/.aapt1-compat.stamp"
fi
EXTRA=$(printf '%s\n' "${PKGS[@]}" $HAND_R_PKGS $APP_R_ALIASES | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
# stub 'android' package with the public framework resources that framework-res (API 29) lacks
STUB=$T/framework-stub
if [ ! -f "$STUB/stub.apk" ] || [ "$ANDROID_ALL_JAR" -nt "$STUB/stub.apk" ]; then
  rm -rf "$STUB"; python3 "$BASE/tools/framework-stub.py" "$ANDROID_ALL_JAR" "$FRAMEWORK_RES" "$STUB"
  aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB/stub.apk"
fi
MANIFEST=$BASE/src/main/AndroidManifest.xml
# aapt v1 warns at length about the newer libraries' resources that it reads: keep only the rest
quiet() { "$@" 2> >(grep -v 'ResourceType W\|Package not found for resource\|nothing matches overlay' >&2); }
AAPT=(quiet aapt package -f --auto-add-overlay --no-version-vectors -M "$MANIFEST" -I "$FRAMEWORK_RES" -I "$STUB/stub.apk")

# pass 1: learn the full resource names (R.java spells Theme.AppCompat as Theme_AppCompat)
"${AAPT[@]}" "${REALMRES[@]}" -S "$A/res" "${LIBRES[@]}" -F "$A/pass1.ap_"
aapt dump resources "$A/pass1.ap_" | sed -n 's/^ *spec resource 0x[0-9a-f]* [^:]*:\([a-z]*\)\/\([^:]*\):.*/\1 \2/p' > "$A/names.txt"

# public.xml from the hand-written R.java files: pins type and entry ids
python3 - "$A/names.txt" "$A/res/values/zz_pinned_public.xml" "$BASE/src/main/java" $HAND_R_PKGS <<'PY'
import re, sys, os
names_file, out, srcroot, pkgs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]
real = {}
for line in open(names_file):
    t, n = line.split()
    real[(t, n.replace('.', '_'))] = n
rows, missing = {}, []
for pkg in pkgs:
    src = open(os.path.join(srcroot, *pkg.split('.'), 'R.java')).read()
    for t, n, v in re.findall(r'class\s+(\w+)|int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', src):
        if t: cls = t; continue
        if cls == 'styleable': continue
        key = ('xml' if cls == 'navigation' else cls, n)
        if key in real: rows[key] = '0x%08x' % int(v, 0)
        else: missing.append('%s/%s' % key)
with open(out, 'w') as o:
    o.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, n), i in sorted(rows.items(), key=lambda kv: kv[1]):
        o.write('  <public type="%s" name="%s" id="%s"/>\n' % (t, real[(t, n)], i))
        if t == 'id':  # aapt v1: an id made only by @+id/x counts as 'not defined' for <public>
            o.write('  <item type="id" name="%s"/>\n' % real[(t, n)])
    o.write('</resources>\n')
if missing:
    print('android-prepare: %d ids in hand-written R have no resource (left unpinned): %s' % (len(missing), ' '.join(missing[:20])), file=sys.stderr)
PY

# pass 2: the real link, with pinned ids, and R.java for the app and every library package
# the assets go into the APK too: Robolectric's binary resource mode reads them from there
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
"${AAPT[@]}" "${REALMRES[@]}" -S "$A/res" "${LIBRES[@]}" "${ASSETS[@]}" -F "$A/resources.ap_" -m -J "$A/gen" \
  --extra-packages "$EXTRA" --output-text-symbols "$A/symbols"
# check the pinned ids, then drop aapt's R for hand-written packages
for pkg in $HAND_R_PKGS; do
  f=$A/gen/${pkg//./\/}/R.java
  python3 - "$f" "$BASE/src/main/java/${pkg//./\/}/R.java" <<'PY'
import re, sys
def ids(p):
    d = {}
    for t, n, v in re.findall(r'class\s+(\w+)|int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', open(p).read()):
        if t: cls = t
        else: d[('xml' if cls == 'navigation' else cls, n)] = int(v, 0)
    return d
gen, hand = ids(sys.argv[1]), ids(sys.argv[2])
bad = [(k, hex(v), hex(gen[k])) for k, v in hand.items() if k in gen and gen[k] != v]
if bad:
    sys.exit('android-prepare: aapt did not keep these ids: %s' % bad[:10])
PY
  rm -f "$f"
done
rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources"
cp -r "$A/gen" "$T/generated-sources/aapt"

# Robolectric: binary resources from the linked APK
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$A/resources.ap_
android_merged_manifest=$MANIFEST
android_merged_assets=$BASE/src/main/assets
android_custom_package=$APP_PKG
PROPS
echo "android-prepare: $(ls -d "$T"/aars/main/*/ | wc -l) main AARs, ${#LIBRES[@]} res dirs/2, R for $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages"
