#!/usr/bin/env python3
"""aar-res-fix.py RES_DIR...

Rewrites an AAR's res/ (in place) so that Debian's aapt (v1, Android 10) accepts what the
library's aapt2 build accepted:
  <id name="x"/>                         -> <item name="x" type="id"/>
  <macro name="m">V</macro> + @macro/m   -> V inlined wherever @macro/m is used, macro dropped
  <attr format=".." name="android:x"/>   -> <attr name="android:x"/> (framework attrs keep their format)
  <attr name="x"/> twice in one <declare-styleable> -> once
  <dimen name="d">30%</dimen>            -> <item name="d" type="dimen" format="fraction">30%</item>
  "@id/x" in layouts etc.                -> "@+id/x" (aapt2 allows a reference before the @+id)
  android:x that the framework table (API 29) lacks, named in the file $FRAMEWORK_ATTRS
  (one name a line), e.g. android:lStar -> the attribute, style item or styleable entry dropped
  res/<type>-v30 ... -v39/ (resources for APIs past that table, e.g. @android:color/system_*) -> removed
"""
import os, re, sys

ID = re.compile(r'<id\s+name="([^"]*)"\s*(?:/>|>\s*</id>)')
MACRO = re.compile(r'\s*<macro\s+name="([^"]*)"\s*>(.*?)</macro>', re.S)
FMT1 = re.compile(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*\bname="android:[^"]*")')
FMT2 = re.compile(r'(<attr\b[^>]*\bname="android:[^"]*"[^>]*?)\s+format="[^"]*"')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'\s*<attr\b[^>]*\bname="([^"]*)"[^>]*?(?:/>|>.*?</attr>)', re.S)


def dedupe_styleable(m):
    seen, out, pos = set(), [], 0
    body = m.group(2)
    for a in ATTR.finditer(body):
        out.append(body[pos:a.start()])
        if a.group(1) not in seen:
            seen.add(a.group(1))
            out.append(a.group(0))
        pos = a.end()
    out.append(body[pos:])
    return m.group(1) + ''.join(out) + m.group(3)


KNOWN = None
if os.environ.get('FRAMEWORK_ATTRS'):
    KNOWN = set(open(os.environ['FRAMEWORK_ATTRS']).read().split())


def drop_unknown(t):
    if KNOWN is None:
        return t
    bad = lambda m: m.group(1) not in KNOWN
    t = re.sub(r'\s*<item\s+name="android:(\w+)"[^>]*?(?:/>|>.*?</item>)', lambda m: '' if bad(m) else m.group(0), t, flags=re.S)
    t = re.sub(r'\s*<attr\s+name="android:(\w+)"[^>]*?(?:/>|>.*?</attr>)', lambda m: '' if bad(m) else m.group(0), t, flags=re.S)
    t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if bad(m) else m.group(0), t)
    return t


for res in sys.argv[1:]:
    for d in os.listdir(res):
        if re.search(r'-v3\d\b', d):
            import shutil
            shutil.rmtree(os.path.join(res, d))
    xmls = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    texts = {p: open(p, encoding='utf-8').read() for p in xmls}
    macros = {}
    for p, t in texts.items():
        if '/values' in p:
            for m in MACRO.finditer(t):
                macros[m.group(1)] = m.group(2).strip()
    for _ in range(5):  # macros may name macros
        macros = {k: re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), v) for k, v in macros.items()}
    for p, t in texts.items():
        n = t
        if '/values' in p:
            n = ID.sub(r'<item name="\1" type="id"/>', n)
            n = MACRO.sub('', n)
            n = re.sub(r'<dimen\s+name="([^"]*)"\s*>\s*([-0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', n)
            n = FMT1.sub(r'\1\2', n)
            n = FMT2.sub(r'\1', n)
            n = STYLEABLE.sub(dedupe_styleable, n)
        else:
            n = n.replace('"@id/', '"@+id/')
        n = drop_unknown(n)
        if macros and '@macro/' in n:
            n = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), n)
        if n != t:
            open(p, 'w', encoding='utf-8').write(n)
