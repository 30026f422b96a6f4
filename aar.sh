#!/bin/bash
# Unzips every AAR copied to <build dir>/aars, puts its classes.jar content on the class path
# (classes/), links app res + all AAR res with Debian's aapt (v1) into R.java + resources.ap_,
# and writes Robolectric's test_config.properties. Run from the project root by the pom.
set -euo pipefail
RPKG=$1; T=${2:-$PWD/target}; FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then
  apt-get update -q >&2 && apt-get install -y -q aapt android-framework-res >&2
fi
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(); pkgs=()
for aar in $T/aars/*.aar; do
  d=${aar%.aar}; rm -rf $d; unzip -qo $aar -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  if [ -d $d/res ]; then  # aapt2-only syntax that aapt v1 rejects:
    find $d/res -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    res+=(-S $d/res)
  fi
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets -I $FW \
  --custom-package $RPKG --extra-packages $(IFS=:; echo "${pkgs[*]}") \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$RPKG
P
