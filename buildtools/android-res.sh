#!/usr/bin/env bash
# android-res.sh BASEDIR BUILDDIR
# 1. unzips each AAR that maven-dependency-plugin copied to BUILDDIR/aar/{main,test}/ into
#    BUILDDIR/aars/{main,test}/<name>/, and the classes of its classes.jar (and libs/*.jar) into
#    BUILDDIR/classes (main) or BUILDDIR/test-classes (test-only), where kotlinc, javac and surefire look;
# 2. runs Debian's aapt over the app's res/ plus the res/ (and assets/) of every AAR, and writes:
#   BUILDDIR/generated-sources/r/**/R.java  one R per package (app + each AAR with resources), same ids
#   BUILDDIR/resources.ap_                  the binary resources apk Robolectric loads
#   BUILDDIR/test-classes/com/android/tools/test_config.properties  tells Robolectric where they are
set -euo pipefail
BASE=$1
OUT=$2
# aapt -I: Debian's framework table (API 29). Attributes of later APIs that AAR resources name
# (android:lStar ...) are dropped from those resources by aar-res-fix.py, which reads this list.
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
export FRAMEWORK_ATTRS=$OUT/framework-attrs.txt
if [[ ! -s $FRAMEWORK_ATTRS ]]; then
  mkdir -p "$OUT"
  aapt dump resources "$FRAMEWORK" | sed -n 's/.*android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$FRAMEWORK_ATTRS"
fi
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
STAMP=$OUT/android-res.stamp

for set in main test; do
  classes=$OUT/classes; [[ $set == test ]] && classes=$OUT/test-classes
  mkdir -p "$classes" "$OUT/aars/$set" "$OUT/aar/$set"
  # an AAR unpacked last time but no longer wanted (e.g. another version now): start this set afresh
  for d in "$OUT/aars/$set"/*/; do
    [[ -d $d ]] || continue
    if [[ ! -f $OUT/aar/$set/$(basename "$d").aar ]]; then
      echo "android-res: $(basename "$d") is gone, re-extracting $set AARs into a fresh $(basename "$classes")"
      rm -rf "$OUT/aars/$set" "$classes" "$STAMP"; mkdir -p "$OUT/aars/$set" "$classes"; break
    fi
  done
  for f in "$OUT/aar/$set"/*.aar; do
    [[ -e $f ]] || continue
    d=$OUT/aars/$set/$(basename "$f" .aar)
    [[ -f $d/.unpacked ]] && continue
    rm -rf "$d" && mkdir -p "$d"
    unzip -q -o "$f" -d "$d" -x lint.jar inspector.jar annotations.zip baseline-prof.txt
    # make aapt2-era resources acceptable to aapt (v1): <id/>, <macro>, ...
    [[ -d $d/res ]] && python3 "$BASE/buildtools/aar-res-fix.py" "$d/res"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [[ -f $j ]] && unzip -qq -o "$j" -d "$classes" -x 'META-INF/MANIFEST.MF'
    done
    touch "$d/.unpacked"
  done
done

# skip when nothing changed since the last run
if [[ -f $STAMP && -f $APK ]] && [[ -z $(find "$BASE/src/main/res" "$MANIFEST" "$OUT/aars" "${BASH_SOURCE[0]}" -newer "$STAMP" -print -quit 2>/dev/null) ]]; then
  echo "android-res: up to date"; exit 0
fi

res_args=(-S "$BASE/src/main/res")
asset_args=()   # the AARs' assets go into the apk, as Android's build merges them
declare -A rtxt=()   # AAR package -> its R.txt files
for aar in "$OUT"/aars/*/*/; do
  aar=${aar%/}
  [[ -f $aar/AndroidManifest.xml ]] || continue
  if [[ -d $aar/res ]] && [[ -n $(ls -A "$aar/res") ]]; then
    res_args+=(-S "$aar/res")
  fi
  [[ -d $aar/assets ]] && asset_args+=(-A "$aar/assets")
  if [[ -s $aar/R.txt ]]; then   # the AAR's classes use <package>.R: it needs one
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [[ -n $pkg ]] && rtxt[$pkg]+="$aar/R.txt "
  fi
