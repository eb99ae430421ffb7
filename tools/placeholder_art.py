"""Writes the placeholder art: one solid shape per drawable (a vector, or a small PNG where the
name asks for a bitmap), coloured by what the name says, with a short word in a 3x5 pixel font on
icons. Usage: python3 tools/placeholder_art.py  (run from the checkout; lists come from the code)."""
import os, re, struct, subprocess, zlib

FONT = {  # 3x5 glyphs, rows top to bottom, bits left to right
    'A': '010101111101101', 'B': '110101110101110', 'C': '011100100100011', 'D': '110101101101110',
    'E': '111100110100111', 'F': '111100110100100', 'G': '011100101101011', 'H': '101101111101101',
    'I': '111010010010111', 'J': '001001001101010', 'K': '101101110101101', 'L': '100100100100111',
    'M': '101111111101101', 'N': '110101101101101', 'O': '010101101101010', 'P': '110101110100100',
    'Q': '010101101110011', 'R': '110101110101101', 'S': '011100010001110', 'T': '111010010010010',
    'U': '101101101101111', 'V': '101101101101010', 'W': '101101111111101', 'X': '101101010101101',
    'Y': '101101010010010', 'Z': '111001010100111', '0': '111101101101111', '1': '010110010010111',
    '2': '110001010100111', '3': '110001010001110', '4': '101101111001001', '5': '111100110001110',
    '6': '011100111101111', '7': '111001010010010', '8': '111101111101111', '9': '111101111001110'}

# colour by meaning: (words in the name, fill, text colour)
KINDS = [(('delete', 'trash', 'block', 'remove', 'decline', 'end_call', 'hang', 'error', 'close', 'cancel', 'leave', 'red'), '#D32F2F', '#FFFFFF'),
         (('call', 'phone', 'answer', 'accept', 'video', 'camera', 'mic', 'speaker'), '#2E7D32', '#FFFFFF'),
         (('lock', 'encrypt', 'secur', 'finger', 'face', 'privacy', 'key', 'shield'), '#283593', '#FFFFFF'),
         (('selected', 'active', 'checked', '_on', 'filled', 'enabled'), '#F57C00', '#000000'),
         (('unselected', 'inactive', 'unchecked', '_off', 'disabled', 'outline'), '#9E9E9E', '#000000'),
         (('bg', 'background', 'pattern', 'splash', 'wallpaper'), '#ECEFF1', '#ECEFF1'),
         (('logo', 'brand', 'app_icon'), '#1E88E5', '#FFFFFF')]

def kind(name):
    n = name.lower()
    if n.endswith('_dark') and any(w in n for w in KINDS[5][0]):
        return '#263238', '#263238'
    for words, fill, text in KINDS:
        if any(w in n for w in words):
            return fill, text
    return '#00897B', '#FFFFFF'

def word(name):
    parts = [p for p in re.split(r'[_\W]+|(?<=[a-z])(?=[A-Z])', name) if p and p.lower() not in ('ic', 'icon', 'img', 'baseline', 'outline', 'filled', 'rounded', 'svg')]
    w = (parts[0] if parts else name).upper()
    return ''.join(c for c in w if c in FONT)[:4] or 'IMG'

def text_path(w, size=24.0):
    cell = min(size * 0.8 / (4 * len(w) - 1), size * 0.4 / 5)
    x0, y0, d = (size - cell * (4 * len(w) - 1)) / 2, (size - 5 * cell) / 2, []
    for i, c in enumerate(w):
        for r in range(5):
            for m in re.finditer('1+', FONT[c][3 * r:3 * r + 3]):   # one rectangle per run of pixels
                d.append('M%.1f,%.1fh%.1fv%.1fh-%.1fz' % (x0 + (4 * i + m.start()) * cell, y0 + r * cell, cell * len(m.group()), cell, cell * len(m.group())))
    return ''.join(d)

def vector(name, plain=False):
    fill, text = kind(name)
    shape = 'M0,0h24v24h-24z' if text == fill else 'M12,1a11,11 0,1 1,0 22a11,11 0,1 1,0 -22z'
    paths = ['    <path android:fillColor="%s" android:pathData="%s"/>' % (fill, shape)]
    if text != fill and not plain:
        paths.append('    <path android:fillColor="%s" android:pathData="%s"/>' % (text, text_path(word(name))))
    return ('<vector xmlns:android="http://schemas.android.com/apk/res/android" android:width="24dp" android:height="24dp"\n'
            '    android:viewportWidth="24" android:viewportHeight="24">\n%s\n</vector>\n' % '\n'.join(paths))

def png(name, size=48):
    fill = kind(name)[0]
    r, g, b = (int(fill[i:i + 2], 16) for i in (1, 3, 5))
    full = kind(name)[1] == fill
    rows = b''
    for y in range(size):
        row = b'\0'
        for x in range(size):
            inside = full or (x - size / 2 + .5) ** 2 + (y - size / 2 + .5) ** 2 <= (size / 2) ** 2
            row += bytes((r, g, b, 255 if inside else 0))
        rows += row
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))

def write(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(data if isinstance(data, bytes) else data.encode())

if __name__ == '__main__':
    res = 'src/main/res/drawable/'
    for n in ('ic_stat_messenger', 'ic_notification_small'):   # status-bar icons: white, the system tints them
        write(res + n + '.xml', vector(n, True).replace(kind(n)[0], '#FFFFFFFF'))
    for n in ('ok', 'ic_trash'):
        write(res + n + '.xml', vector(n))
    for n in ('ic_app_icon', 'ic_notification_large'):        # decoded with BitmapFactory
        write(res + n + '.png', png(n))
    out = subprocess.run(['git', 'grep', '-ohE', r'composeResources/[^"]*/drawable[^"/]*/[^"]+', 'src/main/java'], capture_output=True, text=True).stdout
    for p in sorted(set(out.split())):
        name, ext = os.path.splitext(os.path.basename(p))
        write('src/main/resources/' + p, vector(name) if ext == '.xml' else png(name))
