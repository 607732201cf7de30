#!/usr/bin/env bash
# Builds the app's native engine (src/main/c/opusengine.c, loaded by OpusEngine as "opusengine")
# with gcc for this machine against Debian's libopus, libopusenc and libopusfile, into
# target/native, which the tests' java.library.path names. $1: the JDK's home, for the JNI headers.
set -euo pipefail
cd "$(dirname "$0")/.."
jdk=${1:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p target/native
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -I/usr/include/opus \
    src/main/c/opusengine.c -o target/native/libopusengine.so -lopusenc -lopusfile -lopus
