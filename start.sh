#!/usr/bin/env bash
# Starts the app in its host: the stand-in server as its own process, then Robolectric launching
# StartActivity as Android would (AppHost); prints the texts on the screen and saves its pictures
# to target/app-host*.png. Usage: bash start.sh [port]
set -euo pipefail
cd "$(dirname "$0")"
port=${1:-8765}
mvn -B -q test-compile
mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt
java -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.belromex.stubserver.StubServer "$port" &
server=$!
trap 'kill $server' EXIT
mvn -B -q surefire:test -Dtest=AppHost -Direader.baseUrl="http://127.0.0.1:$port/gwy/"
