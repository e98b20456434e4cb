#!/bin/sh
# Packs src/main/res and the npm packages' files with aapt into target/app.apk, at the ids R.java gives them.
# $1: Maven's local repository, where androidx.test:monitor's .aar is (Robolectric needs its classes.jar).
set -e
t=target/res
rm -rf $t && mkdir -p $t/raw && cp -r src/main/res/. $t
npm install --prefix . --no-save --no-package-lock --ignore-scripts --legacy-peer-deps \
  @expo/vector-icons@14.0.4 react-native-alert-notification@0.4.2 @react-navigation/elements@1.3.31 \
  react-native-virtual-keyboard@1.2.3
# React Native's name for a bundled file: its path lower-cased, '/' to '_', all but a-z, 0-9 and '_' dropped.
put() { cp "$1" $t/$2/$(echo "${1%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_).${1##*.}; }
for f in node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf; do put $f raw; done
for f in node_modules/react-native-alert-notification/src/assets/danger.png \
  node_modules/react-native-alert-notification/src/assets/success.png \
  node_modules/react-native-alert-notification/src/assets/warning.png \
  node_modules/@react-navigation/elements/src/assets/back-icon.png \
  node_modules/@react-navigation/elements/src/assets/back-icon-mask.png \
  node_modules/react-native-virtual-keyboard/src/backspace.png; do put $f drawable; done
awk 'BEGIN { print "<resources>" } /class [a-z]+ / { t = $5 }
  /=0x/ { split($4, a, /[=;]/); if (t == "style") gsub("_", ".", a[1])
    print "<public type=\"" t "\" name=\"" a[1] "\" id=\"" a[2] "\"/>" }
  END { print "</resources>" }' src/main/java/com/allania/allania/R.java > $t/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S $t -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
mkdir -p target/monitor && cd target/monitor && jar xf "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar
