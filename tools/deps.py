#!/usr/bin/env python3
"""Dev-time generator of the flat dependency list in pom.xml (not run by the build).

Reads tools/deps-roots.txt (g:a:v per line, optional 'test' or 'provided' after it), fetches the POMs and
Gradle module files with `mvn dependency:get`, resolves the graph as Gradle would (highest version of each
artifact wins, the POMs' dependencyManagement constraints apply, KMP roots move to their -android or -jvm
variant) and writes every artifact with an exact version, its type and a *:* exclusion between the
'deps:begin' and 'deps:end' markers of pom.xml.
"""
import json, os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

REPO = os.path.expanduser('~/.m2/repository')
HERE = os.path.dirname(os.path.abspath(__file__))
NS = '{http://maven.apache.org/POM/4.0.0}'
failed = set()
PINS = {}
DROPS = set()  # (g, a) left out of the graph: 'g:a drop' in deps-roots.txt


def path(g, a, v, ext):
    return os.path.join(REPO, g.replace('.', '/'), a, v, f'{a}-{v}.{ext}')


def fetch(items):
    """items: (g, a, v, ext); fetches the missing ones in parallel."""
    todo = [i for i in set(items) if not os.path.exists(path(*i)) and i not in failed]
    def one(i):
        g, a, v, ext = i
        r = subprocess.run(['mvn', '-B', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:{ext}', '-Dtransitive=false'],
                           capture_output=True, text=True, cwd='/tmp')
        if r.returncode or not os.path.exists(path(*i)):
            failed.add(i)
    with ThreadPoolExecutor(16) as ex:
        list(ex.map(one, todo))


def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            q = {'alpha': -5, 'beta': -4, 'rc': -3, 'cr': -3, 'snapshot': -6, 'final': 0, 'ga': 0, 'release': 0}
            m = re.match(r'([a-zA-Z]+)(\d*)', p)
            if m and m.group(1).lower() in q:
                out.append((1, q[m.group(1).lower()], m.group(2)))
                if m.group(2):
                    out.append((2, int(m.group(2)), ''))
            else:
                out.append((0, 0, p))
    return out


class Pom:
    cache = {}

    def __init__(self, g, a, v):
        self.g, self.a, self.v = g, a, v
        root = ET.parse(path(g, a, v, 'pom')).getroot()
        t = lambda e, n: (e.find(NS + n).text.strip() if e is not None and e.find(NS + n) is not None and e.find(NS + n).text else None)
        self.props = {}
        parent = root.find(NS + 'parent')
        self.parent = None
        if parent is not None:
            pg, pa, pv = t(parent, 'groupId'), t(parent, 'artifactId'), t(parent, 'version')
            self.parent = Pom.get(pg, pa, pv)
        if self.parent:
            self.props.update(self.parent.props)
        props = root.find(NS + 'properties')
        if props is not None:
            for p in props:
                self.props[p.tag.replace(NS, '')] = (p.text or '').strip()
        self.props.update({'project.version': v, 'project.groupId': g, 'pom.version': v, 'version': v,
                           'project.parent.version': self.parent.v if self.parent else v})
        self.packaging = t(root, 'packaging') or 'jar'
        self.gradle = 'published-with-gradle-metadata' in open(path(g, a, v, 'pom'), encoding='utf-8', errors='replace').read()
        self.managed = dict(self.parent.managed) if self.parent else {}
        dm = root.find(NS + 'dependencyManagement')
        if dm is not None:
            for d in dm.iter(NS + 'dependency'):
                dg, da, dv = self.sub(t(d, 'groupId')), self.sub(t(d, 'artifactId')), self.sub(t(d, 'version'))
                if t(d, 'scope') == 'import' and dv:
                    bom = Pom.get(dg, da, clean(dv))
                    if bom:
                        for k, val in bom.managed.items():
                            self.managed.setdefault(k, val)
                elif dv:
                    self.managed[(dg, da)] = clean(dv)
        self.deps = []
        ds = root.find(NS + 'dependencies')
        if ds is not None:
            for d in ds.findall(NS + 'dependency'):
                if t(d, 'scope') in ('test', 'provided', 'system', 'import') or t(d, 'optional') == 'true':
                    continue
                dg, da = self.sub(t(d, 'groupId')), self.sub(t(d, 'artifactId'))
                dv = self.sub(t(d, 'version')) or self.managed.get((dg, da))
                if dv:
                    self.deps.append((dg, da, clean(dv)))

    def sub(self, s):
        if s is None:
            return None
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s

    @staticmethod
    def get(g, a, v):
        k = (g, a, v)
        if k not in Pom.cache:
            fetch([(g, a, v, 'pom')])
            Pom.cache[k] = Pom(g, a, v) if os.path.exists(path(g, a, v, 'pom')) else None
        return Pom.cache[k]


def clean(v):
    v = v.strip()
    m = re.match(r'^[\[(]([^,\])]*)', v)
    if m:
        v = m.group(1) or re.findall(r'[\d][^,\])]*', v)[-1]
    return v


def variant(g, a, v):
    """The -android or -jvm module that a KMP root points to, else itself."""
    pom = Pom.get(g, a, v)
    if not pom or not pom.gradle:
        return (g, a, v)
    fetch([(g, a, v, 'module')])
    mp = path(g, a, v, 'module')
    if not os.path.exists(mp):
        return (g, a, v)
    android, jvm = [], []
    for var in json.load(open(mp)).get('variants', []):
        if 'debug' in var.get('name', '').lower():
            continue
        at = var.get('available-at')
        plat = var.get('attributes', {}).get('org.jetbrains.kotlin.platform.type')
        if plat == 'androidJvm':
            android.append((at['group'], at['module'], at['version']) if at else (g, a, v))
        if at and plat == 'jvm' and 'stubs' not in at['module']:
            jvm.append((at['group'], at['module'], at['version']))
    for cand in android + jvm:
        if cand == (g, a, v) or Pom.get(*cand):
            return cand
    return (g, a, v)


def module_deps(g, a, v, pom):
    """Dependencies of the Android (else JVM) runtime variant in the Gradle module file, as Gradle reads them."""
    mp = path(g, a, v, 'module')
    if not pom.gradle or not os.path.exists(mp):
        return pom.deps
    variants = json.load(open(mp)).get('variants', [])
    def rank(var):
        plat = var.get('attributes', {}).get('org.jetbrains.kotlin.platform.type')
        usage = var.get('attributes', {}).get('org.gradle.usage', '')
        if 'debug' in var.get('name', '').lower() or 'available-at' in var or 'runtime' not in usage \
                or var.get('attributes', {}).get('org.gradle.category', 'library') != 'library':
            return 9
        return {'androidJvm': 0, 'jvm': 1, None: 2}.get(plat, 9)
    best = sorted(variants, key=rank)
    if not best or rank(best[0]) == 9:
        return pom.deps
    out = []
    for d in best[0].get('dependencies', []):
        ver = d.get('version', {})
        dv = ver.get('strictly') or ver.get('requires') or ver.get('prefers') or pom.managed.get((d['group'], d['module']))
        if dv:
            out.append((d['group'], d['module'], clean(dv)))
    return out


def resolve(roots):
    sel = {}
    for _ in range(20):
        changed = False
        seen, queue, order, constraints = set(), list(roots), [], {}
        reqs = {}
        while queue:
            if not any(os.path.exists(path(*q, 'pom')) for q in queue[:1]):
                batch = list(dict.fromkeys(queue))
                fetch([(*q, 'pom') for q in batch] + [(*q, 'module') for q in batch])
                fetch([(*variant(*q), 'pom') for q in batch])
            g, a, v = queue.pop(0)
            g, a, v = variant(g, a, v)
            if (g, a) in DROPS:
                continue
            reqs.setdefault((g, a), set()).add(v)
            v = PINS.get((g, a)) or max([v] + ([sel[(g, a)]] if (g, a) in sel else []), key=vkey)
            if (g, a, v) in seen:
                continue
            seen.add((g, a, v))
            pom = Pom.get(g, a, v)
            if not pom:
                print('missing', g, a, v, file=sys.stderr)
                continue
            order.append((g, a))
            for k, cv in pom.managed.items():
                constraints.setdefault(k, set()).add(cv)
            queue.extend(module_deps(g, a, v, pom))
        for k, vs in reqs.items():
            allv = set(vs) | (constraints.get(k, set()) if k in reqs else set())
            best = PINS.get(k) or max(allv | ({sel[k]} if k in sel else set()), key=vkey)
            if sel.get(k) != best:
                sel[k] = best
                changed = True
        if not changed:
            return [(g, a, sel[(g, a)]) for g, a in dict.fromkeys(order)]
    raise SystemExit('no fixed point')


def main():
    roots = {'compile': [], 'test': [], 'provided': []}
    for line in open(os.path.join(HERE, 'deps-roots.txt')):
        line = line.split('#')[0].strip()
        if line:
            parts = line.split()
            if len(parts) > 1 and parts[1] == 'drop':
                DROPS.add(tuple(parts[0].split(':')[:2]))
                continue
            if len(parts) > 1 and parts[1] == 'pin':
                g, a, v = parts[0].split(':')
                PINS[(g, a)] = v
                continue
            roots[parts[1] if len(parts) > 1 else 'compile'].append(tuple(parts[0].split(':')))
    main_deps = resolve(roots['compile'])
    main_ga = {(g, a) for g, a, v in main_deps}
    test_deps = [d for d in resolve(roots['compile'] + roots['test']) if (d[0], d[1]) not in main_ga]
    out = []
    for scope, deps in (('compile', main_deps), ('test', test_deps), ('provided', roots['provided'])):
        for g, a, v in sorted(deps):
            pom = Pom.get(g, a, v)
            if pom.packaging == 'pom' or a.endswith('-desktop'):  # desktop builds of Android libraries: the AARs serve
                continue
            typ = '<type>aar</type>' if pom.packaging == 'aar' else ''
            sc = '' if scope == 'compile' else f'<scope>{scope}</scope>'
            out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{sc}'
                       f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    pom = os.path.join(HERE, '..', 'pom.xml')
    text = open(pom).read()
    text = re.sub(r'(<!-- deps:begin -->).*?(\s*<!-- deps:end -->)', lambda m: m.group(1) + '\n' + '\n'.join(out) + m.group(2), text, flags=re.S)
    open(pom, 'w').write(text)
    print(len(out), 'dependencies written', file=sys.stderr)


if __name__ == '__main__':
    main()
