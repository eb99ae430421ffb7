# Lists the files of src/main/java that build-list.txt leaves out and that the README's part paragraphs do not
# name one by one, grouped by part, with the names a whole-tree compile (tools/diag.sh) finds missing in each
# Kotlin file. Usage: python3 tools/leftout.py target/diag/errors.txt > section.md
import os, fnmatch, glob, re, sys, collections
root = 'src/main/java'
allf = sorted(os.path.relpath(os.path.join(d, f), root) for d, _, fs in os.walk(root) for f in fs if f.endswith(('.kt', '.java')))
pats = [l.strip() for l in open('build-list.txt') if l.strip() and not l.startswith('#')]
inb = set()
for p in pats:
    if p.endswith('/'): inb.update(f for f in allf if f.startswith(p))
    elif '*' in p: inb.update(f for f in allf if fnmatch.fnmatch(f, p))
    else: inb.add(p)
readme = open('README.md').read()
cut = readme.find('## Other files left out')
readme = readme[:cut] if cut != -1 else readme
partof = {}
for pf in sorted(glob.glob('../shared/plan/parts/*.txt')):
    for l in open(pf):
        if l.strip(): partof.setdefault(l.split('\t')[0], os.path.basename(pf)[:-4])
missing = collections.defaultdict(collections.Counter)
other = {}
for l in open(sys.argv[1]):
    f, _, _, msg = (l.split(':', 3) + ['', '', ''])[:4]
    m = re.search(r"Unresolved reference '([^']+)'", msg)
    if m: missing[f][m.group(1)] += 1
    else: other.setdefault(f, msg.strip().rstrip('.'))
groups = collections.defaultdict(list)
for f in allf:
    if f in inb: continue
    b = os.path.splitext(os.path.basename(f))[0]
    if '`' + f in readme or '`%s`' % b in readme: continue
    if f.endswith('.kt'):
        names = [n for n, _ in missing[f].most_common(4)]
        why = 'needs ' + ', '.join('`%s`' % n for n in names) if names else (other.get(f) or 'compiles only with files left out above')
    else:
        why = 'Java; needs classes or minified names not in the build'
    if partof.get(f, '').startswith('J'): continue  # listed by the J section
    groups[partof.get(f, 'other')].append('`%s` (%s)' % (f, why))
print('## Other files left out, and why\n')
print('The files of each part that the paragraphs above do not name one by one, with the names the whole-tree compile')
print('finds missing in each Kotlin file (`tools/leftout.py` writes this list from `tools/diag.sh`\'s output).\n')
for part in sorted(groups):
    print('- %s: %s' % (part, '; '.join(groups[part])))
