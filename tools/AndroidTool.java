import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Single-file program (run as `java tools/AndroidTool.java COMMAND ...`, the JDK 11+ source
 * launcher, so nothing has to be compiled first).
 *
 * unpack-aars: see unpackAars below (Maven's dependency plugin has no unarchiver for "aar").
 *
 * stage-sources --src DIR --left-out FILE --out DIR: copies the sources under --src into --out,
 * less the files that the left-out list names (a line: the file's path from the repo root, then its reason).
 *
 * link-resources:
 *  1. links the app's res/ plus the res/ of every unpacked AAR with aapt (v1, Debian's),
 *     producing a resources apk (resources.arsc + compiled xml + the manifest) and R.java for
 *     the app package, and R.txt with every symbol;
 *  2. writes one R.java per library package holding only that library's symbols (from the
 *     AAR's R.txt) with the ids from the linked table, as AGP does with non-transitive R;
 *  3. optionally writes com/android/tools/test_config.properties for Robolectric.
 *
 * Options (all paths may be relative to the working directory):
 *   --aapt FILE            aapt binary (default /usr/bin/aapt)
 *   --framework FILE       framework-res.apk / android.jar to link against (-I)
 *   --manifest FILE        the app's AndroidManifest.xml
 *   --res DIR              the app's res/ (may be absent)
 *   --assets DIR           the app's assets/ (may be absent)
 *   --aars DIR[,DIR...]    folders whose sub-folders are unpacked AARs (AndroidManifest.xml, res/, R.txt)
 *   --gen DIR              where R.java files go
 *   --apk FILE             resources apk to write
 *   --test-config FILE     test_config.properties to write (optional)
 */
public class AndroidTool {
    static final Pattern PKG = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        if (args.length == 0) throw new IllegalArgumentException("usage: AndroidTool unpack-aars|link-resources --opt value ...");
        Map<String, String> o = new LinkedHashMap<>();
        for (int i = 1; i + 1 < args.length; i += 2) o.put(args[i], args[i + 1]);
        switch (args[0]) {
            case "unpack-aars": unpackAars(o); break;
            case "link-resources": linkResources(o); break;
            case "stage-sources": stageSources(o); break;
            default: throw new IllegalArgumentException("unknown command " + args[0]);
        }
    }

    /**
     * unpack-aars --from DIR [--classes DIR] --aars DIR
     * For every *.aar in --from: the entries of classes.jar and libs/*.jar go into --classes
     * (first one wins on a clash; META-INF/MANIFEST.MF and signatures skipped), and res/**,
     * assets/**, jni/**, AndroidManifest.xml, R.txt go to --aars/NAME/ (NAME = file name without .aar).
     */
    static void unpackAars(Map<String, String> o) throws IOException {
        Path from = Paths.get(req(o, "--from")).toAbsolutePath();
        Path classes = o.containsKey("--classes") ? Paths.get(o.get("--classes")).toAbsolutePath() : null; // optional
        Path aarsOut = Paths.get(req(o, "--aars")).toAbsolutePath();
        deleteTree(aarsOut);
        if (classes != null) Files.createDirectories(classes);
        Files.createDirectories(aarsOut);
        List<Path> files;
        try (Stream<Path> s = Files.list(from)) {
            files = s.filter(p -> p.getFileName().toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        int nClasses = 0, clashes = 0;
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarsOut.resolve(name);
            Files.createDirectories(dir);
            try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(aar.toFile())) {
                for (java.util.zip.ZipEntry e : java.util.Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (classes != null && (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) {
                        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(z.getInputStream(e))) {
                            java.util.zip.ZipEntry je;
                            while ((je = in.getNextEntry()) != null) {
                                String jn = je.getName();
                                if (je.isDirectory() || jn.equals("META-INF/MANIFEST.MF") || jn.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                                if (jn.contains("..")) continue;
                                Path t = classes.resolve(jn);
                                if (!seen.add(jn)) {
                                    if (jn.startsWith("META-INF/services/")) { // merge service registrations
                                        Files.write(t, ("\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8),
                                                java.nio.file.StandardOpenOption.APPEND);
                                    } else {
                                        clashes++;
                                    }
                                    continue;
                                }
                                Files.createDirectories(t.getParent());
                                Files.copy(in, t, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                                nClasses++;
                            }
                        }
                    } else if (n.equals("AndroidManifest.xml") || n.equals("R.txt") || n.startsWith("res/")
                            || n.startsWith("assets/") || n.startsWith("jni/")) {
                        if (n.contains("..")) continue;
                        Path t = dir.resolve(n);
                        Files.createDirectories(t.getParent());
                        try (var in = z.getInputStream(e)) {
                            if (n.matches("res/values[^/]*/[^/]+\\.xml")) {
                                Files.writeString(t, forAapt1(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                            } else {
                                Files.copy(in, t, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
            }
        }
        System.out.println("[android-tool] unpacked " + files.size() + " AARs into " + aarsOut + (classes == null ? "" : "; " + nClasses
                + " class-path entries into " + classes) + (clashes > 0 ? " (" + clashes + " duplicate entries skipped)" : ""));
    }

    static void stageSources(Map<String, String> o) throws IOException {
        Path src = Paths.get(req(o, "--src")).toAbsolutePath();
        Path out = Paths.get(req(o, "--out")).toAbsolutePath();
        java.util.Set<String> leftOut = new java.util.HashSet<>();
        for (String line : Files.readAllLines(Paths.get(req(o, "--left-out")), StandardCharsets.UTF_8)) {
            String t = line.trim();
            if (t.isEmpty() || t.startsWith("#")) continue;
            leftOut.add(t.split("\\s+", 2)[0].replaceFirst("^src/main/java/", ""));
        }
        deleteTree(out);
        int n = 0;
        List<Path> all;
        try (Stream<Path> s = Files.walk(src)) {
            all = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path p : all) {
            String rel = src.relativize(p).toString().replace('\\', '/');
            if (leftOut.remove(rel)) continue;
            Path t = out.resolve(rel);
            Files.createDirectories(t.getParent());
            Files.copy(p, t);
            n++;
        }
        if (!leftOut.isEmpty()) throw new IllegalStateException("left-out list names files that are not there: " + leftOut);
        System.out.println("[android-tool] staged " + n + " of " + all.size() + " source files into " + out);
    }

    /** aapt (v1) does not know some aapt2 shorthands that AARs now use in res/values. */
    static String forAapt1(String xml) {
        // <id name="x"/>  ->  <item name="x" type="id"/>
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>");
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item name=\"$1\" type=\"id\"/>");
        return xml;
    }

    /** link-resources: see the class comment. */
    static void linkResources(Map<String, String> o) throws Exception {
        String aapt = o.getOrDefault("--aapt", "/usr/bin/aapt");
        Path framework = Paths.get(req(o, "--framework")).toAbsolutePath();
        Path manifest = Paths.get(req(o, "--manifest")).toAbsolutePath();
        Path appRes = o.containsKey("--res") ? Paths.get(o.get("--res")).toAbsolutePath() : null;
        Path appAssets = o.containsKey("--assets") ? Paths.get(o.get("--assets")).toAbsolutePath() : null;
        Path gen = Paths.get(req(o, "--gen")).toAbsolutePath();
        Path apk = Paths.get(req(o, "--apk")).toAbsolutePath();

        // AARs, in a stable order
        List<Path> aars = new ArrayList<>();
        for (String d : o.getOrDefault("--aars", "").split(",")) {
            if (d.isBlank()) continue;
            Path root = Paths.get(d.trim()).toAbsolutePath();
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.list(root)) {
                aars.addAll(s.filter(p -> Files.isRegularFile(p.resolve("AndroidManifest.xml"))).sorted().collect(Collectors.toList()));
            }
        }

        String appPkg = pkg(manifest);
        Path work = apk.getParent().resolve("aapt-work");
        deleteTree(gen);
        deleteTree(work);
        Files.createDirectories(gen);
        Files.createDirectories(work);
        Files.createDirectories(apk.getParent());

        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", framework.toString(),
                "-J", work.resolve("r").toString(), "--output-text-symbols", work.toString(),
                "-F", apk.toString()));
        Files.createDirectories(work.resolve("r"));
        // first -S wins: the app's own res, then the libraries'
        if (appRes != null && Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        Map<String, Path> libPkgs = new TreeMap<>();
        for (Path a : aars) {
            Path res = a.resolve("res");
            if (Files.isDirectory(res) && !isEmpty(res)) { cmd.add("-S"); cmd.add(res.toString()); }
            String p = pkg(a.resolve("AndroidManifest.xml"));
            if (p != null && !p.equals(appPkg) && Files.isRegularFile(a.resolve("R.txt"))) libPkgs.putIfAbsent(p, a);
        }
        if (appAssets != null && Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        for (Path a : aars) {
            Path as = a.resolve("assets");
            if (Files.isDirectory(as) && !isEmpty(as)) { cmd.add("-A"); cmd.add(as.toString()); }
        }
        run(cmd);

        // app R.java as aapt wrote it
        Path appR = work.resolve("r").resolve(appPkg.replace('.', '/')).resolve("R.java");
        Path appROut = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(appROut.getParent());
        Files.copy(appR, appROut);

        // symbol table of the linked resources
        Map<String, String> ids = new LinkedHashMap<>();       // "type name" -> value text
        Map<String, String> kinds = new LinkedHashMap<>();     // "type name" -> int / int[]
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            ids.put(f[1] + " " + f[2], f[3]);
            kinds.put(f[1] + " " + f[2], f[0]);
        }

        int n = 0;
        for (Map.Entry<String, Path> e : libPkgs.entrySet()) {
            List<String> lines = Files.readAllLines(e.getValue().resolve("R.txt"));
            Map<String, StringBuilder> byType = new TreeMap<>();
            for (String line : lines) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                String key = f[1] + " " + f[2];
                String val = ids.get(key);
                if (val == null) {
                    if ("styleable".equals(f[1]) && "int".equals(f[0])) val = f[3]; // index into the array: same as the library's
                    else continue; // symbol not linked (should not happen)
                }
                String jt = "int[]".equals(kinds.getOrDefault(key, f[0])) ? "int[]" : "int";
                if (jt.equals("int[]")) val = val.replace("{", "").replace("}", "").trim();
                StringBuilder sb = byType.computeIfAbsent(f[1], k -> new StringBuilder());
                if (jt.equals("int[]")) sb.append("    public static final int[] ").append(f[2]).append(" = { ").append(val).append(" };\n");
                else sb.append("    public static int ").append(f[2]).append(" = ").append(val).append(";\n");
            }
            StringBuilder src = new StringBuilder("/* generated by tools/AndroidTool.java */\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
            for (Map.Entry<String, StringBuilder> t : byType.entrySet()) {
                src.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
                        .append(t.getKey()).append("() {}\n").append(t.getValue()).append("  }\n");
            }
            src.append("}\n");
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src.toString());
            n++;
        }
        System.out.println("[android-tool] linked " + aars.size() + " AARs into " + apk + "; R for "
                + appPkg + " + " + n + " library packages in " + gen);

        if (o.containsKey("--test-config")) {
            Path tc = Paths.get(o.get("--test-config")).toAbsolutePath();
            Files.createDirectories(tc.getParent());
            Properties p = new Properties();
            p.setProperty("android_resource_apk", apk.toString());
            p.setProperty("android_merged_manifest", manifest.toString());
            p.setProperty("android_custom_package", appPkg);
            try (var w = Files.newBufferedWriter(tc, StandardCharsets.UTF_8)) {
                p.store(w, "generated by tools/AndroidTool.java for Robolectric");
            }
            System.out.println("[android-tool] wrote " + tc);
        }
    }

    static String req(Map<String, String> o, String k) {
        String v = o.get(k);
        if (v == null) throw new IllegalArgumentException("missing " + k);
        return v;
    }

    static String pkg(Path manifest) throws IOException {
        Matcher m = PKG.matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.noneMatch(Files::isRegularFile);
        }
    }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(String.join(" ", cmd));
            System.err.println(out);
            throw new IllegalStateException("aapt failed with exit code " + rc);
        }
        if (!out.isBlank()) System.out.print(out.lines().filter(l -> !l.contains("warning: string") ).limit(40).collect(Collectors.joining("\n", "", "\n")));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            s.sorted((a, b) -> b.getNameCount() - a.getNameCount()).forEach(x -> {
                try { Files.delete(x); } catch (IOException e) { throw new UncheckedIOException(e); }
            });
        }
    }
}
