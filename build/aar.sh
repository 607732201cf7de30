#!/usr/bin/env bash
# Puts each AAR's classes on the class path (target/classes) and links the app's and every AAR's
# resources with Debian's aapt, which writes R for the app and each library package.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; gen=${R_OUT:-$t/generated-sources/r}; res=(); pkgs=()
mkdir -p $t/classes "$gen"
for a in $t/aar/*.aar; do
    d=${a%.aar}
    if [ ! -d "$d" ]; then
        unzip -qo "$a" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
        for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
        # aapt 1 rejects <id name="x"/> in library values
        grep -rlZ '<id name=' "$d" --include=*.xml | xargs -0r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
    fi
    # support-compat is there for its classes only: its res clash with androidx core's
    if [ -d "$d/res" ] && [[ $d != */support-compat ]] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
# Debian's aapt 1 knows no res/navigation: the graphs (src/main/navigation) go in as xml resources,
# and R.navigation names them (below)
nav=$gen-nav; rm -rf $nav; mkdir -p $nav/xml
[ -d src/main/navigation ] && cp src/main/navigation/*.xml $nav/xml/ 2>/dev/null || true
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $nav "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "${APK_OUT:-$t/resources.ap_}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
r=$gen/com/iflytek/docs/R.java
names=$(ls $nav/xml | sed 's/\.xml$//')
if [ -n "$names" ]; then
    fields=$(for n in $names; do echo "        public static final int $n = xml.$n;"; done)
    python3 - "$r" "$fields" <<'PY'
import sys
path, fields = sys.argv[1], sys.argv[2]
src = open(path).read().rstrip()
open(path, 'w').write(src[:-1] + "    public static final class navigation {\n" + fields + "\n    }\n}\n")
PY
fi
