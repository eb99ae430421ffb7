import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Adapted from ../shared/build-notes/tools/AarPrep.java for this project.
 * Makes AARs usable by a plain-JVM Maven build.  Run: java tools/AarPrep.java OUT AARDIR=CLASSES [AARDIR=CLASSES ...]
 * For each *.aar in each AARDIR: classes.jar and libs/*.jar are expanded into CLASSES (a directory that is
 * already on Maven's class path: target/classes or target/test-classes); res/ is copied to OUT/res/<aar>/
 * (values rewritten from aapt2-only syntax to what Debian's aapt 1 accepts); OUT/aapt-args.txt gets
 * "-S dir ... --extra-packages p1:p2:..." so aapt generates every library's R class with ids that exist
 * in the resource table (AGP does the same at app build time).
 */
public class AarPrep {
    static final Pattern NO_RES = Pattern.compile("material-1\\..*");
    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[0]);
        List<String> resArgs = new ArrayList<>();
        Set<String> pkgs = new TreeSet<>();
        int n = 0;
        for (int i = 1; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            Path classesOut = Paths.get(kv[1]);
            Files.createDirectories(classesOut);
            List<Path> aars = new ArrayList<>();
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(Paths.get(kv[0]), "*.aar")) { ds.forEach(aars::add); }
            Collections.sort(aars);
            for (Path aar : aars) {
                n++;
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                Path res = out.resolve("res").resolve(name);
                boolean hasRes = false, hasClasses = false;
                String pkg = null;
                Map<String, String> macros = new HashMap<>();
                try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
                    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                        String en = e.getName();
                        if (en.equals("classes.jar") || (en.startsWith("libs/") && en.endsWith(".jar"))) {
                            hasClasses = true;
                            expandJar(new ZipInputStream(zin), classesOut, name); // nested zip, streamed
                        } else if (en.startsWith("res/") && (NO_RES.matcher(name).matches() || en.matches("res/[^/]+-v(3[0-9]|[4-9][0-9])/.*"))) {
                            // framework-res.apk is API 29: newer qualifiers can't build, and material's res needs aapt2
                        } else if (en.matches("res/values[^/]*/[^/]+\\.xml")) {
                            String xml = new String(zin.readAllBytes(), "UTF-8")
                                // aapt2-only <id name="x"/>  ->  aapt1 <item type="id" name="x"/>
                                .replaceAll("<id\\s+name=", "<item type=\"id\" name=")
                                // framework attrs newer than Debian's API-29 framework-res.apk
                                .replaceAll("<attr\\s+name=\"android:(lStar)\"\\s*/>", "")
                                // aapt 1 rejects a format on a framework attr in a styleable (constraintlayout)
                                .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
                            // aapt2-only <macro>: dropped here, its uses inlined below (material)
                            Matcher mm = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(xml);
                            while (mm.find()) macros.put("@macro/" + mm.group(1), mm.group(2));
                            xml = mm.replaceAll("");
                            copy(new ByteArrayInputStream(xml.getBytes("UTF-8")), res.resolve(en));
                            hasRes = true;
                        } else if (en.startsWith("res/") && !e.isDirectory()) {
                            copy(zin, res.resolve(en));
                            hasRes = true;
                        } else if (en.equals("AndroidManifest.xml")) {
                            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zin.readAllBytes(), "UTF-8"));
                            if (m.find()) pkg = m.group(1);
                        }
                    }
                }
                if (!macros.isEmpty()) inlineMacros(res, macros);
                if (hasRes) resArgs.add("-S " + res.resolve("res").toAbsolutePath());
                if (pkg != null && (hasClasses || hasRes)) pkgs.add(pkg);   // skip KMP redirect stubs
            }
        }
        Files.createDirectories(out);
        Files.writeString(out.resolve("aapt-args.txt"),
            String.join(" ", resArgs) + (pkgs.isEmpty() ? "" : " --extra-packages " + String.join(":", pkgs)));
        System.out.println("AarPrep: " + n + " AARs, " + resArgs.size() + " with res, " + pkgs.size() + " R packages");
    }

    static void inlineMacros(Path res, Map<String, String> macros) throws IOException {
        List<Path> files;
        try (var s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).toList(); }
        for (Path f : files) {
            String xml = Files.readString(f), was = xml;
            for (var e : macros.entrySet()) xml = xml.replace(e.getKey() + "<", e.getValue() + "<").replace(e.getKey() + "\"", e.getValue() + "\"");
            if (!xml.equals(was)) Files.writeString(f, xml);
        }
    }

    static void expandJar(ZipInputStream jar, Path out, String aar) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // many AARs name theirs library_release.kotlin_module: keep one each, or top-level functions vanish
            if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) n = "META-INF/" + aar + "_" + n.substring(9);
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
            Path to = out.resolve(n);
            if (n.startsWith("META-INF/services/") && Files.exists(to)) {   // merge, don't clobber
                Files.write(to, ("\n" + new String(jar.readAllBytes(), "UTF-8")).getBytes("UTF-8"), StandardOpenOption.APPEND);
                continue;
            }
            copy(jar, to);
        }
    }

    static void copy(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        try (OutputStream o = Files.newOutputStream(to)) { in.transferTo(o); }
    }
}
