"""Rewrites an AAR's res/values*/ files in place into the forms Debian's aapt (the older aapt) reads.

Called by build/prepare.sh for each unpacked AAR: <id name=".."/> becomes <item type="id" name=".."/>, and an attr
that a declare-styleable names twice is kept once, an android: attr in it loses its format, and a layout's
@id/ reference to an id that the layout defines further on becomes @+id/.
"""
import glob, os, re, sys

ID = re.compile(r'<id\s+name="([^"]+)"\s*/>')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ANDROID_FORMAT = re.compile(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)|(<attr\b[^>]*?name="android:[^"]*")\s+format="[^"]*"')
ATTR = re.compile(r'\s*<attr\b[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)


def dedupe(match):
    seen = set()

    def keep(attr):
        if attr.group(1) in seen:
            return ""
        seen.add(attr.group(1))
        return attr.group(0)

    body = ANDROID_FORMAT.sub(lambda m: (m.group(1) + m.group(2)) if m.group(1) else m.group(3), match.group(2))
    return match.group(1) + ATTR.sub(keep, body) + match.group(3)


for res in sys.argv[1:]:
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        fixed = STYLEABLE.sub(dedupe, ID.sub(r'<item type="id" name="\1"/>', text))
        if fixed != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(fixed)
    for path in glob.glob(os.path.join(res, "layout*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        fixed = text.replace('"@id/', '"@+id/')
        if fixed != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(fixed)
