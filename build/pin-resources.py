#!/usr/bin/env python3
"""Rewrites src/main/res/values/public.xml and ids.xml from the resource numbers of R.java.

Every resource that src/main/res defines and that com/evnetra/djs/ultimate/sp/R.java names keeps
that number: aapt reads the <public> entries. Ids that layouts create with @+id/ are declared in
ids.xml, since aapt needs a declared id for a public entry. Run it after adding resources:
    python3 build/pin-resources.py
"""
import os, re, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, "src/main/res")
R_JAVA = os.path.join(ROOT, "src/main/java/com/evnetra/djs/ultimate/sp/R.java")
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "integer": "integer",
              "bool": "bool", "style": "style", "attr": "attr", "string-array": "array",
              "integer-array": "array", "array": "array"}


def numbers():
    kinds, kind = {}, None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.search(r"class (\w+)\s*\{", line)
        if m and m.group(1) != "R":
            kind = m.group(1)
        m = re.search(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
        if m and kind and kind != "styleable":
            kinds.setdefault(kind, {})[m.group(1)] = int(m.group(2), 0)
    return kinds


def defined():
    found, ids = {}, set()
    for path in glob.glob(os.path.join(RES, "*", "*")):
        folder = os.path.basename(os.path.dirname(path))
        kind = folder.split("-")[0]
        name = os.path.basename(path)
        if kind == "values":
            if name in ("public.xml", "ids.xml"):
                continue
            text = open(path, encoding="utf-8").read()
            for tag, name in re.findall(r'<(string-array|integer-array|[a-z]+)\s+name="([^"]+)"', text):
                if tag in VALUE_TAGS:
                    found.setdefault(VALUE_TAGS[tag], set()).add(name)
                elif tag == "item":
                    pass
            for name in re.findall(r'<item\s+type="id"\s+name="([^"]+)"', text):
                ids.add(name)
            for name in re.findall(r'<item\s+name="([^"]+)"\s+type="id"', text):
                ids.add(name)
        else:
            found.setdefault(kind, set()).add(name.split(".")[0])
            if name.endswith(".xml"):
                ids.update(re.findall(r'@\+id/(\w+)', open(path, encoding="utf-8").read()))
    found.setdefault("id", set()).update(ids)
    return found, ids


def main():
    nums, (found, ids) = numbers(), defined()
    os.makedirs(os.path.join(RES, "values"), exist_ok=True)
    with open(os.path.join(RES, "values/ids.xml"), "w", encoding="utf-8") as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by build/pin-resources.py -->\n<resources>\n')
        for name in sorted(ids):
            out.write('    <item type="id" name="%s"/>\n' % name)
        out.write("</resources>\n")
    with open(os.path.join(RES, "values/public.xml"), "w", encoding="utf-8") as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by build/pin-resources.py: R.java\'s numbers -->\n<resources>\n')
        for kind in sorted(found):
            for name in sorted(found[kind]):
                if name in nums.get(kind, {}):
                    out.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, nums[kind][name]))
        out.write("</resources>\n")


if __name__ == "__main__":
    main()
