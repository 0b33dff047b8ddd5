#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack the AARs that copy-dependencies left in target/aar
# (main ones into target/classes, androidx.test ones into target/test-classes), then link the app's
# resources with Debian's aapt into target/app.ap_ and its R classes into target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res=(-S src/main/res)
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
for kind in main test; do
    dest=$t/classes
    if [ $kind = test ]; then dest=$t/test-classes; fi
    for aar in $t/aar/$kind/*.aar; do
        dir=$t/aar/x/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d $dest -x 'META-INF/*'; fi
        if [ $kind = main ] && [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    done
done
# androidx.core's R stays the one in src/main/java, so aapt makes none for it
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/app.ap_ \
    --extra-packages androidx.appcompat:androidx.coordinatorlayout
