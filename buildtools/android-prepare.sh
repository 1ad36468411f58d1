#!/usr/bin/env bash
# The Android part of the Maven build (pom.xml runs it at generate-sources):
#  - unpacks each AAR the build copied to <out>/aar (main) and <out>/aar-test (test only), puts its classes
#    on the class path (<out>/classes or <out>/test-classes) and rewrites three AAPT2-era constructs in its
#    resources that Debian's aapt (aapt1) rejects;
#  - runs aapt on the manifest and src/main/res with the AAR resources and assets: R.java with final ids,
#    R.txt and the packed resources <out>/resources.ap_ that Robolectric loads;
#  - writes an R class for each AAR package (its names, the app's values) and jp.quavalor.popinfo.sdk.R;
#  - writes Robolectric's test_config.properties.
set -euo pipefail
base=$1
out=$2
framework=/usr/share/android-framework-res/framework-res.apk
un=$out/aar-unpacked
gen=$out/generated-sources/r
assets=$out/merged-assets
rm -rf "$un" "$gen" "$assets"
mkdir -p "$un" "$gen" "$assets" "$out/classes" "$out/test-classes"

res_args=()
packages=()
for aar in "$out"/aar-test/*.aar "$out"/aar/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  target=$out/classes
  if [[ $aar == */aar-test/* ]]; then
    [ -f "$out/aar/$name.aar" ] && continue
    target=$out/test-classes
  fi
  dir=$un/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target"
  done
  [ "$target" = "$out/test-classes" ] && continue
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$assets/"
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg:$dir/R.txt")
  fi
done
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$assets/"

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" -A "$assets" \
  -J "$gen" --output-text-symbols "$out" -F "$out/resources.ap_"

# Library R classes: the names in each AAR's R.txt, with the values aapt gave them in the app's R.txt.
declare -A done_pkgs=()
for entry in "${packages[@]}"; do
  pkg=${entry%%:*}
  txt=${entry#*:}
  [ "$pkg" = com.fenrevio.shonan ] && continue
  [ -n "${done_pkgs[$pkg]:-}" ] && continue
  done_pkgs[$pkg]=1
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" '
    NR == FNR { keep[$2 " " $3] = 1; next }
    ($2 " " $3) in keep && !(($2 " " $3) in seen) {
      seen[$2 " " $3] = 1
      if ($1 == "int[]") { v = $0; sub(/^[^{]*\{/, "", v); sub(/\}.*$/, "", v); decl = "public static int[] " $3 " = {" v "};" }
      else decl = "public static int " $3 " = " $4 ";"
      body[$2] = body[$2] "    " decl "\n"
    }
    END {
      print "package " pkg ";"
      print "public final class R {"
      for (t in body) { print "  public static final class " t " {"; printf "%s", body[t]; print "  }" }
      print "}"
    }' "$txt" "$out/R.txt" > "$gen/${pkg//.//}/R.java"
done
# The push SDK's facade uses an unqualified R of its own package: the app's resources.
mkdir -p "$gen/jp/quavalor/popinfo/sdk"
sed 's/^package com\.fenrevio\.shonan;/package jp.quavalor.popinfo.sdk;/' \
  "$gen/com/fenrevio/shonan/R.java" > "$gen/jp/quavalor/popinfo/sdk/R.java"

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.fenrevio.shonan
PROPS
