#!/usr/bin/env python3
"""Finds which first-commit sources compile: javac over every file under src/main/java, drop the files
with errors, repeat until the rest compiles. With --write-pom, the files that don't compile become the
exclusion list of pom.xml. Needs a build directory where `mvn generate-sources` has run (R and AARs).

usage: tools/compile-set.py [--build-dir target] [--write-pom] [--log DIR]
"""
import argparse, glob, os, re, shutil, subprocess, sys, tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(root, 'src/main/java')
ap = argparse.ArgumentParser()
ap.add_argument('--build-dir', default=os.path.join(root, 'target'))
ap.add_argument('--write-pom', action='store_true')
ap.add_argument('--log', default=None, help='folder for the javac logs of each round')
args = ap.parse_args()
build = os.path.abspath(args.build_dir)

cp_file = os.path.join(build, 'classpath.txt')
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp_file, '-DincludeScope=compile'], cwd=root,
               check=True, stdout=subprocess.DEVNULL)
jars = glob.glob(os.path.join(build, 'android/aar/*/classes.jar')) + glob.glob(os.path.join(build, 'android/aar/*/libs/*.jar'))
cp = ':'.join([open(cp_file).read().strip()] + sorted(jars))
files = sorted(glob.glob(src + '/**/*.java', recursive=True))
generated = sorted(glob.glob(os.path.join(build, 'generated-sources/**/*.java'), recursive=True)
                   + glob.glob(os.path.join(root, 'stubs/lib/**/*.java'), recursive=True))
logdir = args.log or tempfile.mkdtemp()
os.makedirs(logdir, exist_ok=True)
excluded, round_ = set(), 0
while True:
    round_ += 1
    out = tempfile.mkdtemp()
    argfile = os.path.join(out, 'files.txt')
    with open(argfile, 'w') as f:
        f.write('\n'.join(x for x in files + generated if x not in excluded))
    r = subprocess.run(['javac', '-proc:none', '-nowarn', '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW',
                        '--release', '17', '-encoding', 'UTF-8', '-d', os.path.join(out, 'classes'), '-cp', cp,
                        '@' + argfile], capture_output=True, text=True, cwd=out)
    shutil.rmtree(out, ignore_errors=True)
    log = r.stdout + r.stderr
    with open(os.path.join(logdir, 'round%d.log' % round_), 'w') as f:
        f.write(log)
    bad = set(re.findall(r'^(/\S+\.java):\d+: error:', log, re.M)) & set(files)
    print('round %d: %d files with errors' % (round_, len(bad)), file=sys.stderr)
    if r.returncode == 0:
        break
    if not bad:
        sys.exit('javac failed outside the sources:\n' + log[-3000:])
    excluded |= bad
names = sorted(os.path.relpath(f, src) for f in excluded)
print('%d of %d files compile; logs in %s' % (len(files) - len(names), len(files), logdir), file=sys.stderr)
if args.write_pom:
    pom = os.path.join(root, 'pom.xml')
    text = open(pom).read()
    body = ''.join('            <exclude>%s</exclude>\n' % n for n in names)
    text = re.sub(r'(<excludes>\n).*?(          </excludes>)', lambda m: m.group(1) + body + m.group(2), text, flags=re.S)
    open(pom, 'w').write(text)
else:
    print('\n'.join(names))
