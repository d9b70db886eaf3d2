"""Fix-ups that let Debian's aapt 10 read the AARs' res, and the libraries' R classes (see android-res.sh)."""
import os, re, sys, shutil, glob

def fix(root):
    macros = {}
    for d in glob.glob(root + '/*/values*'):
        for f in glob.glob(d + '/*.xml'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
    for lib in os.listdir(root):
        for d in list(glob.glob(f'{root}/{lib}/*')):
            if re.search(r'-v(3\d|[4-9]\d)(-|$)', os.path.basename(d)):
                shutil.rmtree(d); continue
            values = os.path.basename(d).startswith('values')
            for f in glob.glob(d + '/*.xml'):
                s = t = open(f, encoding='utf-8').read()
                s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
                if values:
                    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
                    s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
                    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                    s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
                    s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
                    s = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', s)
                else:
                    s = s.replace('"@id/', '"@+id/')
                if s != t:
                    open(f, 'w', encoding='utf-8').write(s)

def rclasses(aars, gen, pkg):
    app = open(f'{gen}/{pkg.replace(".", "/")}/R.java', encoding='utf-8').read()
    have = set()
    for cls, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', app, re.S):
        have.update((cls, n) for n in re.findall(r'public static final int(?:\[\])? (\w+)', body))
    for aar in sorted(os.listdir(aars)):
        rtxt, man = f'{aars}/{aar}/R.txt', f'{aars}/{aar}/AndroidManifest.xml'
        if not os.path.exists(rtxt) or not os.path.getsize(rtxt) or not os.path.exists(man):
            continue
        lib = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
        if lib == pkg:
            continue
        types = {}
        for line in open(rtxt, encoding='utf-8'):
            kind, typ, name = line.split()[:3]
            if (typ, name) in have:
                types.setdefault(typ, []).append(f'    public static final {kind} {name} = {pkg}.R.{typ}.{name};')
        path = f'{gen}/{lib.replace(".", "/")}'
        os.makedirs(path, exist_ok=True)
        with open(path + '/R.java', 'w', encoding='utf-8') as out:
            out.write(f'package {lib};\npublic final class R {{\n')
            for typ, lines in types.items():
                out.write(f'  public static final class {typ} {{\n' + '\n'.join(dict.fromkeys(lines)) + '\n  }\n')
            out.write('}\n')

def manifest(app, aars, out):
    """The app's manifest with the AARs' services merged in by name, meta-data included, as a merged manifest holds them."""
    import xml.etree.ElementTree as ET
    ns = '{http://schemas.android.com/apk/res/android}'
    ET.register_namespace('android', ns[1:-1])
    tree = ET.parse(app)
    application = tree.getroot().find('application')
    for man in sorted(glob.glob(aars + '/*/AndroidManifest.xml')):
        for service in ET.parse(man).getroot().iterfind('application/service'):
            name = service.get(ns + 'name')
            mine = next((s for s in application.iterfind('service') if s.get(ns + 'name') == name), None)
            if mine is None:
                mine = ET.SubElement(application, 'service', {k: v for k, v in service.attrib.items() if k.startswith(ns)})
            mine.extend(service.findall('meta-data'))
    tree.write(out, encoding='utf-8', xml_declaration=True)

if __name__ == '__main__':
    {'fix': fix, 'rclasses': rclasses, 'manifest': manifest}[sys.argv[1]](*sys.argv[2:])
