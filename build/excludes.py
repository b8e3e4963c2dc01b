#!/usr/bin/env python3
"""Finds the sources that don't compile yet and writes them into pom.xml's compiler excludes.
Compiles src/main/java + stubs/lib + generated R with javac (no annotation processing), drops every file
with an error, and repeats until the rest compiles. Run after `mvn generate-sources`.
Usage: build/excludes.py [--dry] [--target DIR --pom OUT]"""
import os, re, subprocess, sys, tempfile
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
args = sys.argv[1:]
tgt = os.path.join(base, args[args.index('--target') + 1] if '--target' in args else 'target')
out_pom = args[args.index('--pom') + 1] if '--pom' in args else 'pom.xml'
roots = ['src/main/java', 'stubs/lib', os.path.relpath(tgt, base) + '/generated-sources/r']
files = []
for r in roots:
    for d, _, fs in os.walk(os.path.join(base, r)):
        files += [os.path.relpath(os.path.join(d, f), base) for f in fs if f.endswith('.java')]
cp = open(os.path.join(tgt, 'cp.txt')).read().strip() + ':' + os.path.join(tgt, 'aar-classes/main')
import fnmatch
keep_out = [l.strip() for l in open(os.path.join(base, 'build/keep-out.txt')) if l.strip() and not l.startswith('#')]
def rel(f):
    for r in roots:
        if f.startswith(r + '/'):
            return f[len(r) + 1:]
def kept_out(f):  # keep-out names sources of src/main/java only, never generated R classes
    return f.startswith(roots[0] + '/') and any(fnmatch.fnmatch(rel(f), k) for k in keep_out)
excluded = set(f for f in files if kept_out(f))
out = tempfile.mkdtemp()
err_re = re.compile(r'^(\S+\.java):\d+: error:', re.M)
for it in range(60):
    inc = [f for f in files if f not in excluded]
    with open(os.path.join(out, 'args'), 'w') as a:
        a.write('\n'.join(inc))
    p = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-d', out + '/c',
                        '-cp', cp, '@' + os.path.join(out, 'args')], cwd=base, capture_output=True, text=True)
    bad = set(os.path.relpath(os.path.join(base, m), base) for m in err_re.findall(p.stderr))
    print('round %d: %d files, %d with errors' % (it, len(inc), len(bad)), file=sys.stderr)
    if not bad:
        break
    gen = [b for b in bad if b.startswith(roots[2])]
    if gen:
        print(p.stderr[:3000], file=sys.stderr); sys.exit(1)
    excluded |= bad
pat = sorted(set(rel(f).replace('$', '*') for f in excluded))
print('%d excluded' % len(pat), file=sys.stderr)
# tests and host code: compiled against the main sources that stay in
tfiles = []
for r in ['src/test/java', 'stubs/host', 'stubs/server']:
    for d, _, fs in os.walk(os.path.join(base, r)):
        tfiles += [os.path.relpath(os.path.join(d, f), base) for f in fs if f.endswith('.java')]
tcp = open(os.path.join(tgt, 'cp-test.txt')).read().strip() + ':' + os.path.join(tgt, 'aar-classes/main') + ':' + \
    os.path.join(tgt, 'aar-classes/test') + ':' + out + '/c'
texcl = set()
for it in range(30):
    inc = [f for f in tfiles if f not in texcl]
    if not inc:
        break
    with open(os.path.join(out, 'targs'), 'w') as a:
        a.write('\n'.join(inc))
    p = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-d', out + '/t',
                        '-cp', tcp, '@' + os.path.join(out, 'targs')], cwd=base, capture_output=True, text=True)
    bad = set(os.path.relpath(os.path.join(base, m), base) for m in err_re.findall(p.stderr))
    if not bad:
        break
    texcl |= bad
def trel(f):
    for r in ['src/test/java', 'stubs/host', 'stubs/server']:
        if f.startswith(r + '/'):
            return f[len(r) + 1:]
tpat = sorted(trel(f).replace('$', '*') for f in texcl)
print('%d test sources excluded: %s' % (len(tpat), ' '.join(tpat)), file=sys.stderr)
if '--dry' in sys.argv:
    print('\n'.join(pat)); sys.exit(0)
pom = open(os.path.join(base, 'pom.xml')).read()
ind = ' ' * 24
body = ''.join('%s<exclude>%s</exclude>\n' % (ind, x) for x in pat)
pom = re.sub(r'(<!-- excludes:begin -->\n).*?(\s*<!-- excludes:end -->)', lambda m: m.group(1) + body + m.group(2).lstrip('\n'), pom, flags=re.S)
tbody = ''.join('%s<testExclude>%s</testExclude>\n' % (ind, x) for x in tpat)
pom = re.sub(r'(<!-- test-excludes:begin -->\n).*?(\s*<!-- test-excludes:end -->)', lambda m: m.group(1) + tbody + m.group(2).lstrip('\n'), pom, flags=re.S)
open(os.path.join(base, out_pom), 'w').write(pom)
