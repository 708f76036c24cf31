// Run by gmavenplus in generate-sources (see pom.xml), after Maven resolved the test class path:
//  1. unzip each AAR (classes.jar, res/, AndroidManifest.xml, R.txt) to target/aar/<group>-<artifact>/
//  2. point that AAR artifact at its classes.jar with a jar handler, so Maven puts it on the
//     compile/test class path of its scope (androidx.test:monitor: test only)
//  3. Debian's aapt: app R.java + resources.ap_ + merged R.txt; then one small R.java per AAR
//  4. com/android/tools/test_config.properties for Robolectric, as a test resource
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource

File target   = new File(project.build.directory)
File aarRoot  = new File(target, 'aar')
File genSrc   = new File(target, 'generated-sources/aapt')
File genTest  = new File(target, 'generated-test-resources/robolectric')
File apk      = new File(target, 'resources.ap_')
File manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
File appRes   = new File(project.basedir, 'src/main/res')
String appPkg = project.properties['android.package']
String aapt   = project.properties['aapt.executable']
String frameworkRes = project.properties['aapt.framework.res']

// 1+2: unzip each AAR once; put its classes.jar on the class path of the AAR's scope
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'; jarHandler.language = 'java'; jarHandler.addedToClasspath = true
def wanted = { String n -> n in ['classes.jar', 'AndroidManifest.xml', 'R.txt'] || n.startsWith('res/') }
def libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(aarRoot, "${a.groupId}-${a.artifactId}")
    File stamp = new File(dir, ".unpacked-${a.version}")
    if (!stamp.exists()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().findAll { !it.directory && wanted(it.name) }.each { e ->
                File out = new File(dir, e.name); out.parentFile.mkdirs()
                out.withOutputStream { os -> zip.getInputStream(e).withCloseable { os << it } }
                String t = null, u = null
                if (e.name ==~ /res\/values[^\/]*\/[^\/]+\.xml/) {
                    // aapt2-only syntax that Debian's aapt (v1) rejects: <id name=".."/>, and
                    // a format re-declared on an android: attr inside declare-styleable
                    t = out.getText('UTF-8')
                    u = t.replaceAll(/<id\s+name=/, '<item type="id" name=')
                         .replaceAll(/(<attr)\s+format="[^"]*"(\s+name="android:)/, '$1$2')
                         .replaceAll(/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/, '$1')
                } else if (e.name ==~ /res\/layout[^\/]*\/[^\/]+\.xml/) {
                    // aapt2 accepts references to ids that are declared further down; aapt (v1) doesn't
                    t = out.getText('UTF-8')
                    u = t.replace('"@id/', '"@+id/')
                }
                if (t != u) out.setText(u, 'UTF-8')
            }
        }
        stamp.text = a.file.path
    }
    File classes = new File(dir, 'classes.jar')
    if (!classes.exists()) throw new IllegalStateException("no classes.jar in ${a}")
    a.file = classes
    a.artifactHandler = jarHandler
    if (a.scope != 'test') {
        File res = new File(dir, 'res'), rtxt = new File(dir, 'R.txt')
        libs << [pkg : (new File(dir, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/)[0][1],
                 res : (res.directory && res.list().length > 0) ? res : null,
                 rtxt: (rtxt.length() > 0) ? rtxt : null]
    }
}
project.addCompileSourceRoot(genSrc.path)
project.addCompileSourceRoot(new File(project.basedir, 'stubs').path)

// 3: aapt -> app R.java + merged R.txt + resources.ap_; skipped when nothing changed
def inputs = [manifest, new File(project.basedir, 'pom.xml')]
if (appRes.directory) appRes.eachFileRecurse { inputs << it }
long newest = inputs*.lastModified().max()
if (!apk.exists() || apk.lastModified() < newest || !genSrc.directory) {
    genSrc.deleteDir(); genSrc.mkdirs()
    def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', frameworkRes, '-S', appRes.path]
    libs.findAll { it.res }.each { cmd += ['-S', it.res.path] }   // first -S wins: app, then AARs in pom order
    cmd += ['-J', genSrc.path, '-F', apk.path, '--output-text-symbols', target.path]
    log.info("aapt: app + ${libs.count { it.res }} AAR res dirs")
    def proc = cmd.execute(), out = new StringBuilder()
    proc.consumeProcessOutput(out, out)
    if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n${cmd.join(' ')}\n${out}")

    // per-library R classes (like the Android Gradle plugin): each AAR's own R.txt symbols,
    // with the ids aapt gave them in the merged table
    def merged = [:]
    new File(target, 'R.txt').eachLine { l -> def p = l.split(' ', 4); merged[p[1] + ' ' + p[2]] = p }
    libs.findAll { it.rtxt && it.pkg != appPkg }.unique { it.pkg }.each { lib ->
        def byClass = new TreeMap()
        lib.rtxt.eachLine { l ->
            def p = l.split(' ', 4); def m = merged[p[1] + ' ' + p[2]]
            if (m) byClass.computeIfAbsent(m[1]) { [] } << m
        }
        def sb = new StringBuilder("package ${lib.pkg};\n\npublic final class R {\n")
        byClass.each { cls, fields ->
            sb << "  public static final class ${cls} {\n"
            fields.each { f ->
                sb << (f[0] == 'int[]' ? "    public static final int[] ${f[2]} = ${f[3]};\n"
                                       : "    public static final int ${f[2]} = ${f[3]};\n")
            }
            sb << "  }\n"
        }
        File rj = new File(genSrc, lib.pkg.replace('.', '/') + '/R.java')
        rj.parentFile.mkdirs(); rj.text = sb.append("}\n").toString()
    }
}

// 4: Robolectric's build-system API: com/android/tools/test_config.properties on the test class path
File cfg = new File(genTest, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.absolutePath}\n" +
           "android_resource_apk=${apk.absolutePath}\n" +
           "android_custom_package=${appPkg}\n"
project.addTestResource(new Resource(directory: genTest.path))
