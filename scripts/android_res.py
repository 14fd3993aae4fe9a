#!/usr/bin/env python3
"""Build step run by Maven at generate-sources: unpacks the AARs that the dependency plugin copied to
target/aar-files, puts their classes in target/classes, adjusts their resources for Debian's aapt v1,
runs aapt over the app's and the libraries' resources, writes the R classes and Robolectric's
test_config.properties."""
import glob, os, re, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
GEN = os.path.join(TARGET, "generated-sources/r")
CLASSES = os.path.join(TARGET, "classes")
UNPACKED = os.path.join(TARGET, "aar")
EXTRA = os.path.join(TARGET, "aar-extra-res")


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+)", out))


def fix_values(text, known):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'(<attr )format="[^"]*"\s+(name="android:)', r'\1\2', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)

    def styleable_attr(m):
        name = m.group(1)
        return m.group(0) if name in known else '<attr name="android_%s"' % name
    text = re.sub(r'<attr name="android:(\w+)"', styleable_attr, text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else "", text)
    return text


def fix_xml(text, known):
    text = re.sub(r'"@id/', '"@+id/', text)
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", text)


def adjust(res, known, missing):
    macros = {}
    for path in glob.glob(os.path.join(res, "values*/*.xml")):
        text = open(path, encoding="utf-8").read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value
    for folder in os.listdir(res):
        m = re.search(r"-v(\d+)", folder)
        if m and int(m.group(1)) >= 30:
            subprocess.run(["rm", "-rf", os.path.join(res, folder)])
            continue
        for path in glob.glob(os.path.join(res, folder, "*.xml")):
            text = open(path, encoding="utf-8").read()
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
            if folder.startswith("values"):
                missing.update(n for n in re.findall(r'<attr name="android:(\w+)"', text) if n not in known)
                text = fix_values(text, known)
            else:
                text = fix_xml(text, known)
            open(path, "w", encoding="utf-8").write(text)


def unpack():
    known = framework_attrs()
    missing = set()
    libs = []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aar-files/*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(UNPACKED, name)
        libs.append(out)
        if os.path.isdir(out):
            continue
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs/*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(CLASSES, [n for n in z.namelist() if not n.startswith("META-INF/")])
        if os.path.isdir(os.path.join(out, "res")):
            adjust(os.path.join(out, "res"), known, missing)
            open(os.path.join(out, "missing-attrs"), "w").write("\n".join(sorted(missing)))
    for lib in libs:
        path = os.path.join(lib, "missing-attrs")
        if os.path.exists(path):
            missing.update(filter(None, open(path).read().split("\n")))
    os.makedirs(os.path.join(EXTRA, "values"), exist_ok=True)
    attrs = "".join('<attr name="android_%s" format="float|reference|color|dimension|integer|string|boolean"/>' % n
                    for n in sorted(missing))
    open(os.path.join(EXTRA, "values/attrs.xml"), "w").write("<resources>%s</resources>" % attrs)
    return libs


def symbols(path):
    table = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_library_r(libs, app):
    for lib in libs:
        rtxt = os.path.join(lib, "R.txt")
        manifest = os.path.join(lib, "AndroidManifest.xml")
        if not (os.path.exists(rtxt) and os.path.exists(manifest)):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
        if package == "free.tnt.live.app":
            continue
        classes = {}
        for (rtype, name), (jtype, _) in symbols(rtxt).items():
            value = app.get((rtype, name), (jtype, "{ }" if jtype == "int[]" else "0"))[1]
            if jtype == "int[]":
                value = "new int[] " + value
            classes.setdefault(rtype, []).append("    public static %s %s = %s;\n" % (jtype, name, value))
        folder = os.path.join(GEN, package.replace(".", "/"))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w") as out:
            out.write("package %s;\n\npublic final class R {\n" % package)
            for rtype, fields in sorted(classes.items()):
                out.write("  public static final class %s {\n%s  }\n" % (rtype, "".join(sorted(fields))))
            out.write("}\n")


def main():
    os.makedirs(GEN, exist_ok=True)
    os.makedirs(CLASSES, exist_ok=True)
    libs = unpack()
    res = [os.path.join(BASE, "src/main/res"), EXTRA] + [os.path.join(l, "res") for l in libs
                                                          if os.path.isdir(os.path.join(l, "res"))]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "-M", MANIFEST,
           "-I", FRAMEWORK, "-J", GEN, "--output-text-symbols", TARGET, "-F", os.path.join(TARGET, "resources.ap_")]
    for folder in res:
        cmd += ["-S", folder]
    subprocess.run(cmd, check=True)
    write_library_r(libs, symbols(os.path.join(TARGET, "R.txt")))
    config = os.path.join(CLASSES, "com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=free.tnt.live.app\n"
                  % (os.path.join(TARGET, "resources.ap_"), MANIFEST))


if __name__ == "__main__":
    sys.exit(main())
