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
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "${APK_OUT:-$t/resources.ap_}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
