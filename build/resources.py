#!/usr/bin/env python3
"""The Android part of the Maven build, run by exec-maven-plugin in generate-sources.

1. Copies the build's sources (src/main/java and stubs/java, less the patterns given with
   --exclude) to target/src-main, which kotlinc and javac compile.
2. Expands each aar of target/aars (copied there by maven-dependency-plugin): its classes into
   target/classes (androidx.test aars into target/test-classes), its res/ for linking.
3. Links the aars', stubs' and app's resources and the app's assets (sounds stored, as openFd
   needs) with Debian's aapt2 into target/resources.ap_,
   the app's R (com.coloros.compass.flat.R) and one R class per library package. Every id that the
   app's tables in app/resid hold is pinned to its number through a generated public.xml.
4. Writes Robolectric's com/android/tools/test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.coloros.compass.flat"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
RES_DIRS = [os.path.join(ROOT, "stubs/res"), os.path.join(ROOT, "src/main/res")]
TABLES = {"AnimIds": "anim", "ArrayIds": "array", "BoolIds": "bool", "ColorIds": "color",
          "DimenIds": "dimen", "DrawableIds": "drawable", "ViewIds": "id", "LayoutIds": "layout",
          "MenuIds": "menu", "PluralIds": "plurals", "StringIds": "string", "StyleIds": "style",
          "XmlIds": "xml"}


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit("failed: %s\n%s%s" % (" ".join(cmd), r.stdout, r.stderr))
    return r.stdout


def sync_tree(sources, dest, excludes):
    """Mirrors the .java/.kt files of sources into dest, keeping unchanged files' times."""
    wanted = {}
    for src in sources:
        for path in glob.glob(os.path.join(src, "**", "*.*"), recursive=True):
            rel = os.path.relpath(path, src)
            if path.endswith((".java", ".kt")) and not any(glob_match(rel, p) for p in excludes):
                wanted[rel] = path
    for path in glob.glob(os.path.join(dest, "**", "*.*"), recursive=True):
        rel = os.path.relpath(path, dest)
        if rel not in wanted and not rel.startswith("generated/"):
            os.remove(path)
    for rel, path in wanted.items():
        out = os.path.join(dest, rel)
        if not os.path.exists(out) or open(out, "rb").read() != open(path, "rb").read():
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(path, out)


def glob_match(rel, pattern):
    regex = re.escape(pattern).replace(r"\*\*", ".*").replace(r"\*", "[^/]*")
    return re.fullmatch(regex, rel) is not None


def expand_aars():
    """Returns [(name, res dir or None, R.txt path, package)] of the runtime aars."""
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, "aar", name)
        classes = os.path.join(T, "test-classes" if name.startswith("androidx.test") else "classes")
        if not os.path.isdir(out):
            zipfile.ZipFile(aar).extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
            fix_macros(os.path.join(out, "res"))
        if name.startswith("androidx.test"):
            continue
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(out, "res")
        libs.append((name, res if os.path.isdir(res) else None, os.path.join(out, "R.txt"), package))
    return libs


def fix_macros(res):
    """This aapt2 does not know <macro>: put each @macro/x's value in its place and drop them."""
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()))
    if not macros:
        return
    for path in glob.glob(os.path.join(res, "**", "*.xml"), recursive=True):
        text = open(path, encoding="utf-8").read()
        fixed = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        while "@macro/" in fixed:
            fixed = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], fixed)
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)


def compile_res(res, out_zip):
    if not os.path.exists(out_zip) or any(os.path.getmtime(f) > os.path.getmtime(out_zip)
                                          for f in glob.glob(os.path.join(res, "**", "*"), recursive=True)):
        run("aapt2", "compile", "--dir", res, "-o", out_zip)
    return out_zip


