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
# Numbers the code uses that the first commit's R$ classes do not name: named here for their use
# (the calling line), so they are pinned too. Their resources are in src/main/res.
BY_USE = {
    0x7f030000: 'account_manager_titles',  # array: MyAccountManagerActivity tab titles
    0x7f060054: 'action_text_blue', 0x7f06005a: 'dialog_negative_text', 0x7f060062: 'dialog_ok_text',
    0x7f060063: 'dialog_text', 0x7f060067: 'cancel_button_text', 0x7f06006c: 'button_enabled_bg',
    0x7f06006f: 'status_passed', 0x7f06007a: 'picker_bg', 0x7f06008b: 'status_pending',
    0x7f060097: 'button_disabled_bg', 0x7f06009b: 'text_done_grey', 0x7f0600b9: 'dialog_button_blue',
    0x7f0600c8: 'status_failed', 0x7f0600cc: 'dialog_positive_text', 0x7f0600e8: 'dialog_confirm_text',
    0x7f0600fe: 'dialog_left_text', 0x7f060101: 'dialog_warning_text', 0x7f06017c: 'picker_submit_text',
    0x7f06017d: 'picker_title_text', 0x7f06017e: 'picker_divider', 0x7f060404: 'picker_text',
    0x7f06042c: 'picker_title_bg', 0x7f060431: 'address_picker_bg',
    # OrderListFragment's status colours are the order_status_* colours the other order lists name
    0x7f0603a0: 'order_status_1_1', 0x7f0603a1: 'order_status_1_2', 0x7f0603a2: 'order_status_1_3',
    0x7f0603a3: 'order_status_1_4', 0x7f0603a4: 'order_status_1_5', 0x7f0603a5: 'order_status_1_6',
    0x7f0603a6: 'order_status_2_1', 0x7f0603a7: 'order_status_2_2', 0x7f0603a8: 'order_status_2_2_1',
    0x7f0603a9: 'order_status_2_3', 0x7f0603aa: 'order_status_2_4',
    0x7f080076: 'next_button_enabled', 0x7f080080: 'next_button_disabled',
    0x7f08007e: 'submit_button_enabled', 0x7f0800f1: 'submit_button_disabled',
    0x7f0800ef: 'submit_button_incomplete', 0x7f08008a: 'confirm_checkbox_disabled',
    0x7f0800cd: 'confirm_checkbox_checked', 0x7f080090: 'message_dialog_bg',
    0x7f080091: 'status_bg_rejected', 0x7f080092: 'status_bg_passed', 0x7f080093: 'status_bg_reviewing',
    0x7f080095: 'agree_button_enabled', 0x7f0800a1: 'confirm_button_enabled',
    0x7f0800a2: 'confirm_button_disabled', 0x7f0800c1: 'verify_next_enabled',
    0x7f0800c2: 'verify_next_disabled', 0x7f0800d7: 'withdraw_status_icon',
    0x7f0800fe: 'withdraw_submit_enabled', 0x7f0800ff: 'withdraw_submit_disabled',
    0x7f080167: 'login_prompt', 0x7f08016c: 'refund_certificate_placeholder',
    0x7f080183: 'account_checked', 0x7f080184: 'account_unchecked', 0x7f080198: 'loading_spinner',
    0x7f0801b0: 'avatar_placeholder', 0x7f080288: 'record_state_income', 0x7f08028a: 'record_state_expense',
    0x7f13041c: 'common_dialog', 0x7f13041f: 'cancel_order_dialog', 0x7f130432: 'picture_selector_style',
}
names.update({n: (TYPES[(n >> 16) & 0xff], name) for n, name in BY_USE.items()})
code = ''
for path in glob.glob('src/main/java/**/*.java', recursive=True) + glob.glob('stubs/**/*.java', recursive=True):
    if '/R$' not in path:
        code += open(path, encoding='utf-8').read()
numbers = {int(v, 16) if v.startswith('0x') else int(v) for v in re.findall(r'\b0x7f[0-9a-fA-F]{6}\b|\b21[34]\d{7}\b', code)}
# The code now writes most of those numbers as their R names: the numbers pinned before stay pinned.
numbers |= {int(v, 16) for v in re.findall(r'id="(0x7f[0-9a-f]{6})"', open('src/main/res/values/public.xml', encoding='utf-8').read())}
ids = set(re.findall(r'\bR\.id\.(\w+)', code))
defined = set()  # (type, name) that some res folder defines
for path in glob.glob('src/main/res/*/*') + glob.glob('target/aar-res/*/res/*/*'):
    folder = os.path.basename(os.path.dirname(path)).split('-')[0]
    if folder != 'values':
        defined.add((folder, os.path.splitext(os.path.basename(path))[0].split('.')[0]))
    elif not path.endswith(('ids.xml', 'public.xml')):
        for tag, name in re.findall(r'<([\w-]+)[^>]*? name="([^"]+)"', open(path, encoding='utf-8').read()):
            tag = {'declare-styleable': 'styleable', 'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
            for t in re.findall(r'type="(\w+)"', tag) or [tag]:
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
