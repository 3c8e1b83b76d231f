#!/bin/bash
# Builds the stand-ins for the native calculation engines into lib./ with the machine's gcc.
# Run by the Maven build (generate-resources); JNA finds "./NAME" as lib./NAME.so under the working directory.
set -e
cd "$(dirname "$0")/../.."
mkdir -p "lib."
src=stubs/native
if [ -f $src/ils_engine.c ]; then
	gcc -O2 -shared -fPIC -o "lib./ILSCalc_64.so" $src/ils_engine.c -lm -lpthread
fi
if [ -f $src/vor_engine.c ]; then
	gcc -O2 -shared -fPIC -DNEW_MODEL -o "lib./VOR_Mod3_new_64.so" $src/vor_engine.c -lm -lpthread
	gcc -O2 -shared -fPIC -o "lib./VOR_Mod3_old_64.so" $src/vor_engine.c -lm -lpthread
fi
if [ -f $src/dme_engine.c ]; then
	gcc -O2 -o "lib./DME_Engine" $src/dme_engine.c -lm
fi
