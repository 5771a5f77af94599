#!/bin/bash
# Fetch the AndroidX/Material/Glide/Lottie/dotsindicator AARs of android/libs.ivy.xml (with
# transitive deps, via Ivy which honours <packaging>aar</packaging> in POMs that omit
# <type>aar</type>), put their classes on Maven's class path (by unpacking into target/classes)
# and generate R.java + resources.ap_ with aapt (AAPT=aapt2 links with aapt2 instead).
# Usage: android/build-res.sh <ivy.jar>   (run by exec-maven-plugin in generate-sources)
set -euo pipefail
cd "$(dirname "$0")/.."
IVY_JAR=$1; T=target/android; FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T"; mkdir -p "$T/aars" target/classes/com/android/tools target/generated-sources/aapt
java -jar "$IVY_JAR" -settings android/ivysettings.xml -ivy android/libs.ivy.xml -confs default \
  -retrieve "$T/aars/[organisation]__[artifact]__[revision].[ext]" > "$T/ivy.log" 2>&1 \
  || { tail -40 "$T/ivy.log"; exit 1; }
# Gradle takes the highest requested version; Ivy sometimes keeps a lower one: fail and name the <override> needed
bad=$(sed -nE 's/^\s+(found )?(\S+)#(\S+);(\S+) (in|by) .*/\2__\3 \4/p' "$T/ivy.log" | sort -k1,1 -k2,2V | awk '{m[$1]=$2} END{for(k in m) print k"__"m[k]}' \
  | while read -r want; do ls "$T/aars/${want%__*}"__* >/dev/null 2>&1 && ! ls "$T/aars/$want".* >/dev/null 2>&1 && echo "${want//__/:}"; done || true)
[ -z "$bad" ] || { echo "Ivy kept a lower version than requested; add <override> for: $bad" >&2; exit 1; }
RES=(); PKGS=()
for f in "$T"/aars/*; do
  case "$f" in
    *.aar) d="${f%.aar}"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d target/classes; done
      [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
      PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)") ;;
    *.jar) unzip -qo "$f" -d target/classes ;;
  esac
done
if [ "${AAPT:-aapt}" = aapt2 ]; then   # aapt2 also takes newer AARs (<id name=..> shorthand, duplicate attrs)
  L=(); for r in "${RES[@]}"; do [ "$r" = -S ] && continue; z="$T/flat/$(basename "$(dirname "$r")").zip"
    mkdir -p "$T/flat"; aapt2 compile --dir "$r" -o "$z"; L=(-R "$z" "${L[@]}"); done   # reversed: later -R wins
  aapt2 compile --dir src/main/res -o "$T/flat/app.zip"
  aapt2 link --auto-add-overlay -A src/main/assets --manifest src/main/AndroidManifest.xml -I "$FW" "${L[@]}" -R "$T/flat/app.zip" \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")" --java target/generated-sources/aapt -o "$T/resources.ap_"
else
  aapt package -f -m --auto-add-overlay --no-version-vectors -A src/main/assets -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -I "$FW" -J target/generated-sources/aapt -F "$T/resources.ap_"
fi
cat > target/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.torteno.planyourtrip
P
