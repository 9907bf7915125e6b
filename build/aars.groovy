// Puts the Android libraries (AARs) on the class path and links the app's resources.
// shared/BUILD.md: Maven resolves each AAR root alone (its POM exclusions are "*:*"); this script
// collects their whole graph with Maven's own resolver (dependencyManagement kept, exact ranges
// made soft, highest version wins, some groups forced to one version), unpacks each AAR, hands
// its jars to the compilers and surefire, then runs aapt over the app's and the libraries'
// resources into R classes and the resource APK that Robolectric loads.
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.util.version.GenericVersionScheme

def base = project.basedir
def target = new File(project.build.directory)
def system = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories
def scheme = new GenericVersionScheme()
def newer = { String a, String b -> scheme.parseVersion(a).compareTo(scheme.parseVersion(b)) > 0 }

def forced = [:]
(project.properties['aar.forcedGroups'] ?: '').split(',').findAll { it }.each { def (g, v) = it.split('='); forced[g] = v }
def standIns = (project.properties['aar.standIns'] ?: '').split(',').findAll { it } as Set
def managed = [:]
project.dependencyManagement?.dependencies?.each { managed["${it.groupId}:${it.artifactId}"] = it.version }

def soft = { String v ->
    if (v == null) return null
    if (v.startsWith('[') || v.startsWith('(')) {
        def parts = v.substring(1, v.length() - 1).split(',', -1)
        return parts[0] ?: parts[1]
    }
    v
}

// ga -> [g, a, v, ext, scope]
def graph = [:]
def queue = []
def offer = { String g, String a, String v, String ext, String scope ->
    def ga = "$g:$a"
    if (ga.toString() in standIns) return
    v = forced[g] ?: managed[ga] ?: v
    def known = graph[ga]
    if (known == null || newer(v, known.v) || (scope == 'compile' && known.scope != 'compile')) {
        def entry = [g: g, a: a, v: (known && !newer(v, known.v)) ? known.v : v, ext: ext ?: 'jar',
                     scope: (known?.scope == 'compile' ? 'compile' : scope)]
        graph[ga] = entry
        queue << entry
    }
}
project.dependencies.findAll { it.type == 'aar' }.each { offer(it.groupId, it.artifactId, it.version, 'aar', it.scope ?: 'compile') }
def seen = [] as Set
while (queue) {
    def e = queue.remove(0)
    def key = "${e.g}:${e.a}:${e.v}:${e.scope}"
    if (!seen.add(key)) continue
    def req = new ArtifactDescriptorRequest(new DefaultArtifact(e.g, e.a, '', 'pom', e.v), repos, null)
    def desc = system.readArtifactDescriptor(repoSession, req)
    desc.dependencies.each { d ->
        if (d.optional || !(d.scope in ['compile', 'runtime', ''])) return
        def art = d.artifact
        offer(art.groupId, art.artifactId, soft(art.version), art.extension, e.scope)
    }
}

// resolve: a jar that does not exist is retried as aar, and the other way round
def handler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
def aarDir = new File(target, 'aars')
def jars = []      // [g, a, v, scope, file]
def libraries = [] // unpacked AAR folders
graph.values().each { e ->
    File file = null
    for (ext in [e.ext, e.ext == 'aar' ? 'jar' : 'aar']) {
        try {
            file = system.resolveArtifact(repoSession, new ArtifactRequest(new DefaultArtifact(e.g, e.a, '', ext, e.v), repos, null)).artifact.file
            e.ext = ext
            break
        } catch (Exception ignored) { }
    }
    if (file == null) throw new RuntimeException("cannot resolve ${e.g}:${e.a}:${e.v}")
    if (e.ext == 'aar') {
        def dir = new File(aarDir, "${e.g}-${e.a}-${e.v}")
        if (!new File(dir, 'AndroidManifest.xml').exists()) {
            dir.mkdirs()
            new java.util.zip.ZipFile(file).withCloseable { zip ->
                zip.entries().each { z ->
                    def out = new File(dir, z.name)
                    if (z.directory) { out.mkdirs(); return }
                    out.parentFile.mkdirs()
                    out.withOutputStream { o -> o << zip.getInputStream(z) }
                }
            }
        }
        libraries << dir
        def classes = new File(dir, 'classes.jar')
        if (classes.exists()) jars << [e.g, e.a, e.v, e.scope, classes]
        new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jars << [e.g, "${e.a}-${it.name}", e.v, e.scope, it] }
    } else {
        jars << [e.g, e.a, e.v, e.scope, file]
    }
}

