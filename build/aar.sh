#!/usr/bin/env bash
# Maven has no Android plugin: this script does the two Android steps of the build.
#   aar.sh classes TARGET OUT   unpacks each AAR's classes.jar and libs/*.jar (TARGET/aar-classes.txt) into OUT
#   aar.sh resources TARGET BASE  compiles BASE/../src/main/res with the AARs' res (TARGET/aar-main.txt) by Debian's aapt:
#                                 TARGET/resources.ap_ for Robolectric, the app's R and an R for each library package
#   aar.sh sources TARGET BASE LIST  copies BASE/../src/main/java into TARGET/src, less the paths in LIST (the pom's build.excludes)
set -euo pipefail
mode=$1 target=$2
aars() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }
name() { basename "$1" .aar; }

if [ "$mode" = classes ]; then
  out=$3; mkdir -p "$out"
  for a in $(aars "$target/aar-classes.txt"); do
    d="$target/aar/$(name "$a")"; rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" 'classes.jar' 'libs/*.jar' -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qqo "$j" -d "$out"; fi
    done
  done
  rm -rf "$out/META-INF/MANIFEST.MF" "$out/module-info.class" "$out/META-INF/versions"
  exit 0
fi

root="$3/.."
if [ "$mode" = sources ]; then
  rm -rf "$target/src"; mkdir -p "$target"; cp -r "$root/src/main/java" "$target/src"
  for x in $4; do rm -rf "$target/src/"$x; done
  exit 0
fi
gen="$target/generated-sources/r"; res="$target/app-res"
rm -rf "$gen" "$res"; mkdir -p "$gen" "$target/aar"
cp -r "$root/src/main/res" "$res"
# aapt 10 knows no navigation type: graphs become xml resources
for d in "$res"/navigation*; do [ -d "$d" ] || continue; x="$res/xml${d##*/navigation}"; mkdir -p "$x"; mv "$d"/* "$x"/; rmdir "$d"; done
{ grep -rl '@navigation/' "$res" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
sargs=(-S "$res")
for a in $(aars "$target/aar-main.txt"); do
  d="$target/aar/res-$(name "$a")"; rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$a" 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  [ -d "$d/res" ] || continue
  # aapt2-era syntax in library values
  find "$d/res" -path '*values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g'
  sargs+=(-S "$d/res")
done
# aapt rejects forward @id references: declare every id once
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$res" "$target"/aar/res-*/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u |
    grep -vxF -f <(grep -rhoE 'type="id" name="[^"]+"' "$res" | sed -E 's/.*name="([^"]+)"/\1/' ; echo '@@') |
    sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$res/values/zz_aapt_ids.xml"
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-crunch -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${sargs[@]}" "${assets[@]}" \
  --output-text-symbols "$target" -J "$gen" -F "$target/resources.ap_"
app=$(find "$gen" -name R.java | head -1)
navs=$({ grep -l '<navigation' "$res"/xml*/*.xml 2>/dev/null || true; } | xargs -r -n1 basename | sed 's/\.xml$//' | sort -u)
if [ -n "$navs" ]; then
  body=$(for n in $navs; do echo "        public static final int $n = xml.$n;"; done)
  sed -i '$ d' "$app"; printf '    public static final class navigation {\n%s\n    }\n}\n' "$body" >> "$app"
fi
# each library package's R: its own symbols, with the values the app's R gave them
apppkg=$(sed -n 's/^package \(.*\);/\1/p' "$app")
for m in "$target"/aar/res-*/AndroidManifest.xml; do
  d=$(dirname "$m"); [ -s "$d/R.txt" ] || continue
  pkg=$(grep -oE 'package="[^"]+"' "$m" | head -1 | sed -E 's/package="([^"]+)"/\1/')
  [ -n "$pkg" ] && [ "$pkg" != "$apppkg" ] || continue
  f="$gen/${pkg//.//}/R.java"; [ -f "$f" ] && continue; mkdir -p "$(dirname "$f")"
  awk -v pkg="$pkg" 'NR==FNR { v[$2" "$3]=substr($0, index($0,$4)); next }
    { k=$2" "$3; if (!(k in v)) next; if (!($2 in seen)) { seen[$2]=1; order[++n]=$2 } body[$2]=body[$2] "        public static " $1 " " $3 " = " v[k] ";\n" }
    END { print "package " pkg ";\npublic final class R {"; for (i=1;i<=n;i++) print "    public static final class " order[i] " {\n" body[order[i]] "    }"; print "}" }' \
    "$target/R.txt" "$d/R.txt" > "$f"
done
