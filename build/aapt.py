#!/usr/bin/env python3
"""Links the app's resources with Debian's aapt2 for the Maven build (run by exec-maven-plugin).

0. Unpacks the AARs that Maven copied to target/aar-files/{main,test} into target/aar and unzips
   their classes.jar and libs/*.jar into target/classes (test-only ones into target/test-classes);
   a jar that still names the old support library (android.support.*) is jetified first.
1. Links src/main/res and the res/ of every AAR unpacked in target/aar against Debian's
   framework-res.apk (API 29) into target/resources.ap_.
2. Pins the ids that the first commit's R classes (src/main/java/**/R.java) name, through
   aapt2's --stable-ids; names given two ids and ids given two names go to
   target/aapt-conflicts.txt. (aapt v1 can't: it wants attr as the first type, and these R
   classes hold anim at 0x01 and attr at 0x04, as aapt2 lays them out.)
3. Writes the R classes into target/generated-sources/r: the first commit's own ones with the
   fields they hold, relinked to the app's ids (as Android's build does for library modules, so
   that modules that gave one name two ids agree); every package whose code uses an R class that
   no source file holds gets the whole table; each AAR package gets the symbols its R.txt lists.
4. Writes Robolectric's test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
from collections import defaultdict

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(BASE, 'src', 'main', 'java')
STUBS = os.path.join(BASE, 'stubs')
RES = os.path.join(BASE, 'src', 'main', 'res')
ASSETS = os.path.join(BASE, 'src', 'main', 'assets')
MANIFEST = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
TARGET = os.path.join(BASE, 'target')
AAR_DIR = os.path.join(TARGET, 'aar')
R_GEN = os.path.join(TARGET, 'generated-sources', 'r')
APK = os.path.join(TARGET, 'resources.ap_')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MAIN_PACKAGE = 'com.brarofen.android'

FIELD = re.compile(r'(?:public\s+)?static\s+(?:final\s+)?int(\[\])?\s+(\w+)\s*=\s*([^;]*);')


def source_files(root):
    for dp, _, names in os.walk(root):
        for n in names:
            if n.endswith(('.java', '.kt')):
                yield os.path.join(dp, n)


def first_commit_r():
    """(type, name) -> [(id, file)] from the R classes that the sources hold, and package -> file."""
    ids = defaultdict(list)
    packages = {}
    for path in source_files(SRC):
        if not re.match(r'R(\.\d+)?\.java$', os.path.basename(path)):
            continue
        text = open(path, encoding='utf-8').read()
        packages[re.search(r'^\s*package\s+([\w.]+)', text, re.M).group(1)] = path
        kind = None
        for m in re.finditer(r'class\s+(\w+)|' + FIELD.pattern, text):
            if m.group(1):
                kind = m.group(1)
            elif kind != 'styleable' and not m.group(2):
                value = int(m.group(4).strip(), 0)
                if value >> 24 == 0x7f:
                    ids[(kind, m.group(3))].append((value, os.path.relpath(path, SRC)))
    return ids, packages


def packages_needing_r(provided):
    """Packages whose code names an R class: imported ones, and each file's own for a bare R."""
    wanted = set()
    for root in (SRC, STUBS):
        for path in source_files(root):
            text = open(path, encoding='utf-8', errors='replace').read()
            for m in re.finditer(r'^import\s+([\w.]+?)\.R(?:\.\w+)*;?\s*$', text, re.M):
                wanted.add(m.group(1))
            for m in re.finditer(r'\b((?:[a-z]\w*\.)+)R\.(?:anim|animator|array|attr|bool|color|dimen|drawable|font|id|integer|layout|menu|mipmap|raw|string|style|styleable|xml)\b', text):
                wanted.add(m.group(1)[:-1])
            if re.search(r'(?<![\w.])R\.\w+\.\w+', text) and not re.search(r'^import\s+[\w.]+\.R\s*;?\s*$', text, re.M):
                pm = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
                if pm:
                    wanted.add(pm.group(1))
    return {p for p in wanted if p not in provided and not p.startswith('android')}


SUPPORT_REF = re.compile(rb'android/support/[\w/$]+')


def support_classes(jar):
    """The old support library's classes that a jar defines, and those that it names."""
    defined, named = set(), set()
    with zipfile.ZipFile(jar) as z:
        for m in z.namelist():
            if m.endswith('.class'):
                if m.startswith('android/support/'):
                    defined.add(m[:-6])
                named.update(r.decode() for r in SUPPORT_REF.findall(z.read(m)))
    return defined, named


