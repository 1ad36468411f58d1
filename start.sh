#!/usr/bin/env bash
# Starts the app in its host (Robolectric) as a user would: see src/test/java/com/fenrevio/shonan/AppStart.kt.
#   ./start.sh                                   the launcher activity (first launch: splash, then tutorial)
#   ./start.sh 'cm-app://com.fenrevio.shonan/login'   a deep link (an ACTION_VIEW intent)
# Prints what the screen shows; the PNG lands in target/start-screen.png.
cd "$(dirname "$0")" && exec mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.uri="${1:-}" -Dstart.png="$PWD/target/start-screen.png"