// the project's own resolved jars, less the AAR roots; on a clash the higher version stays
def result = [:]
project.artifacts.findAll { it.type != 'aar' }.each { result["${it.groupId}:${it.artifactId}"] = it }
jars.each { g, a, v, scope, f ->
    def ga = "$g:$a"
    def old = result[ga]
    if (old != null && !newer(v, old.version)) return
    def art = new org.apache.maven.artifact.DefaultArtifact(g, a, v, scope, 'jar', null, handler)
    art.file = f
    result[ga] = art
}

// resources: the libraries' res folders, copied so aapt1 reads them
def framework = project.properties['aapt.framework']
def resCopies = new File(target, 'aar-res')
def resDirs = []
def libraryPackages = [:] // package -> R.txt
libraries.each { dir ->
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
    def rtxt = new File(dir, 'R.txt')
    if (rtxt.exists() && rtxt.length() > 0) libraryPackages[pkg] = rtxt
    def res = new File(dir, 'res')
    if (!res.exists()) return
    def copy = new File(resCopies, dir.name)
    if (!copy.exists()) {
        // aapt2 macros, substituted where they are used
        def macros = [:]
        res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
            if (f.parentFile.name.startsWith('values')) (f.getText('UTF-8') =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2] }
        }
        res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
            def folder = f.parentFile.name
            // aapt1 links against API 29: folders for newer platforms are left out
            def api = (folder =~ /-v(\d+)/)
            if (api.find() && (api.group(1) as int) > 29) return
            def out = new File(copy, res.toPath().relativize(f.toPath()).toString())
            out.parentFile.mkdirs()
            if (f.name.endsWith('.xml')) {
                def text = f.getText('UTF-8')
                // aapt2 shorthand and platform attributes newer than API 29, which aapt1 cannot read
                text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                text = text.replaceAll(/<attr name="android:lStar"\s*\/>/, '')
                text = text.replaceAll(/\s+android:lStar="[^"]*"/, '')
                // a platform attribute named in a styleable with a format would be defined anew
                text = text.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
                text = text.replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
                text = text.replaceAll(/@macro\/([\w.]+)/) { all, name -> macros[name] }
                text = text.replaceAll(/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/, '<item type="dimen" name="$1" format="fraction">$2</item>')
                // aapt1 wants an id declared before a layout names it
                if (!folder.startsWith('values')) text = text.replace('"@id/', '"@+id/')
                out.setText(text, 'UTF-8')
            } else {
                out.bytes = f.bytes
            }
        }
    }
    if (copy.exists()) resDirs << copy
}

def gen = new File(target, 'generated-sources/r')
gen.mkdirs()
def apk = new File(target, 'resources.ap_')
def mainRes = new File(base, 'src/main/res')
def assets = new File(base, 'src/main/assets')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path, '-I', framework,
           '-J', gen.path, '-F', apk.path, '--output-text-symbols', target.path,
           '--extra-packages', 'com.mineto.digital.msco.core']
