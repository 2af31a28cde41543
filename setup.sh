#!/bin/sh
# One-time machine setup (CI runs it before the tests): aapt v1, the API 29 framework resources it
# links against, and unzip for android-res.sh. Maven and the JDK are on the machine. Safe to rerun.
set -e
if command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] && command -v unzip >/dev/null; then
  exit 0
fi
apt-get update
apt-get install -y aapt android-framework-res unzip
