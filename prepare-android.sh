#!/usr/bin/env bash
# Run by the pom in generate-sources: what the Android Gradle plugin would do for this app.
#  1. unpacks the AARs that Maven copied to target/aar and puts their classes on the class path
#     (target/classes for the app's, target/aar-test-classes for the tests');
#  2. rewrites their res/ for Debian's aapt 1 and runs aapt once over the app's res and theirs, giving the
#     R classes (target/generated-sources/r) and target/resources.ap_ with src/main/assets packed in;
#  3. copies src/main/java to target/src, less the files listed in build-excludes.txt.
set -euo pipefail
export LC_ALL=C
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk

rm -rf $T/aar/x $T/aar/res $T/generated-sources/r $T/src
mkdir -p $T/aar/x $T/aar/res $T/generated-sources/r $T/classes $T/aar-test-classes

unpack() { # dir-of-aars class-dest
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); d=$T/aar/x/$n
    mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$2"; done
    echo "$n"
  done
}
unpack $T/aar/test $T/aar-test-classes > /dev/null

SARGS=(); PKGS="com.bravalin.insaitlib:cn.bravalin.collapsecalendar"
for n in $(unpack $T/aar/main $T/classes); do
  d=$T/aar/x/$n
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # androidx.cardview.R is first-commit code (src/main/java/androidx/cardview/R.java): not generated
  if [ "$pkg" != androidx.cardview ] && [ -f "$d/classes.jar" ] && { unzip -p "$d/classes.jar" || true; } | grep -aqF "${pkg//.//}/R\$"; then
    PKGS="$PKGS:$pkg"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    r=$T/aar/res/$n; cp -r "$d/res" "$r"
    # aapt 1 knows no <id name=".."/>, nor format= on android: attrs in a styleable
    find "$r" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
    # nor forward id references
    find "$r" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
    SARGS+=(-S "$r")
  fi
done

mkdir -p src/main/assets
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${SARGS[@]}" --auto-add-overlay \
  -I $FW -J $T/generated-sources/r -F $T/resources.ap_ -A src/main/assets --extra-packages "$PKGS"

mkdir -p $T/src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) > $T/all-sources.txt
grep -v '^\s*\(#\|$\)' build-excludes.txt | sed 's#\s*$##' | sort -u > $T/excluded.txt || true
comm -23 $T/all-sources.txt $T/excluded.txt > $T/included.txt
tar -C src/main/java -cf - -T $T/included.txt | tar -C $T/src -xf -
echo "prepare-android: $(wc -l < $T/included.txt) of $(wc -l < $T/all-sources.txt) source files in the build"
