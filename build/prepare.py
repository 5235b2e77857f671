#!/usr/bin/env python3
"""Prepares the Android parts of the Maven build (run by pom.xml in generate-sources).

1. Copies src/main/java into target/java-src, less the files and folders that README.md's
   "Left out" section names (one bullet each: - `path`: reason).
2. Unpacks each AAR of target/aars: its classes.jar (and libs/*.jar) into target/classes, its
   res/ into target/aar-res/NAME, rewritten where Debian's aapt 1 can't read it.
3. Runs aapt over the app's res/ and the AARs' res/ and writes R.java for the app's package, for
   every other package that the code imports an R from, and for each AAR's package (from the
   AAR's R.txt, with the ids of aapt's R.txt); javac compiles them into target/classes.
   Before that it pins, in target/app-res/values/public_tables.xml, every resource that the
   code's resource-id tables give by number (static final int / const val NAME = 0x7f...), where
   a resource of that type and name exists, so that R and the tables agree.
4. Writes com/android/tools/test_config.properties so that Robolectric loads the resources.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP_PACKAGE = 'fr.telrobex.apps.info'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_ALL = sys.argv[1] if len(sys.argv) > 1 else None


def left_out():
    """The paths that README.md's Left out section names."""
    paths, inside = [], False
    for line in open(os.path.join(ROOT, 'README.md'), encoding='utf-8'):
        if line.startswith('## '):
            inside = line.strip().lower().startswith('## left out')
        elif inside:
            m = re.match(r'\s*[-*] `([^`]+)`', line)
            if m:
                paths.append(m.group(1).strip('/'))
    return paths


def copy_sources():
    src, dst = os.path.join(ROOT, 'src/main/java'), os.path.join(T, 'java-src')
    shutil.rmtree(dst, ignore_errors=True)
    out = left_out()
    missing = [p for p in out if not os.path.exists(os.path.join(src, p))]
    if missing:
        sys.exit('README Left out names paths that do not exist: %s' % missing)
    skip = set(out)
    count = 0
    for d, dirs, files in os.walk(src):
        rel = os.path.relpath(d, src)
        rel = '' if rel == '.' else rel
        dirs[:] = [x for x in dirs if os.path.join(rel, x) not in skip]
        for f in files:
            r = os.path.join(rel, f)
            if r in skip:
                continue
            os.makedirs(os.path.join(dst, rel), exist_ok=True)
            shutil.copy2(os.path.join(d, f), os.path.join(dst, r))
            count += 1
    print('prepare: %d source files built, %d paths left out' % (count, len(out)))


# --- AAR resources that aapt 1 can't read, rewritten -------------------------------------------

def api_level(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def fix_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr[^>]*name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'(<attr)\s+format="[^"]*"(\s+name="android:[^"]+")', r'\1\2', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = text.replace('name="android:lStar"', 'name="lStar"').replace('android:lStar', 'lStar')
    return expand_macros(text, macros)


def expand_macros(text, macros):
    for _ in range(4):
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def unpack_aars():
    aars = os.path.join(T, 'aars')
    classes, res_root = os.path.join(T, 'classes'), os.path.join(T, 'aar-res')
    shutil.rmtree(classes, ignore_errors=True)  # no class of a file since left out may linger
    os.makedirs(classes)
    shutil.rmtree(res_root, ignore_errors=True)
    libs = []
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith('.aar'):
            continue
        base = name[:-4]
        z = zipfile.ZipFile(os.path.join(aars, name))
        names = z.namelist()
        manifest = z.read('AndroidManifest.xml').decode('utf-8') if 'AndroidManifest.xml' in names else ''
        m = re.search(r'package="([^"]+)"', manifest)
        package = m.group(1) if m else None
        for entry in names:
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                jar = os.path.join(T, 'aar-jars', base + '-' + os.path.basename(entry))
                os.makedirs(os.path.dirname(jar), exist_ok=True)
                with open(jar, 'wb') as f:
                    f.write(z.read(entry))
                with zipfile.ZipFile(jar) as j:
                    for c in j.namelist():
                        if c.endswith('/') or c.startswith('META-INF/') and not c.startswith('META-INF/services/') \
                                and not c.endswith('.kotlin_module'):
                            continue
                        if c.endswith('module-info.class'):
                            continue
                        target = os.path.join(classes, c)
                        os.makedirs(os.path.dirname(target), exist_ok=True)
                        with open(target, 'wb') as f:
                            f.write(j.read(c))
        res_entries = [e for e in names if e.startswith('res/') and not e.endswith('/')]
        rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in names else ''
        if res_entries:
            macros = {}
            for e in res_entries:
                if e.startswith('res/values') and e.endswith('.xml'):
                    for mm in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(e).decode('utf-8')):
                        macros[mm.group(1)] = mm.group(2).strip()
            out = os.path.join(res_root, base)
            for e in res_entries:
                folder = e.split('/')[1]
                if api_level(folder) >= 30:
                    continue
                data = z.read(e)
                if e.endswith('.xml'):
                    text = data.decode('utf-8')
                    if folder.startswith('values'):
                        text = fix_values(text, macros)
                    else:
                        text = expand_macros(text, macros)
                        text = text.replace('android:lStar', 'lStar')
                        if folder.startswith('layout'):
                            text = re.sub(r'"@id/', '"@+id/', text)
                    data = text.encode('utf-8')
                target = os.path.join(out, e[4:])
                os.makedirs(os.path.dirname(target), exist_ok=True)
                with open(target, 'wb') as f:
                    f.write(data)
        libs.append((base, package, rtxt, os.path.join(res_root, base) if res_entries else None))
    return libs


