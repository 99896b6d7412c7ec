#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes), makes the
# books.db asset from src/main/data/books.sql, and links the resources with Debian's aapt:
# R classes in target/generated-sources/r, the resource package in target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p $T/classes $T/aar $T/generated-sources/r $T/res-ids/values

# slidinguppanel is pre-AndroidX: Jetifier rewrites Maven's copy in place, once per copy
aar=$T/aars/library-3.4.0.aar
if [ ! -f "$aar.jetified" ] || [ "$aar" -nt "$aar.jetified" ]; then
    java -cp "$T/jetifier/*" build/Jetify.java "$aar" $T/jetified.aar
    mv $T/jetified.aar "$aar"
    touch "$aar.jetified"
fi

packages=()
for aar in $T/aars/*.aar; do
    dir=$T/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes; fi
    done
    if [ -d "$dir/res" ]; then
        # forms that aapt v1 refuses
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    fi
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        if [ "$pkg" != "androidx.cardview" ]; then packages+=("$pkg"); fi
    fi
done
# the libraries' ids declared up front (material uses @id/x before @+id/x)
{ echo '<resources>'
  awk '$2 == "id" { print $3 }' $T/aar/*/R.txt | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > $T/res-ids/values/ids.xml

# assets: the given ones plus books.db made from its SQL text
rm -rf $T/assets && mkdir -p $T/assets
cp -r src/main/assets/. $T/assets/
sqlite3 $T/assets/books.db < src/main/data/books.sql

res_args=(-S src/main/res)
for dir in $T/aar/*/res; do res_args+=(-S "$dir"); done
res_args+=(-S $T/res-ids)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -A $T/assets -I "$FRAMEWORK" --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/resources.ap_