done

# aapt (v1) knows no res/navigation: the graphs go in as xml resources (a copy under OUT) and R names them
# under R.navigation as well (after aapt, below)
NAV_DIR=$BASE/src/main/res/navigation
ignore=()
if [[ -d $NAV_DIR ]]; then
  rm -rf "$OUT/nav-res" && mkdir -p "$OUT/nav-res/xml" && cp "$NAV_DIR"/*.xml "$OUT/nav-res/xml/"
  res_args+=(-S "$OUT/nav-res")
  ignore=(--ignore-assets '!.svn:!.git:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*.scc:*~:<dir>navigation')
fi

rm -rf "$GEN" "$OUT/r-txt" && mkdir -p "$GEN" "$OUT/r-txt"
# app R.java (all resources, final ids) + R.txt with the same ids
# the project's own packages that import R (each gets the whole R, as the app's)
EXTRA=$(grep -v '^#' "$BASE/buildtools/r-packages.txt" | xargs | tr ' ' ':')
aapt package -f -m --auto-add-overlay --no-version-vectors ${EXTRA:+--extra-packages "$EXTRA"} "${ignore[@]}" \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" -I "$FRAMEWORK" \
  -J "$GEN" -F "$APK" --output-text-symbols "$OUT/r-txt" 2>&1 | grep -v "has no default translation" || true
[[ -f $OUT/r-txt/R.txt && -f $APK ]] || { echo "android-res: aapt failed" >&2; exit 1; }
if [[ -d $NAV_DIR ]]; then
  nav=""
  for f in "$NAV_DIR"/*.xml; do
    n=$(basename "$f" .xml)
    nav+="    public static final int $n = $(awk -v n="$n" '$2 == "xml" && $3 == n { print $4 }' "$OUT/r-txt/R.txt");\\n"
  done
  find "$GEN" -name R.java -exec sed -i "\$ s/^}\$/  public static final class navigation {\\n$nav  }\\n}/" {} +
fi

# one R per AAR package, holding only the symbols that AAR's R.txt lists, with the app's ids
# (what Gradle does; aapt's --extra-packages would put every symbol in every R)
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
for pkg in "${!rtxt[@]}"; do
  [[ $pkg == "$APP_PKG" ]] && continue
  dir=$GEN/${pkg//.//}; mkdir -p "$dir"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" -v app="$OUT/r-txt/R.txt" '
    FILENAME != app { want[$2 " " $3] = 1; next }
    { val = $4; for (i = 5; i <= NF; i++) val = val " " $i; appval[$2 " " $3] = val; kind[$2 " " $3] = $1 }
    ($2 " " $3) in want { emit($1, $2, $3, val); done[$2 " " $3] = 1 }
    function emit(t, type, name, val) {
      if (!(type in seen)) { seen[type] = 1; order[++n] = type }
      body[type] = body[type] "    public static final " t " " name " = " val ";\n"
    }
    END {
      # a styleable entry of a dropped later-API framework attribute (S_android_lStar) takes the
      # index of the same-named own attribute (S_lStar) where the styleable has one
      for (k in want) if (!(k in done) && k ~ /^styleable .*_android_/) {
        alt = k; sub(/_android_/, "_", alt)
        if (alt in appval) { split(k, kn, " "); emit(kind[alt], "styleable", kn[2], appval[alt]) }
      }
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
    }' ${rtxt[$pkg]} "$OUT/r-txt/R.txt" > "$dir/R.java"
done

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$APK
android_merged_manifest=$MANIFEST
android_custom_package=$APP_PKG
EOF
touch "$STAMP"
echo "android-res: R for $(find "$GEN" -name R.java | wc -l) packages, $(( ${#res_args[@]} / 2 )) res dirs"
