import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Android resource step for the Maven build (run by exec-maven-plugin in generate-sources with
 * "java tools/AndroidPrep.java key=value ...", JDK 11+ single-file launch, no other tools needed).
 *
 * 1. every main aar (list from dependency:build-classpath, in pom order) is unpacked to target/aar/NAME;
 *    its classes.jar and libs/*.jar are extracted into target/classes, test-scope aars into target/test-classes;
 *    aapt2-only syntax in the aar res is rewritten so that aapt v1 accepts it.
 * 2. aapt v1 compiles src/main/res + all aar res (app first = highest priority) against the
 *    API-29 framework-res.apk into target/resources.ap_ and generates the app's R.java.
 * 3. one R.java stub per library package whose nested classes extend the app's R classes, so library
 *    bytecode (getstatic androidx/appcompat/R$attr.x) resolves to the app's final ids.
 * 4. target/test-classes/com/android/tools/test_config.properties for Robolectric.
 */
public class AndroidPrep {
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*name=\"android:[^\"]*\"[^>]*>");
    static final Pattern NESTED_CLASS = Pattern.compile("public static final class (\\w+) \\{");

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new LinkedHashMap<>();
        for (String arg : args) {
            int i = arg.indexOf('=');
            a.put(arg.substring(0, i), arg.substring(i + 1));
        }
        Path base = Paths.get(a.get("basedir"));
        Path target = Paths.get(a.get("target"));
        String appPackage = a.get("package");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path aarDir = target.resolve("aar");
        Path gen = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_");

        deleteTree(aarDir);
        deleteTree(gen);
        Files.createDirectories(gen);

        List<Path> resDirs = new ArrayList<>();
        Set<String> libPackages = new LinkedHashSet<>();
        for (Path aar : readList(target.resolve(a.get("aars")))) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = aarDir.resolve(name);
            unzip(aar, dir, null);
            for (Path jar : jarsIn(dir)) unzip(jar, classes, "META-INF/");
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                fixResForAaptV1(res);
                resDirs.add(res);
            }
            Matcher m = PACKAGE.matcher(read(dir.resolve("AndroidManifest.xml")));
            if (m.find() && !m.group(1).equals(appPackage)) libPackages.add(m.group(1));
        }
        for (Path aar : readList(target.resolve(a.get("testAars")))) {
            Path dir = aarDir.resolve("test").resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
            unzip(aar, dir, null);
            for (Path jar : jarsIn(dir)) unzip(jar, testClasses, "META-INF/");
        }

        List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "-M", manifest.toString(), "-I", a.get("framework"),
                "-J", gen.toString(), "-F", apk.toString(), "-S", appRes.toString()));
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        // app R: nested classes made non-final so that library R stubs can extend them
        Path appR = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String r = read(appR);
        List<String> kinds = new ArrayList<>();
        Matcher m = NESTED_CLASS.matcher(r);
        while (m.find()) kinds.add(m.group(1));
        Files.writeString(appR, NESTED_CLASS.matcher(r).replaceAll("public static class $1 {"));
        for (String pkg : libPackages) {
            if (Files.exists(base.resolve("src/main/java").resolve(pkg.replace('.', '/')).resolve("R.java"))) continue;
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n/** generated by tools/AndroidPrep.java */\npublic final class R {\n");
            for (String k : kinds) sb.append("    public static final class ").append(k).append(" extends ")
                    .append(appPackage).append(".R.").append(k).append(" {}\n");
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n"));
        }

        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + appPackage + "\n");
        System.out.println("[AndroidPrep] " + resDirs.size() + " aar res dirs, " + libPackages.size()
                + " library R stubs, " + apk);
    }

    /** Rewrites aapt2-only syntax found in aar resources into what aapt v1 understands. */
    static void fixResForAaptV1(Path res) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".xml"))::iterator) {
                String s = read(f), o = s;
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");     // <id name=".."/>
                    s = replaceEach(ANDROID_ATTR, s, t -> t.replaceAll("\\s+format=\"[^\"]*\"", "")); // re-declared android: attrs
                } else {
                    s = s.replace("\"@id/", "\"@+id/");                                     // forward id references
                }
                if (!s.equals(o)) Files.writeString(f, s);
            }
        }
    }

    interface Fn { String apply(String s); }

    static String replaceEach(Pattern p, String s, Fn fn) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(fn.apply(m.group())));
        return m.appendTail(sb).toString();
    }

    static List<Path> jarsIn(Path aarDir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        return jars;
    }

    static List<Path> readList(Path listFile) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(listFile)) return out;
        for (String s : read(listFile).trim().split(java.io.File.pathSeparator)) {
            if (!s.isBlank()) out.add(Paths.get(s.trim()));
        }
        return out;
    }

    static void unzip(Path zip, Path dest, String skipPrefix) throws IOException {
        try (InputStream in = Files.newInputStream(zip); ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (skipPrefix != null && e.getName().startsWith(skipPrefix)) continue;
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            s.sorted(java.util.Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }
}
