"""Writes the Compose string tables (composeResources/<module>/values[-en]/strings.commonMain.cvr)
that the code's resource tables point into. Each entry (path, offset, size) the code holds gets the
line `string|key|base64(text)` (or `plurals|key|other:...`) at exactly [offset, offset+size); the
text is made from the key's name only. Where two versions of a table disagree, the entries held by
more classes win; the others are printed. Run from the checkout: python3 tools/gen_cvr.py"""
import base64, collections, os, re, subprocess

KEY = re.compile(r'"(string|plurals|string-array):([A-Za-z0-9_.]+)"')
ENTRY = re.compile(r'"(composeResources/[^"]+/strings\.commonMain\.cvr)"\s*,\s*(\d+)L?\s*,\s*(\d+)L?')
OUT = 'src/main/resources/'

def entries():
    found = collections.defaultdict(lambda: collections.defaultdict(set))   # path -> (off, size, type, key) -> sources
    for src in subprocess.run(['git', 'grep', '-l', 'strings.commonMain.cvr', 'src/main/java'], capture_output=True, text=True).stdout.split():
        t = re.sub(r'//[^\n]*|/\*.*?\*/', lambda m: ' ' * len(m.group(0)), open(src, encoding='utf-8').read(), flags=re.S)
        keys = [(m.start(), m.group(1), m.group(2)) for m in KEY.finditer(t)]
        for m in ENTRY.finditer(t):
            p = m.start()   # the key of the same expression before it, else the next in the same branch
            before = [k for k in keys if k[0] < p and not re.search(r'\bcase\b|->|;|\bdefault\b', t[k[0]:p])]
            after = [k for k in keys if k[0] > p and not re.search(r'\bcase\b|->|\bdefault\b', t[p:k[0]])]
            k = before[-1] if before else after[0]
            found[m.group(1)][(int(m.group(2)), int(m.group(3)), k[1], k[2])].add(src)
    return found

def choose(items):
    """Classes hold whole slices of one version of a table; where versions disagree, keep the set
    of classes that clash with no other and hold the most entries (both files of a module)."""
    by = collections.defaultdict(set)
    for path, es in items.items():
        for e, srcs in es.items():
            for src in srcs:
                by[src].add((path,) + e)
    def clash(a, b):
        return any(x[0] == y[0] and x != y and x[1] < y[1] + y[2] and y[1] < x[1] + x[2] for x in by[a] for y in by[b])
    nodes = sorted(by)
    adj = {a: {b for b in nodes if b != a and clash(a, b)} for a in nodes}
    def best(left):
        if not left:
            return 0, frozenset()
        v = max(left, key=lambda n: (len(adj[n] & left), n))
        if not adj[v] & left:
            w, s = best(left - {v})
            return w + len(by[v]), s | {v}
        w1, s1 = best(left - {v})
        w2, s2 = best(left - adj[v] - {v})
        return max((w1, s1), (w2 + len(by[v]), s2 | {v}), key=lambda t: t[0])
    keep = best(frozenset(nodes))[1]
    return keep, sorted(set(nodes) - keep)

def words(key):
    w = re.sub(r'^feature_[a-z]+_', '', key)
    w = re.sub(r'(?<=[a-z0-9])(?=[A-Z])', ' ', w).replace('_', ' ').replace('.', ' ').lower().strip()
    return (w[:1].upper() + w[1:]) or 'Text'

def fit(text, n):
    """Text whose base64 is exactly n characters (n % 4 == 0): 3n/4-2 .. 3n/4 bytes."""
    hi = n // 4 * 3
    words = text.split(' ')
    while len(' '.join(words)) > hi and len(words) > 1:   # too long: the last words tell keys apart
        words = words[1:]
    text = ' '.join(words)
    text = (text[:1].upper() + text[1:hi]).rstrip()
    text = text.ljust(max(hi - 2, len(text)))
    return base64.b64encode(text.encode()).decode()

def line(typ, key, size):
    head = '%s|%s|' % (typ, key)
    n = size - len(head)
    if typ == 'string':
        assert n >= 0 and n % 4 == 0, (key, size)
        return head + fit(words(key), n)
    # plurals: the categories are chosen so that the base64 parts can add up to the size
    cs = {2: ['other'], 3: ['one', 'other'], 0: ['zero', 'other'], 1: ['one', 'zero', 'other']}[n % 4]
    rest = n - sum(len(c) + 1 for c in cs) - (len(cs) - 1)
    assert typ == 'plurals' and rest >= 0 and rest % 4 == 0, (key, size)
    parts = [rest // 4 // len(cs) * 4] * len(cs)
    parts[-1] += rest - sum(parts)
    return head + ','.join('%s:%s' % (c, fit(words(key), p)) for c, p in zip(cs, parts))

def build(chosen):
    out, pos = bytearray(), 0
    for off, size, typ, key in chosen:
        gap = off - pos
        if gap >= 2:   # filler nobody reads; the first line of a table is its version line
            fill = 'version:0' if pos == 0 and gap == 10 else '#' * (gap - 1)
            out += (fill[:gap - 1].ljust(gap - 1, '#') + '\n').encode()
        elif gap == 1:
            out += b'\n'
        l = line(typ, key, size).encode()
        assert len(l) == size, (key, size, len(l))
        out += l
        pos = off + size
    return bytes(out + b'\n')

if __name__ == '__main__':
    modules = collections.defaultdict(dict)
    for path, items in entries().items():
        modules[path.split('/')[1]][path] = items
    for mod, files in sorted(modules.items()):
        keep, out = choose(files)
        for src in out:
            print('left out of', mod, ':', src)
        for path, items in files.items():
            chosen = sorted({e for e, srcs in items.items() if srcs & keep})
            os.makedirs(os.path.dirname(OUT + path), exist_ok=True)
            open(OUT + path, 'wb').write(build(chosen))
