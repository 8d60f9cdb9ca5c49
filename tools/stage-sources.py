#!/usr/bin/env python3
"""Usage: stage-sources.py PROJECT_DIR OUT_DIR

Links every file under PROJECT_DIR/src/main/java into OUT_DIR, except those that the README's list
"Files not yet in the build" names (a path ending in / names a whole folder). That list is the one
place the build reads; Kotlin and javac then compile OUT_DIR."""
import os
import re
import shutil
import sys

root, out = sys.argv[1], sys.argv[2]
readme = open(os.path.join(root, 'README.md'), encoding='utf-8').read()
block = re.search(r'<!-- BEGIN not-built -->(.*?)<!-- END not-built -->', readme, re.S).group(1)
left_out = re.findall(r'^- `([^`]+)`', block, re.M)
src = os.path.join(root, 'src/main/java')
shutil.rmtree(out, ignore_errors=True)
n = 0
for dirpath, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(dirpath, f), root)
        if any(rel == p or (p.endswith('/') and rel.startswith(p)) for p in left_out):
            continue
        dest = os.path.join(out, os.path.relpath(os.path.join(dirpath, f), src))
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(dirpath, f)), dest)
        n += 1
missing = [p for p in left_out if not os.path.exists(os.path.join(root, p))]
if missing:
    sys.exit('README lists files that do not exist: ' + ', '.join(missing))
print(f'stage-sources: {n} files staged, {len(left_out)} entries left out', file=sys.stderr)