def jetify(jars):
    """Runs build/Jetify.java (the jetifier that Maven copied to target/jetifier) on the jars that
    name support-library classes which no library here defines (AndroidX keeps a few under their
    old names), as Gradle's android.enableJetifier does; returns the jars to unpack in their place."""
    found = {j: support_classes(j) for j in jars}
    defined = set()
    for d, _ in found.values():
        defined |= d
    have = os.path.join(TARGET, 'classes')
    for root, _, files in os.walk(os.path.join(have, 'android', 'support')):
        defined.update(os.path.relpath(os.path.join(root, f), have)[:-6] for f in files if f.endswith('.class'))
    old = [j for j in jars if found[j][1] - defined]
    if not old:
        return jars
    args = []
    for j in old:
        args += [j, j[:-4] + '-jetified.jar']
    cp = os.pathsep.join(os.path.join(TARGET, 'jetifier', f) for f in sorted(os.listdir(os.path.join(TARGET, 'jetifier'))))
    subprocess.run(['java', '-cp', cp, os.path.join(BASE, 'build', 'Jetify.java')] + args, check=True)
    return [j[:-4] + '-jetified.jar' if j in old else j for j in jars]


def unpack_aars():
    main_dir = os.path.join(TARGET, 'aar-files', 'main')
    test_dir = os.path.join(TARGET, 'aar-files', 'test')
    main = set(os.listdir(main_dir)) if os.path.isdir(main_dir) else set()
    test = set(os.listdir(test_dir)) if os.path.isdir(test_dir) else set()
    todo = []
    for name in sorted(main | test):
        in_main = name in main
        src = os.path.join(main_dir if in_main else test_dir, name)
        dest = os.path.join(AAR_DIR if in_main else os.path.join(TARGET, 'aar-test'), name[:-4])
        classes = os.path.join(TARGET, 'classes' if in_main else 'test-classes')
        marker = os.path.join(classes, 'META-INF', 'aars', name)
        if os.path.isfile(marker):
            continue
        if os.path.isdir(dest):
            shutil.rmtree(dest)
        with zipfile.ZipFile(src) as aar:
            aar.extractall(dest)
        jars = [os.path.join(dest, 'classes.jar')]
        libs = os.path.join(dest, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        todo.append((classes, marker, [j for j in jars if os.path.isfile(j)]))
    new = jetify([j for _, _, jars in todo for j in jars])
    renamed = dict(zip([j for _, _, jars in todo for j in jars], new))
    for classes, marker, jars in todo:
        for jar in jars:
            with zipfile.ZipFile(renamed[jar]) as z:
                z.extractall(classes, [m for m in z.namelist()
                                       if not m.startswith('META-INF/') or m.endswith('.kotlin_module')])
        os.makedirs(os.path.dirname(marker), exist_ok=True)
        open(marker, 'w').close()


def aars():
    main_dir = os.path.join(TARGET, 'aar-files', 'main')
    found = []
    for name in sorted(os.listdir(main_dir)) if os.path.isdir(main_dir) else []:
        d = os.path.join(AAR_DIR, name[:-4])
        man = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.isfile(man):
            continue
        pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
        found.append((d, pkg))
    return found


def compile_res(res, out):
    """aapt2 compile of one res/ folder into a flat archive, kept while it is newer than res/."""
    newest = max((os.path.getmtime(os.path.join(dp, n)) for dp, _, ns in os.walk(res) for n in ns),
                 default=0)
    if os.path.isfile(out) and os.path.getmtime(out) >= newest:
        return out
    proc = subprocess.run(['aapt2', 'compile', '--dir', res, '-o', out], capture_output=True, text=True)
    if proc.returncode != 0:
        sys.stderr.write(proc.stdout + proc.stderr)
        sys.exit('aapt2 compile failed: ' + res)
    return out


def link(flats, stable_ids, gen_dir, emit_ids=None):
    """Links the compiled units, later ones overriding earlier ones, into target/resources.ap_."""
    if os.path.isdir(gen_dir):
        shutil.rmtree(gen_dir)
    os.makedirs(gen_dir)
    cmd = ['aapt2', 'link', '-o', APK, '-I', FRAMEWORK, '--manifest', MANIFEST, '--java', gen_dir,
           '--custom-package', MAIN_PACKAGE, '--auto-add-overlay', '--no-version-vectors',
           '--stable-ids', stable_ids]
    if emit_ids:
        cmd += ['--emit-ids', emit_ids]
    for flat in flats:
        cmd += ['-R', flat]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    proc = subprocess.run(cmd, capture_output=True, text=True)
    if proc.returncode != 0:
        sys.stderr.write(proc.stdout + proc.stderr)
        sys.exit('aapt2 link failed')
    return os.path.join(gen_dir, *MAIN_PACKAGE.split('.'), 'R.java')


def parse_r(path):
    """[(type, name, is_array, value_text)] of an aapt R.java."""
    text = open(path, encoding='utf-8').read()
    text = re.sub(r'/\*.*?\*/', '', text, flags=re.S)
    text = re.sub(r'//[^\n]*', '', text)
    out = []
    kind = None
    for m in re.finditer(r'class\s+(\w+)\s*\{|' + FIELD.pattern, text):
        if m.group(1):
            kind = m.group(1)
        else:
            out.append((kind, m.group(3), bool(m.group(2)), ' '.join(m.group(4).split())))
    return out


def write_stable_ids(pinned, package, existing):
    """--stable-ids lines for the first commit's ids of the resources that exist (existing maps an
    R field's (type, name) to the resource's own name, e.g. style AppTheme_NoActionBar to
    AppTheme.NoActionBar): one id a name and one name an id."""
    conflicts = []
    taken = {}
    lines = []
    for (kind, name), values in sorted(pinned.items()):
        if (kind, name) not in existing:
            continue
        distinct = sorted({v for v, _ in values})
        value = distinct[0]
        if len(distinct) > 1:
            conflicts.append('%s/%s has %s; pinned %s' % (kind, name, ', '.join(
                '%s (%s)' % (hex(v), f) for v, f in sorted(set(values))), hex(value)))
        if value in taken:
            conflicts.append('%s/%s wants %s, held by %s/%s' % (kind, name, hex(value), *taken[value]))
            continue
        taken[value] = (kind, name)
        lines.append('%s:%s/%s = 0x%08x' % (package, kind, existing[(kind, name)], value))
    path = os.path.join(TARGET, 'stable-ids.txt')
    with open(path, 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')
    with open(os.path.join(TARGET, 'aapt-conflicts.txt'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(conflicts) + '\n')
    return path


def r_source(package, symbols, keep=None):
    by_kind = defaultdict(list)
    for kind, name, is_array, value in symbols:
        if keep is None or (kind, name) in keep:
            by_kind[kind].append((name, is_array, value))
    out = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(by_kind):
        out.append('    public static final class %s {' % kind)
        for name, is_array, value in by_kind[kind]:
            out.append('        public static final int%s %s = %s;' % ('[]' if is_array else '', name, value))
        out.append('    }')
    out.append('}')
    return '\n'.join(out) + '\n'


def r_txt_symbols(aar_dir):
    path = os.path.join(aar_dir, 'R.txt')
    if not os.path.isfile(path):
        return None
    keep = set()
    for line in open(path, encoding='utf-8'):
        parts = line.split()
        if len(parts) >= 3:
            keep.add((parts[1], parts[2]))
    return keep


def main():
    os.makedirs(TARGET, exist_ok=True)
    unpack_aars()
    pinned, provided = first_commit_r()
    libs = aars()
    flats = []
    for d, _ in libs:
        if os.path.isdir(os.path.join(d, 'res')):
            flats.append(compile_res(os.path.join(d, 'res'), d + '.flata'))
    if os.path.isdir(RES):
        flats.append(compile_res(RES, os.path.join(TARGET, 'app-res.flata')))
    package = re.search(r'package="([^"]+)"', open(MANIFEST, encoding='utf-8').read()).group(1)
    # First pass: which resources exist; second: link with their first-commit ids pinned.
    emitted = os.path.join(TARGET, 'aapt-scan-ids.txt')
    link(flats, write_stable_ids({}, package, {}), os.path.join(TARGET, 'aapt-scan'), emitted)
    existing = {}
    for line in open(emitted, encoding='utf-8'):
        m = re.match(r'[^:]+:(\w+)/(\S+) = ', line)
        if m:
            existing[(m.group(1), re.sub(r'[.:-]', '_', m.group(2)))] = m.group(2)
    symbols = parse_r(link(flats, write_stable_ids(pinned, package, existing), os.path.join(TARGET, 'aapt-gen')))

    if os.path.isdir(R_GEN):
        shutil.rmtree(R_GEN)
    written = set()

    def write(package, keep=None, table=symbols):
        if package in written:
            return
        written.add(package)
        d = os.path.join(R_GEN, *package.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
            f.write(r_source(package, table, keep))

    # The first commit's R classes, relinked as Android's build does for library modules: each
    # field takes the app's id (modules that gave one name two ids now agree); the pom leaves the
    # sources' own copies out of the compile.
    linked = {(kind, name): value for kind, name, _, value in symbols}
    for package, path in sorted(provided.items()):
        write(package, table=[(kind, name, is_array, linked.get((kind, name), value))
                              for kind, name, is_array, value in parse_r(path)])

    for package in sorted(packages_needing_r(provided) | {MAIN_PACKAGE}):
        write(package)
    for d, package in libs:
        write(package, r_txt_symbols(d))

    props_dir = os.path.join(TARGET, 'generated-test-resources', 'robolectric', 'com', 'android', 'tools')
    os.makedirs(props_dir, exist_ok=True)
    with open(os.path.join(props_dir, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_resource_apk=%s\n' % APK)
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_custom_package=%s\n' % MAIN_PACKAGE)


if __name__ == '__main__':
    main()
