#!/usr/bin/env bash
# Run by Maven (generate-sources) as: aapt.sh AAR_DIR R_DIR
# Unpacks the AARs that copy-dependencies left in AAR_DIR/<scope>/: each classes.jar goes into
# target/classes (test ones into AAR_DIR/test-classes, on Surefire's class path), each res/ to
# Debian's aapt, which makes R.java for the app and every AAR package in R_DIR and packs the
# resources and assets into target/resources.ap_, the resource apk that Robolectric reads.
set -eu
cd "$(dirname "$0")"
aars=$1 gen=$2 target=$(dirname "$1")
res=() packages=()
for aar in "$aars"/*/*.aar; do
  dir=$aars/unpacked/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  if [[ $aar == "$aars"/test/* ]]; then
    unzip -qo "$dir/classes.jar" -d "$aars/test-classes"
    continue
  fi
  unzip -qo "$dir/classes.jar" -d "$target/classes"
  if [ -d "$dir/res" ]; then
    # aapt 1 knows only the long form of an id item.
    grep -rlZ '<id name=' "$dir/res" | xargs -0r sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g'
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -A src/main/assets -F "$target/resources.ap_"
