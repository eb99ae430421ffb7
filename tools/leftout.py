# Lists the files under src/main/java that build-list.txt leaves out, and checks README.md's section
# "Files left out of the build, and why" against them. Run from the project's top folder.
#   python3 tools/leftout.py           the left-out files, one a line
#   python3 tools/leftout.py --check   exit 1 unless the section names every left-out file once and no built file
# build-list.txt holds Ant patterns relative to src/main/java: "dir/" is everything below dir, "*" matches within
# one path segment, "**" across segments, "#" lines are comments. A README line reads
# "- `dir/`: A, B.kt, C — reason"; a name without an extension stands for dir/name.kt and dir/name.java.
import os, re, sys

ROOT = 'src/main/java'

def ant(p):
    if p.endswith('/'): p += '**'
    rx = ''
    for part in re.split(r'(\*\*/?|\*|\?)', p):
        if part.startswith('**'): rx += '.*'
        elif part == '*': rx += '[^/]*'
        elif part == '?': rx += '[^/]'
        else: rx += re.escape(part)
    return re.compile(rx + '$')

def sources():
    return sorted(os.path.relpath(os.path.join(d, f), ROOT) for d, _, fs in os.walk(ROOT)
                  for f in fs if f.endswith(('.kt', '.java')))

def left_out():
    pats = [ant(l.strip()) for l in open('build-list.txt') if l.strip() and not l.lstrip().startswith('#')]
    return [f for f in sources() if not any(p.match(f) for p in pats)]

def readme_names():
    text = open('README.md', encoding='utf-8').read()
    start = text.index('## Files left out of the build')
    end = text.find('\n## ', start + 1)
    named, problems = [], []
    for line in text[start:end if end != -1 else None].split('\n'):
        m = re.match(r'- `([^`]+)/`: (.+?) — ', line)
        if not m: continue
        d = m.group(1)
        for n in m.group(2).split(', '):
            cands = [d + '/' + n] if n.endswith(('.kt', '.java')) else [d + '/' + n + '.kt', d + '/' + n + '.java']
            hit = [c for c in cands if os.path.exists(os.path.join(ROOT, c))]
            if not hit: problems.append('named but not in src/main/java: %s/%s' % (d, n))
            named += hit
    return named, problems

if __name__ == '__main__':
    out = left_out()
    if '--check' not in sys.argv:
        print('\n'.join(out))
        sys.exit(0)
    named, problems = readme_names()
    outset, seen = set(out), set()
    for f in named:
        if f not in outset: problems.append('named as left out but built: ' + f)
        if f in seen: problems.append('named twice: ' + f)
        seen.add(f)
    problems += ['left out but not named: ' + f for f in out if f not in seen]
    print('\n'.join(problems) if problems else '%d left-out files, each named once' % len(out))
    sys.exit(1 if problems else 0)