# --- R classes --------------------------------------------------------------------------------

def read_symbols(path):
    symbols = {}
    for line in open(path):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, entries, out_dir):
    """entries: {type: [(javaType, name, value)]}"""
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(entries):
        lines.append('  public static final class %s {' % rtype)
        for jtype, name, value in entries[rtype]:
            if jtype == 'int[]':
                lines.append('    public static final int[] %s = %s;' % (name, value))
            else:
                lines.append('    public static final int %s = %s;' % (name, value))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(out_dir, package.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('\n'.join(lines) + '\n')
    return path


def all_entries(symbols):
    entries = {}
    for (rtype, name), (jtype, value) in sorted(symbols.items()):
        entries.setdefault(rtype, []).append((jtype, name, value))
    return entries


def lib_entries(rtxt, symbols):
    entries = {}
    for line in rtxt.splitlines():
        parts = line.split(' ', 3)
        if len(parts) != 4:
            continue
        jtype, rtype, name, _ = parts
        found = symbols.get((rtype, name)) or symbols.get((rtype, name.replace('_android_lStar', '_lStar')))
        if found:
            value = found[1]
        else:
            value = '{ }' if jtype == 'int[]' else '0'
        entries.setdefault(rtype, []).append((jtype, name, value))
    return entries


def project_r_packages():
    """Packages whose R the project's code imports or names."""
    found = set()
    src = os.path.join(T, 'java-src')
    pat = re.compile(r'^import ([a-z][\w.]*)\.R(?:\.\w+)?;?\s*$|\b([a-z]\w*(?:\.[a-z]\w*)+)\.R\.[a-z]+\.', re.M)
    for d, _, files in os.walk(src):
        for f in files:
            if f.endswith(('.kt', '.java')):
                text = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
                for m in pat.finditer(text):
                    found.add(m.group(1) or m.group(2))
    for d, _, files in os.walk(os.path.join(ROOT, 'stubs')):
        for f in files:
            if f == 'R.java' or f == 'R.kt':
                found.discard(os.path.relpath(d, os.path.join(ROOT, 'stubs')).replace('/', '.'))
    return found


# Type bytes of the original build's ids, as the tables give them.
TABLE_TYPES = {0x02: 'animator', 0x06: 'color', 0x07: 'dimen', 0x08: 'drawable', 0x09: 'font',
               0x0a: 'id', 0x0b: 'integer', 0x0d: 'layout', 0x12: 'plurals', 0x14: 'string'}
VALUE_TAGS = {'string', 'color', 'dimen', 'integer', 'plurals', 'bool', 'array', 'string-array',
              'integer-array', 'style', 'attr', 'fraction'}


def declared(res_dirs, plus_ids=True):
    """(type, name) of each resource that the res folders declare (with plus_ids, @+id too)."""
    found = set()
    for res in res_dirs:
        for folder in os.listdir(res):
            rtype = folder.split('-')[0]
            for f in os.listdir(os.path.join(res, folder)):
                path = os.path.join(res, folder, f)
                text = open(path, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
                if rtype != 'values':
                    found.add((rtype, f.split('.')[0]))
                else:
                    for tag, name in re.findall(r'<([\w-]+)\s[^>]*?name="([^"]+)"', text):
                        if tag == 'item':
                            m = re.search(r'<item\s[^>]*?type="(\w+)"[^>]*?name="%s"|<item\s[^>]*?name="%s"[^>]*?type="(\w+)"'
                                          % (re.escape(name), re.escape(name)), text)
                            if m:
                                found.add((m.group(1) or m.group(2), name))
                        elif tag in VALUE_TAGS:
                            found.add((tag, name))
                        elif tag in ('flag', 'enum') and plus_ids:  # aapt gives each an id
                            found.add(('id', name))
                for name in re.findall(r'@\+id/([\w.]+)', text) if plus_ids else []:
                    found.add(('id', name))
    return found


def table_publics(res_dirs, out_res):
    """Writes public.xml for the resources that the code's id tables give by number."""
    # A table sets its number where it declares the name, or in a static block (NAME = value;).
    pat = re.compile(r'(?:static final int\s+|const val\s+|^\s+)(\w+)\s*(?::\s*Int\s*)?=\s*(0x7f[0-9a-fA-F]{6}|21\d{8})\b',
                     re.M)
    pinned = {}
    for d, _, files in os.walk(os.path.join(ROOT, 'src/main/java')):
        for f in files:
            if f.endswith(('.java', '.kt')):
                for name, value in pat.findall(open(os.path.join(d, f), encoding='utf-8', errors='replace').read()):
                    value = int(value, 16) if value.startswith('0x') else int(value)
                    rtype = TABLE_TYPES.get((value >> 16) & 0xff)
                    if rtype:
                        pinned[(rtype, name)] = value
    already = set()
    for d, _, files in os.walk(os.path.join(ROOT, 'src/main/res')):
        for f in files:
            if f.endswith('.xml'):
                text = open(os.path.join(d, f), encoding='utf-8').read()
                already.update(re.findall(r'<public\s+type="(\w+)"\s+name="([^"]+)"', text))
    exists = declared(res_dirs)
    in_values = declared(res_dirs[:1], plus_ids=False)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for (rtype, name), value in sorted(pinned.items(), key=lambda x: x[1]):
        if (rtype, name) in exists and (rtype, name) not in already:
            if rtype == 'id' and (rtype, name) not in in_values:  # aapt 1 wants it in values
                lines.append('    <item type="id" name="%s" />' % name)
            lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (rtype, name, value))
    lines.append('</resources>')
    shutil.copytree(os.path.join(ROOT, 'src/main/res'), out_res)
    with open(os.path.join(out_res, 'values', 'public_tables.xml'), 'w') as f:
        f.write('\n'.join(lines) + '\n')
    return sum(1 for line in lines if '<public' in line)


def run_aapt(libs):
    gen = os.path.join(T, 'generated-sources', 'aapt')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
]
    lib_res = [res for _, _, _, res in libs if res]
    app_res = os.path.join(T, 'app-res')  # src/main/res with the tables' pins
    shutil.rmtree(app_res, ignore_errors=True)
    count = table_publics([os.path.join(ROOT, 'src/main/res')] + lib_res, app_res)
    cmd += ['-S', app_res]
    for res in lib_res:
        cmd += ['-S', res]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-J', gen, '-F', os.path.join(T, 'resources.ap_'), '--output-text-symbols', T]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    symbols = read_symbols(os.path.join(T, 'R.txt'))
    r_src = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(r_src, ignore_errors=True)
    files = [os.path.join(gen, APP_PACKAGE.replace('.', '/'), 'R.java')]
    done = {APP_PACKAGE}
    app_entries = all_entries(symbols)
    for package in sorted(project_r_packages() - done):
        files.append(write_r(package, app_entries, r_src))
        done.add(package)
    for base, package, rtxt, _ in libs:
        if package and package not in done and rtxt:
            files.append(write_r(package, lib_entries(rtxt, symbols), r_src))
            done.add(package)
    out = os.path.join(T, 'classes')
    javac = ['javac', '-nowarn', '-encoding', 'UTF-8', '-d', out, '-J-Xmx2g']
    with open(os.path.join(T, 'r-sources.txt'), 'w') as f:
        f.write('\n'.join(files))
    r = subprocess.run(javac + ['@' + os.path.join(T, 'r-sources.txt')], capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout[-5000:] + r.stderr[-5000:])
        sys.exit('javac of the R classes failed')
    print('prepare: R classes for %d packages, %d resources pinned to the tables\' ids' % (len(done), count))


def test_config():
    shutil.rmtree(os.path.join(T, 'test-classes'), ignore_errors=True)  # no stale test lingers
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    assets = os.path.join(ROOT, 'src/main/assets')
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src/main/AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    os.makedirs(T, exist_ok=True)
    copy_sources()
    libs = unpack_aars()
    run_aapt(libs)
    test_config()
