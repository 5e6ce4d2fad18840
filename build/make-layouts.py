#!/usr/bin/env python3
"""Writes the layouts that a part's code inflates and src/main/res lacks, with just the views the
code looks up: for each R.layout.X named in the given Java files, the R.id.Y referenced after that
inflate (up to the next one) in the same file, typed by the cast or the field they are put in.
Existing layouts are left alone. Review what it writes: the attribution is by position in the file,
and each button gets its id as a placeholder word, to be replaced by the word it should show.
    python3 build/make-layouts.py src/main/java/com/evnetra/htjy/android/loading/*.java
"""
import os, re, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LAYOUT_DIR = os.path.join(ROOT, "src/main/res/layout")
ANDROID = {"View", "TextView", "EditText", "Button", "ImageView", "ImageButton", "ListView",
           "GridView", "ScrollView", "HorizontalScrollView", "LinearLayout", "RelativeLayout",
           "FrameLayout", "CheckBox", "RadioButton", "RadioGroup", "Spinner", "ProgressBar",
           "SeekBar", "WebView", "TableLayout", "TableRow", "ToggleButton", "ExpandableListView",
           "ViewFlipper", "Gallery", "AutoCompleteTextView", "TabHost", "TabWidget", "ViewGroup",
           "CheckedTextView", "AbsListView", "ViewSwitcher", "DatePicker", "TimePicker",
           "AdapterView", "ImageSwitcher", "TextSwitcher", "ViewStub", "SurfaceView"}
SUPPORT = {"ViewPager": "android.support.v4.view.ViewPager",
           "SwipeRefreshLayout": "android.support.v4.widget.SwipeRefreshLayout"}
TEXTUAL = {"Button", "CheckBox", "RadioButton", "ToggleButton"}


def tag_for(kind, imports):
    if kind in SUPPORT:
        return SUPPORT[kind]
    if kind in ANDROID or kind is None:
        return kind or "View"
    return imports.get(kind, kind)


def views_of(text):
    imports = {m.split(".")[-1]: m for m in re.findall(r"^import\s+([\w.]+);", text, re.M)}
    pkg = re.search(r"^package\s+([\w.]+);", text, re.M)
    fields = dict((n, t) for t, n in re.findall(r"\b([A-Z]\w*)(?:<[^>]*>)?\s+(\w+)\s*[;=,)]", text))
    inflates = [(m.start(), m.group(1)) for m in re.finditer(r"R\.layout\.(\w+)", text)]
    found = {}
    for m in re.finditer(r"R\.id\.(\w+)", text):
        before = [name for pos, name in inflates if pos < m.start()]
        layout = before[-1] if before else (inflates[0][1] if inflates else None)
        if layout is None:
            continue
        head = text[max(0, m.start() - 160):m.start()]
        cast = re.search(r"\(\s*([A-Z]\w*)\s*\)\s*[\w.()]*findViewById\s*\($", head)
        assign = re.search(r"\b(\w+)\s*=\s*[\w.()]*findViewById\s*\($", head)
        kind = cast.group(1) if cast else (fields.get(assign.group(1)) if assign else None)
        if kind and kind not in ANDROID and kind not in SUPPORT and kind not in imports:
            if pkg and os.path.exists(os.path.join(ROOT, "src/main/java", pkg.group(1).replace(".", "/"), kind + ".java")):
                imports[kind] = pkg.group(1) + "." + kind
            else:
                kind = None
        views = found.setdefault(layout, {})
        if m.group(1) not in views or views[m.group(1)] == "View":
            views[m.group(1)] = tag_for(kind, imports)
    for _, name in inflates:
        found.setdefault(name, {})
    return found


def write(layout, views):
    path = os.path.join(LAYOUT_DIR, layout + ".xml")
    if os.path.exists(path):
        return False
    os.makedirs(LAYOUT_DIR, exist_ok=True)
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             '<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"',
             '    android:layout_width="match_parent"', '    android:layout_height="match_parent"',
             '    android:orientation="vertical">']
    for vid, tag in views.items():
        lines.append('    <%s android:id="@+id/%s"' % (tag, vid))
        lines.append('        android:layout_width="match_parent"')
        size = "match_parent" if tag.endswith(("ListView", "ViewPager", "GridView", "WebView")) else "wrap_content"
        extra = ' android:layout_weight="1"' if size == "match_parent" else ""
        lines.append('        android:layout_height="%s"%s' % ("0dp" if extra else size, extra) +
                     (" />" if tag.split(".")[-1] not in TEXTUAL else ""))
        if tag.split(".")[-1] in TEXTUAL:
            lines.append('        android:text="%s" />' % vid)
    lines.append("</LinearLayout>")
    open(path, "w", encoding="utf-8").write("\n".join(lines) + "\n")
    return True


def main(paths):
    merged = {}
    for p in paths:
        for layout, views in views_of(open(p, encoding="utf-8", errors="replace").read()).items():
            merged.setdefault(layout, {}).update(views)
    for layout, views in sorted(merged.items()):
        if write(layout, views):
            print("wrote layout/%s.xml: %s" % (layout, ", ".join(views) or "(no views looked up)"))


if __name__ == "__main__":
    main(sys.argv[1:])
