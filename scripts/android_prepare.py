#!/usr/bin/env python3
"""Prepares the Android parts that Maven can't: puts each Android library's classes on the
class path and runs Debian's aapt over the app's and the libraries' resources.

1. Many AndroidX POMs name their AAR dependencies without <type>, so Maven looks for a jar:
   for each such artifact the AAR is fetched and its classes.jar is written as that jar in the
   local repository, until the dependencies resolve.
2. aapt (apt package aapt, android-framework-res) compiles src/main/res with every library's
   res/ into target/resources.ap_ and writes an R class for the app and each library package.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
M2 = os.path.expanduser('~/.m2/repository')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MISSING = re.compile(r'(?:Could not find artifact |: )([^:\s,]+):([^:\s,]+):jar:([^:\s,]+)(?: in | was not found)')
APP_PACKAGES = ['com.dorrilin.commonandroid', 'com.dorrilin.bleandroid']


def mvn(*args):
    return subprocess.run(['mvn', '-B', '-f', os.path.join(ROOT, 'pom.xml'), *args],
                          capture_output=True, text=True)


def artifact_dir(group, artifact, version):
    return os.path.join(M2, *group.split('.'), artifact, version)


def aar_to_jar(group, artifact, version):
    out = mvn('-q', 'dependency:get', '-Dtransitive=false', f'-Dartifact={group}:{artifact}:{version}:aar')
    folder = artifact_dir(group, artifact, version)
    aar = os.path.join(folder, f'{artifact}-{version}.aar')
    if not os.path.exists(aar):
        sys.exit(f'no jar and no aar for {group}:{artifact}:{version}\n{out.stdout}{out.stderr}')
    jar = os.path.join(folder, f'{artifact}-{version}.jar')
    with zipfile.ZipFile(aar) as z:
        data = z.read('classes.jar') if 'classes.jar' in z.namelist() else None
    if data is None:  # an AAR with resources only: an empty jar stands for it
        zipfile.ZipFile(jar, 'w').close()
    else:
        with open(jar, 'wb') as f:
            f.write(data)


def resolve():
    for _ in range(100):
        out = mvn('dependency:resolve', '-Dsilent=true')
        missing = set(MISSING.findall(out.stdout))
        if out.returncode == 0:
            return
        if not missing:
            sys.exit(out.stdout[-5000:])
        for g, a, v in missing:
            print(f'aar -> jar: {g}:{a}:{v}')
            aar_to_jar(g, a, v)
    sys.exit('dependencies did not resolve')


def class_path():
    cp_file = os.path.join(TARGET, 'classpath.txt')
    out = mvn('-q', 'dependency:build-classpath', f'-Dmdep.outputFile={cp_file}')
    if out.returncode:
        sys.exit(out.stdout[-5000:])
    return [p for p in open(cp_file).read().strip().split(os.pathsep) if p]


def fix_values(folder):
    """The three edits Debian's aapt (API 29) needs in newer libraries' resources."""
    for sub in list(os.listdir(folder)):
        m = re.match(r'.*-v(\d+)(-.*)?$', sub)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(folder, sub))
    for dirpath, _, files in os.walk(folder):
        for name in files:
            if not name.endswith('.xml'):
                continue
            path = os.path.join(dirpath, name)
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = '\n'.join(l for l in new.split('\n') if 'android:lStar' not in l)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def version_key(version):
    return [(0, int(x), '') if x.isdigit() else (-1, 0, x) for x in re.split(r'[.-]', version)]


def unpack_libraries(entries):
    """Takes the newest version of each library on the class path; an AAR's resources go to aapt,
    and the classes of an AAR that Maven left off the class path go into target/classes."""
    lib_root, classes = os.path.join(TARGET, 'aar'), os.path.join(TARGET, 'classes')
    shutil.rmtree(lib_root, ignore_errors=True)
    newest = {}
    for path in entries:
        folder = os.path.dirname(path)
        key = os.path.dirname(folder)
        version = os.path.basename(folder)
        if key not in newest or version_key(version) > version_key(newest[key][0]):
            newest[key] = (version, path)
    res_dirs, packages = [], []
    for version, path in newest.values():
        aar = path[:-4] + '.aar'
        if not os.path.exists(aar):
            continue
        dest = os.path.join(lib_root, os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read('AndroidManifest.xml').decode('utf-8') if 'AndroidManifest.xml' in names else ''
            res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
            if res:
                z.extractall(dest, res)
            if path.endswith('.aar') and 'classes.jar' in names:
                z.extract('classes.jar', dest)
                with zipfile.ZipFile(os.path.join(dest, 'classes.jar')) as c:
                    c.extractall(classes, [n for n in c.namelist() if n.endswith(('.class', '.kotlin_module'))])
        package = re.search(r'package="([^"]+)"', manifest)
        if res and package:
            fix_values(os.path.join(dest, 'res'))
            res_dirs.append(os.path.join(dest, 'res'))
            packages.append(package.group(1))
    return res_dirs, packages


def run_aapt(res_dirs, packages):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = sorted(set(packages + APP_PACKAGES) - {'com.mellaza.gen5'})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(ROOT, 'src/main/res')]
    for r in res_dirs:
        cmd += ['-S', r]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(TARGET, 'resources.ap_'),
            '--extra-packages', ':'.join(extra)]
    out = subprocess.run(cmd, capture_output=True, text=True)
    if out.returncode:
        sys.exit('aapt failed:\n' + out.stderr[-8000:])


def main():
    os.makedirs(TARGET, exist_ok=True)
    resolve()
    res_dirs, packages = unpack_libraries(class_path())
    run_aapt(res_dirs, packages)
    print(f'R written for {len(packages) + 1} packages')


if __name__ == '__main__':
    main()
