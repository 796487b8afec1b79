#!/usr/bin/env bash
# The start command: builds the app, starts the local stand-in server and the app under Robolectric from
# SplashActivity (src/test/java/com/cytevo/manager/Launcher.java), then reads commands, one a line, from
# standard input or from the file named as the first argument. Settings as -D options after the file:
# -Dlaunch.settle=MS (time for the start), -Dcamera.frames=IMAGE (what the camera sees), -Dcamera.allowed=false
# (the user refuses the camera), -Dlaunch.action=ACTION -Dlaunch.data=URI -Dlaunch.extras=k=v,... (the launch
# intent, as for a link or a tapped notification). Commands: see README (screen, tap, drag, swipe, slide, type,
# push K=V ... and token VALUE as the push host, notification [N] to tap the last one or the N-th, date YYYY-MM-DD
# for the shown date dialog, reopen as the home button, then the app's icon (SplashActivity anew, data kept), ...).
set -euo pipefail
cd "$(dirname "$0")"
commands=""
if [ $# -gt 0 ] && [[ $1 != -D* ]]; then commands=$(realpath "$1"); shift; fi
mvn -q -B test-compile dependency:build-classpath -pl app -am -Dmdep.includeScope=test \
    -Dmdep.outputFile="$PWD/app/target/test-classpath.txt" >&2
repo=$(mvn -q -B -Dstyle.color=never help:evaluate -Dexpression=settings.localRepository -DforceStdout -pl app | sed "s/\x1b\[[0-9;]*m//g")
exec java -Xmx3g -Drobolectric.usePreinstrumentedJars=false -Drobolectric.offline=true \
    -Drobolectric.dependency.dir="$repo/org/robolectric/android-all/15-robolectric-14663667-2" \
    -Dlaunch.commands="$commands" "$@" \
    -cp "app/target/test-classes:app/target/classes:$(cat app/target/test-classpath.txt)" \
    org.junit.runner.JUnitCore com.cytevo.manager.Launcher
