#!/bin/sh
# Builds the stand-ins for the engines' native libraries (stubs/native/<library>/*.c)
# into <out>/lib<library>.so; each forwards its natives to Java classes in stubs/app.
out="$1"; jdk="$2"
mkdir -p "$out"
for dir in "$(dirname "$0")"/*/; do
  [ -d "$dir" ] || continue
  lib=$(basename "$dir")
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$out/lib$lib.so" "$dir"*.c || exit 1
done
