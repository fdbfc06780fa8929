set -e
# Each AAR's classes.jar goes to target/classes, its res/ beside the app's and the stubs' into R and res.apk.
cd target; mkdir -p gen classes; S= P=
for a in aar/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && S="$S -S $d/res" && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res -S ../stubs/res $S \
  --extra-packages com.bilgetech.widgets$P -J gen -F res.apk
