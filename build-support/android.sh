#!/usr/bin/env bash
# Stands in for the Android Gradle plugin's work in this Maven build (called by exec-maven-plugin):
#   main: unzips the classes of each runtime AAR into target/classes, then links src/main/res with
#         the res of those AARs against Debian's framework-res.apk (aapt2): the app's R, the R of
#         each library package, and target/resources.ap_ that Robolectric loads.
#   test: unzips the classes of each test AAR into target/test-classes.
# The AAR lists come from maven-dependency-plugin:build-classpath (target/aars-<mode>.txt).
set -euo pipefail
mode=$1
cd "$2"
t=target
framework=/usr/share/android-framework-res/framework-res.apk
out=$t/classes
[ "$mode" = test ] && out=$t/test-classes
mkdir -p "$out" "$t/aar"

res=() packages=()
while IFS= read -r aar; do
  [ -n "$aar" ] || continue
  rel=${aar#*/repository/}
  version=$(basename "$(dirname "$rel")")
  artifact=$(basename "$(dirname "$(dirname "$rel")")")
  group=$(dirname "$(dirname "$(dirname "$rel")")" | tr / .)
  dir=$t/aar/$group-$artifact-$version
  [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$out"
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out"
  done
  if [ "$mode" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$dir.flat.zip" ] || aapt2 compile --dir "$dir/res" -o "$dir.flat.zip"
    res+=(-R "$dir.flat.zip")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # the committed src/main/java/androidx/cardview/R.java stands for the cardview package
    [ "$package" = androidx.cardview ] || packages+=("$package")
  fi
done < <(tr ':' '\n' < "$t/aars-$mode.txt"; echo)

[ "$mode" = main ] || exit 0

app=cz.dalrodor.android.app.certmon
# The committed cardview R keeps its ids: aapt2 gets them as stable ids of the app's package.
awk -v app="$app" '
  /static final class/ { type = $5 }
  /static final int [A-Za-z_]+ = 0x/ && type != "styleable" {
    name = $5; if (type == "style") gsub(/_/, ".", name); sub(/;/, "", $7)
    print app ":" type "/" name " = " $7 }' src/main/java/androidx/cardview/R.java > $t/stable-ids.txt

rm -rf $t/generated-sources/r
mkdir -p $t/generated-sources/r
aapt2 compile --dir src/main/res -o $t/app-res.flat.zip
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -o $t/resources.ap_ -I $framework --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --java $t/generated-sources/r --custom-package $app \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" --output-text-symbols $t/R.txt \
  --stable-ids $t/stable-ids.txt "${assets[@]}" "${res[@]}" -R $t/app-res.flat.zip

# Each id of the committed cardview R must be the one that was linked.
awk '{ sub(/ = /, " "); split($1, a, /[:\/]/); gsub(/\./, "_", a[3]); print "int " a[2] " " a[3] " " $2 }' \
  $t/stable-ids.txt | while IFS= read -r line; do
  grep -qxF "$line" $t/R.txt || { echo "cardview id drifted: $line" >&2; exit 1; }
done
