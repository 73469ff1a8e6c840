/*
 * Stand-in for the plug-in market server (market.example, PluginManager.DEFAULT_MARKET) and the
 * published danmaku source list (danmu-sources.example.com/danmu_api.json, DanmuSourceStore).
 * It puts their routes on a PlatformStubServer, so the app reaches it the same way (JVM settings
 * only, no address in the app changed). Built from the files in stubs/market (../stubs/market from
 * the app module, where tests and the start command run):
 * each folder there is one plug-in, zipped as /plugins/<folder>.zip; /plugins/market.json lists
 * them, each entry being the folder's plugin.json with its id, url, size and md5 added;
 * danmu_api.json is the published danmaku source list.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class MarketStub {
    private static final String HOST = "market.example";

    private MarketStub() {}

    public static PlatformStubServer start() throws Exception {
        File dir = new File("../stubs/market");
        PlatformStubServer stub = PlatformStubServer.start();
        List<String> entries = new ArrayList<>();
        File[] plugins = dir.listFiles(File::isDirectory);
        Arrays.sort(plugins);
        for (File plugin : plugins) {
            byte[] zip = zip(plugin);
            String path = "/plugins/" + plugin.getName() + ".zip";
            String json = new String(Files.readAllBytes(new File(plugin, "plugin.json").toPath()), StandardCharsets.UTF_8).trim();
            entries.add("{\"id\":\"" + plugin.getName() + "\",\"url\":\"https://" + HOST + path + "\",\"size\":" + zip.length
                    + ",\"md5\":\"" + md5(zip) + "\"," + json.substring(1));
            stub.bytes(HOST, path, zip);
        }
        stub.json(HOST, "/plugins/market.json", "{\"plugins\":[" + String.join(",", entries) + "]}");
        stub.json("danmu-sources.example.com", "/danmu_api.json",
                new String(Files.readAllBytes(new File(dir, "danmu_api.json").toPath()), StandardCharsets.UTF_8));
        return stub;
    }

    /** The folder's files, by their paths inside it. */
    private static byte[] zip(File root) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            List<File> files = new ArrayList<>();
            collect(root, files);
            for (File f : files) {
                zip.putNextEntry(new ZipEntry(root.toPath().relativize(f.toPath()).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(f.toPath()));
            }
        }
        return out.toByteArray();
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        Arrays.sort(children);
        for (File f : children) {
            if (f.isDirectory()) collect(f, out);
            else out.add(f);
        }
    }

    private static String md5(byte[] body) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(body)) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
