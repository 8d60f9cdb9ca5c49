#!/usr/bin/env python3
"""Locks the Android dependency graph into flat lists that plain Maven can resolve.

Why: androidx poms name many AAR-only artifacts without <type>aar</type> (so Maven looks for a .jar
that does not exist), use exact ranges like [1.7.6] that clash under Maven's nearest-wins, and
rely on Gradle's highest-wins. So the graph is computed here once (collection only, which needs
poms and never the missing jars), every G:A is raised to the highest version seen (Gradle's rule)
unless pins.txt forces one, and each module gets a flat list of artifacts with the right type and
an exclusion of everything transitive. `mvn test` then resolves exactly those files.

Run after changing seeds.txt or pins.txt:  python3 tools/lock/lock.py
"""
import os
import re
import subprocess
import sys
import tempfile
import xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(os.path.dirname(HERE))
M2 = os.path.expanduser('~/.m2/repository')
DEP_PLUGIN = 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1'
MODULES = {'main': 'android-deps', 'test': 'android-test-deps'}


def read_lines(name):
    with open(os.path.join(HERE, name)) as f:
        return [l.split() for l in f if l.strip() and not l.startswith('#')]


def vkey(v):
    """Orders versions roughly as Maven does: numbers numerically, qualifiers before release."""
    parts = re.split(r'[.\-]', v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ''))
        else:
            m = re.match(r'([a-zA-Z]+)(\d*)', p)
            q = m.group(1).lower() if m else p
            rank = {'alpha': 0, 'a': 0, 'beta': 1, 'b': 1, 'rc': 2, 'cr': 2}.get(q, 1)
            key.append((rank - 3, int(m.group(2)) if m and m.group(2) else 0, q))
    return key + [(1, 0, '')]


def seed_pom(seeds, managed):
    deps = ''.join(
        f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
        f'<type>{t}</type></dependency>\n' for g, a, v, t in seeds)
    dm = ''.join(
        f'<dependency><groupId>{ga.split(":")[0]}</groupId><artifactId>{ga.split(":")[1]}</artifactId>'
        f'<version>{v}</version><type>{t}</type></dependency>\n'
        for ga, v in sorted(managed.items()) for t in ('jar', 'aar'))
    return f'''<project><modelVersion>4.0.0</modelVersion><groupId>lock</groupId><artifactId>lock</artifactId>
<version>1</version><packaging>pom</packaging>
<dependencyManagement><dependencies>{dm}</dependencies></dependencyManagement>
<dependencies>{deps}</dependencies></project>'''


NODE = re.compile(r'([A-Za-z0-9_.\-]+):([A-Za-z0-9_.\-]+):(jar|aar|pom|bundle):(?:([A-Za-z0-9_.\-]+):)?'
                  r'([A-Za-z0-9_.\-\[\],()]+):(compile|runtime|provided|test|system)')


def tree(seeds, managed):
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, 'pom.xml'), 'w') as f:
            f.write(seed_pom(seeds, managed))
        out = os.path.join(d, 'tree.txt')
        r = subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'), f'{DEP_PLUGIN}:tree',
                            '-Dverbose=true', f'-DoutputFile={out}'], capture_output=True, text=True)
        if r.returncode != 0:
            m = re.search(r'Could not resolve version conflict among \[(.*)\] ->', r.stdout)
            if not m:
                # An exact range on a version the registry lacks: manage that artifact at the version
                # of a seed of its group (the group is aligned anyway), then retry.
                n = re.search(r'No versions available for ([^:\s]+):([^:\s]+):\w+:\[', r.stdout)
                vs = [v for g, a, v, t in seeds if n and g == n.group(1)]
                if not vs:
                    sys.exit('dependency:tree failed:\n' + r.stdout[-4000:] + r.stderr[-2000:])
                ga = f'{n.group(1)}:{n.group(2)}'
                print(f'  missing range version on {ga}: managed at {max(vs, key=vkey)}', file=sys.stderr)
                return tree(seeds, {**managed, ga: max(vs, key=vkey)})
            # Exact ranges that clash: pin that artifact to the highest version asked for, retry.
            vs, ga = [], None
            for chain in m.group(1).split(', '):
                g, a, t, v = chain.split(' -> ')[-1].split(':')[:4]
                ga = f'{g}:{a}'
                vs.append(re.findall(r'[0-9][^,\[\]()]*', v)[-1])
            print(f'  range clash on {ga}: {vs}', file=sys.stderr)
            return tree(seeds, {**managed, ga: max(vs, key=vkey)})
        text = open(out).read()
    seen = {}  # G:A -> set of versions requested anywhere
    nodes = set()
    for line in text.splitlines():
        m = NODE.search(line)
        if not m:
            continue
        g, a, t, cls, v, scope = m.groups()
        if cls:  # classified artifacts (none expected) are left to the caller
            continue
        ga = f'{g}:{a}'
        vs = {v}
        vs.update(re.findall(r'version managed from ([^;\s)]+)', line))
        vs.update(re.findall(r'omitted for conflict with ([^;\s)]+)', line))
        seen.setdefault(ga, set()).update(x for x in vs if not x.startswith(('[', '(')))
        if 'omitted for' not in line:
            nodes.add(ga)
    return seen, nodes