def framework_extra(libs):
    """framework-res.apk is API 29: a small apk of package android (built by Debian's aapt, since
    aapt2 refuses package id 0x01) declares the newer public resources that the libraries use,
    each with the id that android-all's android.R gives it."""
    apk = os.path.join(T, "android-extra.apk")
    if os.path.exists(apk):
        return apk
    known = set(re.findall(r"resource 0x01\w+ (\w+/[\w.]+)",
                           run("aapt2", "dump", "resources", FRAMEWORK)))
    used = set()
    for _, res, _, _ in libs:
        if not res:
            continue
        for path in glob.glob(os.path.join(res, "**", "*.xml"), recursive=True):
            text = open(path, encoding="utf-8").read()
            used.update(re.findall(r"[@?]android:(\w+)/([\w.]+)", text))
            used.update(("attr", n) for n in re.findall(r"\?android:([\w.]+)", text) if "/" not in n)
            used.update(("attr", n) for n in re.findall(r'name="android:([\w.]+)"', text))
            used.update(("attr", n) for n in re.findall(r"\sandroid:(\w+)=", text))
    missing = sorted((t, n) for t, n in used if "%s/%s" % (t, n) not in known)
    jar = glob.glob(os.path.expanduser(
        "~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar"))[0]
    values, public = [], []
    for rtype in sorted({t for t, _ in missing}):
        consts = dict(re.findall(r"public static final int (\w+) = (\d+);",
                                 run("javap", "-constants", "-cp", jar, "android.R$" + rtype)))
        for t, n in missing:
            key = n.replace(".", "_")
            if t != rtype or key not in consts:
                continue
            public.append('<public type="%s" name="%s" id="0x%08x"/>' % (t, n, int(consts[key])))
            values.append({
                "attr": '<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
                "color": '<color name="%s">#ff000000</color>', "dimen": '<dimen name="%s">0dp</dimen>',
                "style": '<style name="%s"/>', "string": '<string name="%s"></string>',
                "id": '<item type="id" name="%s"/>', "integer": '<integer name="%s">0</integer>',
                "bool": '<bool name="%s">false</bool>', "drawable": '<drawable name="%s">#00000000</drawable>',
            }[t] % n)
    work = os.path.join(T, "android-extra")
    os.makedirs(os.path.join(work, "res", "values"), exist_ok=True)
    with open(os.path.join(work, "res", "values", "values.xml"), "w") as f:
        f.write("<resources>\n%s\n%s\n</resources>\n" % ("\n".join(values), "\n".join(public)))
    with open(os.path.join(work, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run("aapt", "package", "-x", "-f", "-M", os.path.join(work, "AndroidManifest.xml"),
        "-S", os.path.join(work, "res"), "-F", apk)
    return apk


def defined_resources():
    """(type, name) of every resource the stubs' and app's res/ define."""
    found = set()
    for res in RES_DIRS:
        for path in glob.glob(os.path.join(res, "*", "*")):
            folder, file = path.split(os.sep)[-2:]
            rtype = folder.split("-")[0]
            if rtype != "values":
                found.add((rtype, file.split(".")[0]))
                found.update(("id", n) for n in re.findall(r"@\+id/(\w+)", open(path, errors="ignore").read()))
                continue
            text = open(path, encoding="utf-8").read()
            for tag, name in re.findall(r"<([\w-]+)[^>]*?\sname=\"([\w.:]+)\"", text):
                kind = {"string-array": "array", "integer-array": "array", "declare-styleable": "styleable",
                        "item": None}.get(tag, tag)
                if tag == "item":
                    m = re.search(r'<item[^>]*name="%s"[^>]*type="(\w+)"|<item[^>]*type="(\w+)"[^>]*name="%s"'
                                  % (re.escape(name), re.escape(name)), text)
                    kind = m and (m.group(1) or m.group(2))
                if kind and ":" not in name:
                    found.add((kind, name.replace(".", "_")))
    return found


def public_xml(defined):
    """Pins every table entry that the res/ define to the table's number."""
    lines = []
    base = os.path.join(ROOT, "src/main/java/app/resid")
    for table, rtype in TABLES.items():
        text = open(os.path.join(base, table + ".java"), encoding="utf-8").read()
        for name, value in re.findall(r"public static int (\w+) = (\d+);", text):
            if rtype == "id" or (rtype, name) in defined:
                lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (rtype, name, int(value)))
    styleables = open(os.path.join(base, "StyleableIds.java"), encoding="utf-8").read()
    arrays = {n: [int(v) for v in vs.split(",")] for n, vs in
              re.findall(r"public static int\[\] (\w+) = \{([^}]*)\};", styleables)}
    for prefix, attr, index in re.findall(r"public static int (\w+?)_(\w+) = (\d+);", styleables):
        value = arrays[prefix][int(index)]
        if value >> 24 == 0x7f and ("attr", attr) in defined:
            lines.append('<public type="attr" name="%s" id="0x%08x"/>' % (attr, value))
    ids = [l for l in lines if 'type="id"' in l]
    declared = ['<item type="id" name="%s"/>' % re.search(r'name="(\w+)"', l).group(1) for l in ids]
    out = os.path.join(T, "res-public", "values")
    os.makedirs(out, exist_ok=True)
    content = "<resources>\n%s\n%s\n</resources>\n" % ("\n".join(declared), "\n".join(lines))
    path = os.path.join(out, "public.xml")
    if not os.path.exists(path) or open(path).read() != content:
        open(path, "w").write(content)
    return os.path.dirname(out)


def library_r(libs, symbols, gen):
    """One R class a library package, holding the library's own names with the final values."""
    final = {}
    for line in open(symbols):
        parts = line.split(" ", 3)
        final[(parts[1], parts[2])] = line
    by_package = {}
    for _, _, rtxt, package in libs:
        if package != APP_PACKAGE and os.path.exists(rtxt):
            for line in open(rtxt):
                parts = line.split(" ", 3)
                if len(parts) == 4 and (parts[1], parts[2]) in final:
                    by_package.setdefault(package, {})[(parts[1], parts[2])] = final[(parts[1], parts[2])]
    for package, entries in by_package.items():
        classes = {}
        for (rtype, name), line in sorted(entries.items()):
            kind, _, _, value = line.rstrip("\n").split(" ", 3)
            jtype = "int[]" if kind == "int[]" else "int"
            value = value.replace("{", "new int[] {") if kind == "int[]" else value
            classes.setdefault(rtype, []).append("    public static %s %s = %s;" % (jtype, name, value))
        body = "\n".join("  public static final class %s {\n%s\n  }" % (t, "\n".join(f)) for t, f in classes.items())
        out = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        open(out, "w").write("package %s;\n\npublic final class R {\n%s\n}\n" % (package, body))


def main():
    excludes = [a for a in sys.argv[1:] if a]
    src = os.path.join(T, "src-main")
    sync_tree([os.path.join(ROOT, "src/main/java"), os.path.join(ROOT, "stubs/java")], src, excludes)
    libs = expand_aars()
    flat = os.path.join(T, "flat")
    os.makedirs(flat, exist_ok=True)
    overlays = [compile_res(res, os.path.join(flat, name + ".zip")) for name, res, _, _ in libs if res]
    for res in RES_DIRS + [public_xml(defined_resources())]:
        if os.path.isdir(res):
            overlays.append(compile_res(res, os.path.join(flat, "app-%d.zip" % len(overlays))))
    gen = os.path.join(src, "generated")
    shutil.rmtree(gen, ignore_errors=True)
    symbols = os.path.join(T, "R.txt")
    cmd = ["aapt2", "link", "-I", FRAMEWORK, "-I", framework_extra(libs), "--manifest", MANIFEST,
           "--auto-add-overlay", "--no-version-vectors", "-A", os.path.join(ROOT, "src/main/assets"), "-0", "ogg",
           "--java", gen, "--custom-package", APP_PACKAGE,
           "--output-text-symbols", symbols, "-o", os.path.join(T, "resources.ap_")]
    for o in overlays:
        cmd += ["-R", o]
    run(*cmd)
    library_r(libs, symbols, gen)
    config = os.path.join(T, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=%s\n" % (MANIFEST, os.path.join(T, "resources.ap_"),
                                                 os.path.join(ROOT, "src/main/assets"), APP_PACKAGE))


main()
