#!/usr/bin/env bash
# Resource step, run by Maven before compile: puts each AAR's classes in target/classes, links the
# app's and the AARs' resources with Debian's aapt into target/app.ap_ and compiles the R classes.
set -e
cd target
rm -rf aars gen
mkdir -p aars classes gen
res=() packages=
for aar in aar/*.aar; do
  dir=aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.ap_ \
  --extra-packages "${packages#:}"
javac -nowarn -d classes $(find gen -name R.java)
