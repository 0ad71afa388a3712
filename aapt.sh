set -e
T=target; A=$T/aar
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools $T/classes
S=""; P=""
for f in $A/*.aar; do n=${f%.aar}; rm -rf $n; mkdir -p $n; (cd $n && unzip -qo ../$(basename $f)); 
  [ -f $n/classes.jar ] && (cd $T/classes && unzip -qo ../../$n/classes.jar -x 'META-INF/*')
  if [ -d $n/res ] && [ -n "$(ls $n/res)" ]; then S="$S -S $n/res"; pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $n/AndroidManifest.xml | head -1); P="$P:$pk"; fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res -A src/main/assets $S --extra-packages ${P#:} -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.calsalia.viet
P
for f in $T/aar-test/*.aar; do [ -f $A/$(basename $f) ] && continue; d=$(mktemp -d); (cd $d && unzip -qo $OLDPWD/$f classes.jar) && (cd $T/test-classes && unzip -qo $d/classes.jar -x 'META-INF/*'); rm -rf $d; done
