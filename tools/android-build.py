#!/usr/bin/env python3
"""Android steps of the Maven build (generate-sources), run by exec-maven-plugin.

1. Unpacks each AAR that Maven resolved (target/aar-compile.txt, target/aar-test.txt, written by
   maven-dependency-plugin build-classpath): classes.jar and libs/*.jar into target/classes (test AARs into
   target/test-classes), res/ into target/aar-res/<name>/, filtered for Debian's aapt v1 (API 29).
2. Lays out the sources to compile in target/generated-sources/app: every file under src/main/java except
   those that build/kept-out.txt lists (hard links, so an edit shows at once).
3. Runs aapt on src/main/res (with src/main/assets) and the libraries' res: R for com.zalrito and its module packages, and the
   resource package target/resources.apk; then an R class for each library from its R.txt.
4. Writes Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MODULES = ['dateateight', 'coredesignsystem', 'shared', 'imagetools', 'navigation', 'toasts', 'translations',
           'me', 'restrictions', 'facedetection', 'coregraphql']
MAX_API = 29


def read_list(name):
    p = os.path.join(T, name)
    if not os.path.exists(p):
        return []
    return [x for x in open(p).read().strip().split(os.pathsep) if x.endswith('.aar')]


def framework_attrs():
    cache = os.path.join(T, 'framework-attrs.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'android:attr/([A-Za-z0-9_]+)', out)))
        open(cache, 'w').write('\n'.join(names))
    return set(open(cache).read().split())


def api_of(dirname):
    m = re.search(r'-v(\d+)(-|$)', dirname)
    return int(m.group(1)) if m else 0


def filter_values(text, known):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<(macro|overlayable|staging-public-group|staging-public-group-final|public-group)\b.*?</\1>', '', text, flags=re.S)
    text = re.sub(r'<(macro|public)\b[^>]*/>', '', text)

    def styleable(m):
        body = m.group(0)
        def attr(a):
            m = re.search(r'\bname="([^"]+)"', a.group(0))
            name = m.group(1) if m else ''
            if name.startswith('android:'):
                if name[8:] in known:
                    return re.sub(r'\s+format="[^"]*"', '', a.group(0))
                return a.group(0).replace(name, 'android_' + name[8:])
            return a.group(0)
        return re.sub(r'<attr\b[^>]*>', attr, body)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
    # a new attr named android_x needs a format where it is declared
    text = re.sub(r'<attr\s+name="(android_[A-Za-z0-9_]+)"\s*/>', r'<attr name="\1" format="reference|string|color|dimension|float|integer|boolean"/>', text)
    text = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text, flags=re.S)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%p?)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    return text


def filter_xml(text, known):
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)
    text = re.sub(r'\?android:attr/([A-Za-z0-9_]+)', lambda m: m.group(0) if m.group(1) in known else '@null', text)
    return text.replace('"@id/', '"@+id/')


def macros_of(src):
    """aapt2's <macro> values, which aapt v1 lacks: inlined where they are used."""
    found = {}
    for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(f, encoding='utf-8').read(), flags=re.S):
            found[m.group(1)] = m.group(2).strip()
    for _ in range(5):
        found = {k: re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: found.get(m.group(1), m.group(0)), v) for k, v in found.items()}
    return found