if (mainRes.exists()) cmd += ['-S', mainRes.path]
resDirs.each { cmd += ['-S', it.path] }
if (assets.exists()) cmd += ['-A', assets.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n$err")

// the libraries' R classes, with the ids of the merged table (fields left non-final, as in a library)
def merged = [:]
new File(target, 'R.txt').eachLine { line ->
    def p = line.split(' ', 4)
    merged["${p[1]}/${p[2]}"] = p
}
// framework attributes that the API 29 table lacks but the libraries index
def platformAttrs = ['android_lStar': '0x0101064a']
def libSrc = new File(target, 'library-r-src')
libSrc.deleteDir()
libraryPackages.each { pkg, rtxt ->
    if (pkg == 'de.tellanex.app' || pkg == 'com.mineto.digital.msco.core') return
    def byType = [:].withDefault { [] }
    def lines = rtxt.readLines().collect { it.split(' ', 4) }
    lines.eachWithIndex { p, i ->
        def type = p[1], name = p[2]
        if (p[0] == 'int[]') {
            // the children follow their array in R.txt
            def children = []
            for (int j = i + 1; j < lines.size() && lines[j][0] == 'int' && lines[j][1] == 'styleable'; j++) children << lines[j]
            def m = merged["$type/$name"]
            def mergedIds = m ? m[3].replaceAll(/[{}\s]/, '').split(',').findAll { it } : []
            // each child's attribute id, by the merged table or a known platform id
            def ids = [:]
            children.each { c ->
                def mc = merged["styleable/${c[2]}"]
                def attrName = c[2].substring(name.length() + 1)
                if (mc && (mc[3] as int) < mergedIds.size()) ids[c[2]] = mergedIds[mc[3] as int]
                else if (platformAttrs[attrName]) ids[c[2]] = platformAttrs[attrName]
                else if (merged["attr/$attrName"]) ids[c[2]] = merged["attr/$attrName"][3]
            }
            def sorted = new ArrayList(ids.values()).unique().sort { Long.decode(it) }
            byType['styleable'] << "public static int[] $name = { ${sorted.join(', ')} };"
            children.each { c -> if (ids[c[2]] != null) byType['styleable'] << "public static int ${c[2]} = ${sorted.indexOf(ids[c[2]])};" }
        } else if (type != 'styleable') {
            def m = merged["$type/$name"]
            byType[type] << "public static int $name = ${m ? m[3] : p[3]};"
        }
    }
    def out = new File(libSrc, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.withWriter('UTF-8') { w ->
        w << "package $pkg;\npublic final class R {\n"
        byType.each { type, fields -> w << "  public static final class $type {\n"; fields.each { w << "    $it\n" }; w << "  }\n" }
        w << "}\n"
    }
}
def libClasses = new File(target, 'library-r-classes')
libClasses.deleteDir()
libClasses.mkdirs()
def javac = javax.tools.ToolProvider.systemJavaCompiler
def sources = []
libSrc.eachFileRecurse(groovy.io.FileType.FILES) { sources << it.path }
if (sources) {
    def argsFile = new File(target, 'library-r-sources.txt')
    argsFile.text = sources.join('\n')
    if (javac.run(null, null, null, '-nowarn', '-d', libClasses.path, "@${argsFile.path}") != 0) throw new RuntimeException('library R classes did not compile')
}
def libR = new org.apache.maven.artifact.DefaultArtifact('de.tellanex.generated', 'library-r', '1.0', 'compile', 'jar', null, handler)
libR.file = libClasses
result['de.tellanex.generated:library-r'] = libR

project.setResolvedArtifacts(result.values() as Set)
project.addCompileSourceRoot(gen.path)
def stubs = new File(base, 'stubs')
if (stubs.exists()) {
    project.addCompileSourceRoot(stubs.path)
    // the stand-ins' data files (stubs/**/*.json) are read from the class path
    def stubData = new org.apache.maven.model.Resource()
    stubData.directory = stubs.path
    stubData.includes = ['**/*.json']
    project.addResource(stubData)
}

// Robolectric finds the app's manifest, resources and assets through this file on the test class path
def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}
android_resource_apk=${apk.path}
android_merged_assets=${assets.path}
android_custom_package=de.tellanex.app
"""
log.info("android: ${graph.size()} artifacts, ${libraries.size()} AARs, ${resDirs.size()} res folders, ${libraryPackages.size()} library R classes")
