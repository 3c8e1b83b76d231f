#!/bin/bash
# Builds the stand-ins for the native calculation engines into lib./ with the machine's gcc.
# Run by the Maven build (generate-resources); JNA finds "./NAME" as lib./NAME.so under the working directory.
# Each file is built aside and renamed, so that a program still using the old one keeps it.
set -e
cd "$(dirname "$0")/../.."
mkdir -p "lib."
src=stubs/native

build() { # output, then gcc arguments
	out=$1; shift
	gcc -O2 -o "$out.$$" "$@"
	mv -f "$out.$$" "$out"
}

build "lib./ILSCalc_64.so" -shared -fPIC $src/ils_engine.c -lm -lpthread
build "lib./VOR_Mod3_new_64.so" -shared -fPIC -DNEW_MODEL $src/vor_engine.c -lm -lpthread
build "lib./VOR_Mod3_old_64.so" -shared -fPIC $src/vor_engine.c -lm -lpthread
build "lib./DME_Engine" $src/dme_engine.c -lm