def copy_res(src, dst, known):
    macros = macros_of(src)
    for d in sorted(os.listdir(src)):
        if api_of(d) > MAX_API:
            continue
        for f in glob.glob(os.path.join(src, d, '*')):
            out = os.path.join(dst, d, os.path.basename(f))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if f.endswith('.xml'):
                text = open(f, encoding='utf-8').read()
                text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
                text = filter_values(text, known) if d.startswith('values') else filter_xml(text, known)
                open(out, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(f, out)


def unpack(aars, classes_dir, res_root, known):
    """Returns [(package, res dir or None, R.txt path or None)]."""
    libs = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(T, 'aar', name)
        if not os.path.exists(dest):
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
        for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if not n.endswith('/') and not n.startswith('META-INF/versions/'):
                            z.extract(n, classes_dir)
        manifest = open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()
        pkg = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(dest, 'res')
        rtxt = os.path.join(dest, 'R.txt')
        out = None
        if res_root and os.path.isdir(res) and os.listdir(res):
            out = os.path.join(res_root, name)
            if not os.path.exists(out):
                copy_res(res, out, known)
        libs.append((pkg, out, rtxt if os.path.exists(rtxt) and os.path.getsize(rtxt) else None))
    return libs


def layout_sources():
    kept_out = set()
    prefixes = []
    for line in open(os.path.join(ROOT, 'build', 'kept-out.txt'), encoding='utf-8'):
        p = line.split('#')[0].strip()
        if p.endswith('/'):
            prefixes.append(p)
        elif p:
            kept_out.add(p)
    app = os.path.join(T, 'generated-sources', 'app')
    shutil.rmtree(app, ignore_errors=True)
    n = 0
    for dirpath, _, files in os.walk(os.path.join(ROOT, 'src', 'main', 'java')):
        for f in files:
            full = os.path.join(dirpath, f)
            rel = os.path.relpath(full, ROOT)
            if rel in kept_out or any(rel.startswith(p) for p in prefixes):
                continue
            out = os.path.join(app, os.path.relpath(full, os.path.join(ROOT, 'src', 'main', 'java')))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            os.link(full, out)
            n += 1
    # stand-ins for libraries that are not served: stubs/android/<library>/src/main/java
    for src in glob.glob(os.path.join(ROOT, 'stubs', 'android', '*', 'src', 'main', 'java')):
        for dirpath, _, files in os.walk(src):
            for f in files:
                out = os.path.join(app, os.path.relpath(os.path.join(dirpath, f), src))
                os.makedirs(os.path.dirname(out), exist_ok=True)
                os.link(os.path.join(dirpath, f), out)
                n += 1
    return app, n


def parse_r(path):
    """{(type, name): value text} from an aapt R.java."""
    text = open(path, encoding='utf-8').read()
    values = {}
    for cls in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', text, flags=re.S):
        typ = cls.group(1)
        for m in re.finditer(r'public static final int(\[\])? (\w+)\s*=\s*(\{.*?\}|[^;]+);', cls.group(2), flags=re.S):
            values[(typ, m.group(2))] = ('int[]' if m.group(1) else 'int', ' '.join(m.group(3).split()))
    return values


def write_library_r(pkg, rtxt, values, out_dir):
    classes = {}
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split()
        if len(parts) < 3:
            continue
        kind, typ, name = parts[0], parts[1], parts[2]
        v = values.get((typ, name))
        if v is None:
            v = (kind, '{}' if kind == 'int[]' else '0')
        classes.setdefault(typ, []).append(f'        public static final {v[0]} {name} = {v[1]};')
    body = '\n'.join(f'    public static final class {t} {{\n' + '\n'.join(dict.fromkeys(fs)) + '\n    }' for t, fs in classes.items())
    d = os.path.join(out_dir, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write(f'package {pkg};\n\npublic final class R {{\n{body}\n}}\n')


def main():
    # the compilers leave the classes of files that have since left the build: start the app's packages afresh
    for pkg in ('com/zalrito', 'mx/platacard'):
        shutil.rmtree(os.path.join(T, 'classes', pkg), ignore_errors=True)
    known = framework_attrs()
    res_root = os.path.join(T, 'aar-res')
    libs = unpack(read_list('aar-compile.txt'), os.path.join(T, 'classes'), res_root, known)
    main_aars = set(read_list('aar-compile.txt'))
    unpack([a for a in read_list('aar-test.txt') if a not in main_aars], os.path.join(T, 'test-classes'), None, known)
    app, n = layout_sources()
    pkgs = ['com.zalrito.' + m for m in MODULES]
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for _, res, _ in libs:
        if res:
            cmd += ['-S', res]
    cmd += ['-A', os.path.join(ROOT, 'src', 'main', 'assets')]
    cmd += ['--extra-packages', ':'.join(pkgs), '-J', app, '-F', os.path.join(T, 'resources.apk')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit('aapt failed')
    values = parse_r(os.path.join(app, 'com', 'zalrito', 'R.java'))
    done = set(['com.zalrito'] + pkgs)
    for pkg, _, rtxt in libs:
        if rtxt and pkg not in done:
            done.add(pkg)
            write_library_r(pkg, rtxt, values, app)
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    open(os.path.join(cfg, 'test_config.properties'), 'w').write(
        f"android_merged_manifest={os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')}\n"
        f"android_merged_assets={os.path.join(ROOT, 'src', 'main', 'assets')}\n"
        f"android_resource_apk={os.path.join(T, 'resources.apk')}\nandroid_custom_package=com.zalrito\n")
    print(f'android-build: {len(libs)} AARs, {n} source files in the build, R for {len(done)} packages')


if __name__ == '__main__':
    main()
