#!/usr/bin/env python3
"""Writes src/main/res/values/ids.xml and public.xml from the code's resource references.

ids.xml declares every id that the code names (R.id.name, or a number that the first commit's
R$id gives a name). public.xml pins every resource that the code names by number to that number,
for each resource that the app or its libraries define. Run after `mvn generate-sources`; it
prints the numbers still without a resource.
"""
import glob, os, re, subprocess
os.chdir(os.path.join(os.path.dirname(__file__), '..'))
TYPES = {0x03: 'array', 0x04: 'attr', 0x06: 'color', 0x08: 'drawable', 0x09: 'font', 0x0a: 'id',
         0x0c: 'interpolator', 0x0d: 'layout', 0x0f: 'mipmap', 0x10: 'plurals', 0x11: 'raw',
         0x13: 'style', 0x15: 'xml'}
root = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
names = {}  # number -> (type, name), from the first commit's R$ classes
for t in ('id', 'layout', 'mipmap', 'plurals', 'raw', 'xml'):
    text = subprocess.run(['git', 'show', f'{root}:src/main/java/xyh/net/R${t}.java'], capture_output=True, text=True).stdout
    for name, value in re.findall(r'int (\w+) = (0x[0-9a-fA-F]+);', text):
        names[int(value, 16)] = (t, name)
code = ''
for path in glob.glob('src/main/java/**/*.java', recursive=True) + glob.glob('stubs/**/*.java', recursive=True):
    if '/R$' not in path:
        code += open(path, encoding='utf-8').read()
numbers = {int(v, 16) if v.startswith('0x') else int(v) for v in re.findall(r'\b0x7f[0-9a-fA-F]{6}\b|\b21[34]\d{7}\b', code)}
ids = set(re.findall(r'\bR\.id\.(\w+)', code))
defined = set()  # (type, name) that some res folder defines
for path in glob.glob('src/main/res/*/*') + glob.glob('target/aar-res/*/res/*/*'):
    folder = os.path.basename(os.path.dirname(path)).split('-')[0]
    if folder != 'values':
        defined.add((folder, os.path.splitext(os.path.basename(path))[0].split('.')[0]))
    elif not path.endswith(('ids.xml', 'public.xml')):
        for tag, name in re.findall(r'<(\w+)[^>]*? name="([^"]+)"', open(path, encoding='utf-8').read()):
            for t in re.findall(r'type="(\w+)"', tag) or [tag.replace('declare-styleable', 'styleable')]:
                defined.add((t, name.replace('.', '_')))
            if tag == 'item':
                m = re.search(r'<item type="(\w+)" name="%s"' % re.escape(name), open(path, encoding='utf-8').read())
                if m: defined.add((m.group(1), name))
pins, missing = [], []
for n in sorted(numbers):
    t, name = names.get(n, (TYPES.get((n >> 16) & 0xff, '?'), None))
    if t == 'id' and name:
        ids.add(name)
    if name and ((t, name) in defined or t == 'id'):
        pins.append(f'    <public type="{t}" name="{name}" id="0x{n:08x}" />')
    else:
        missing.append(f'0x{n:08x} {t} {name or "(no name)"}')
head = '<?xml version="1.0" encoding="utf-8"?>\n<!-- made by tools/public-ids.py -->\n<resources>\n'
with open('src/main/res/values/ids.xml', 'w') as f:
    f.write(head + ''.join(f'    <item type="id" name="{i}" />\n' for i in sorted(ids)) + '</resources>\n')
with open('src/main/res/values/public.xml', 'w') as f:
    f.write(head + '\n'.join(pins) + '\n</resources>\n')
print(f'{len(ids)} ids, {len(pins)} numbers pinned, {len(missing)} numbers without a resource:')
print('\n'.join(missing))