def packaging(ga, v):
    g, a = ga.split(':')
    pom = os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')
    if not os.path.exists(pom):
        subprocess.run(['mvn', '-B', '-q', 'dependency:get', f'-Dartifact={ga}:{v}:pom',
                        '-Dtransitive=false'], cwd='/tmp', capture_output=True)
    if not os.path.exists(pom):
        sys.exit(f'not served: {ga}:{v} (pin a served version in pins.txt)')
    root = ET.parse(pom).getroot()
    ns = {'m': root.tag.split('}')[0][1:]} if root.tag.startswith('{') else {}
    p = root.find('m:packaging', ns) if ns else root.find('packaging')
    return (p.text.strip() if p is not None else 'jar')


def main():
    seeds = {'main': [], 'test': []}
    for s, coord in read_lines('seeds.txt'):
        seeds[s].append(coord.split(':'))
    pins = {ga: v for ga, v in read_lines('pins.txt') if ga != 'align'}
    aligned = {v for ga, v in read_lines('pins.txt') if ga == 'align'}
    everything = seeds['main'] + seeds['test']
    managed = dict(pins)
    for rnd in range(10):
        seen, _ = tree(everything, managed)
        new = dict(managed)
        for ga, vs in seen.items():
            if ga not in pins:
                new[ga] = max(vs | ({managed[ga]} if ga in managed else set()), key=vkey)
        for grp in aligned:
            # 'group' aligns a whole group; 'group:prefix' only the artifacts whose name starts so.
            members = [ga for ga in new if (ga.startswith(grp) if ':' in grp else ga.split(':')[0] == grp)
                       and ga not in pins]
            if members:
                top = max((new[ga] for ga in members), key=vkey)
                for ga in members:
                    new[ga] = top
        print(f'round {rnd}: {len(new)} artifacts', file=sys.stderr)
        if new == managed:
            break
        managed = new
    _, main_nodes = tree(seeds['main'], managed)
    _, all_nodes = tree(everything, managed)
    sets = {'main': sorted(main_nodes), 'test': sorted(all_nodes - main_nodes)}
    with open(os.path.join(HERE, 'locked.txt'), 'w') as lock:
        lock.write('# Generated by lock.py. set G:A:version:type\n')
        for s, gas in sets.items():
            xml = []
            for ga in gas:
                v = managed[ga]
                pk = packaging(ga, v)
                if pk == 'pom':
                    continue
                t = 'aar' if pk == 'aar' else 'jar'
                lock.write(f'{s} {ga}:{v}:{t}\n')
                g, a = ga.split(':')
                xml.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>'
                           f'<version>{v}</version><type>{t}</type>'
                           f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                           f'</exclusion></exclusions></dependency>')
            pom_path = os.path.join(ROOT, MODULES[s], 'pom.xml')
            pom = open(pom_path).read()
            pom = re.sub(r'(<!-- BEGIN locked -->\n).*?(\s*<!-- END locked -->)',
                         lambda m: m.group(1) + '\n'.join(xml) + m.group(2), pom, flags=re.S)
            open(pom_path, 'w').write(pom)
            print(f'{MODULES[s]}: {len(xml)} artifacts', file=sys.stderr)


if __name__ == '__main__':
    main()
