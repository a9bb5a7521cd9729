#!/usr/bin/env bash
# Called by pom.xml: unpacks the AARs, puts their classes where javac reads them, then makes R and
# the resource file Robolectric loads (target/resources.ap_) with aapt. Skipped while its inputs
# are unchanged.
set -e
cd target
[ -f resources.ap_ ] && [ -z "$(find ../src/main ../pom.xml -newer resources.ap_ -not -path '*/java/*')" ] && exit 0
res=() packages=()
mkdir -p classes generated-sources/r
for aar in aar/*.aar; do
  dir=${aar%.aar}
  mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$aar")")
  (cd classes && jar xf "../$dir/classes.jar")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
