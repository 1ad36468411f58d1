#!/usr/bin/env bash
# Starts the app in its host (Robolectric) as a user would: see src/test/java/com/fenrevio/shonan/AppStart.kt.
#   ./start.sh                                   the launcher activity (first launch: splash, then tutorial)
#   ./start.sh 'cm-app://com.fenrevio.shonan/login' [101,102]   a deep link (an ACTION_VIEW intent), with the
#                                                favourite shops a user picked before (else the app asks first)
# Prints what the screen shows; the PNG lands in target/start-screen.png.
cd "$(dirname "$0")" && exec mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.uri="${1:-}" -Dstart.favorites="${2:-}" -Dstart.png="$PWD/target/start-screen.png"
