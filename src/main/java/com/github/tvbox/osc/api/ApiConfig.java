package com.github.tvbox.osc.api;

import android.os.Environment;
import android.text.TextUtils;

import com.github.catvod.crawler.Spider;
import com.github.catvod.crawler.SpiderNull;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.SourceBean;
import com.github.tvbox.osc.catservice.CatServiceHost;
import com.github.tvbox.osc.php.JsLoader;
import com.github.tvbox.osc.php.PhpLoader;
import com.github.tvbox.osc.php.PyLoader;
import com.github.tvbox.osc.util.BootGuard;
import com.github.tvbox.osc.util.KV;
import com.github.tvbox.osc.util.OkGoHelper;
import com.github.tvbox.osc.util.ParseSourceStore;
import com.github.tvbox.osc.util.PhpInterfaces;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;
import okhttp3.Response;
import unnamed.AppException;

/**
 * The loaded config: the subscription URL kept in KV ({@link #API_URL}) answers JSON with
 * "sites", "lives" and "parses". Holds the sites, the live sources and the parse interfaces, and
 * makes the spider of a site.
 */
public class ApiConfig {
    /** KV key of the active config (subscription) URL. */
    public static final String API_URL = "api_url";
    /** KV key of the site shown on Home. */
    public static final String HOME_API = "home_api";

    private static final ApiConfig INSTANCE = new ApiConfig();

    private volatile Map<String, SourceBean> sites = new LinkedHashMap<>();
    private volatile SourceBean homeSource;
    private volatile List<JsonObject> lives = new ArrayList<>();
    private volatile List<ParseSourceStore.Item> configParses = new ArrayList<>();
    private volatile List<ParseSourceStore.Item> parseList = new ArrayList<>();
    private volatile ParseSourceStore.Item defaultParse;
    private final Map<String, Spider> spiders = new ConcurrentHashMap<>();
    private final PhpLoader phpLoader = new PhpLoader();
    private final PhpLoader jsLoader = new JsLoader();
    private final PhpLoader pyLoader = new PyLoader();

    public static ApiConfig get() {
        return INSTANCE;
    }

    /**
     * Loads the config at the URL in KV, blocking (call it off the main thread). On failure the
     * previous config stays and the exception's message says what went wrong.
     */
    public synchronized void loadConfig() {
        String url = KV.get(API_URL, "").trim();
        if (url.isEmpty()) throw new AppException("未设置配置地址");
        if (BootGuard.isDisabled(url)) throw new AppException("该配置上次加载时出错，已停用：" + url);
        BootGuard.beginLoad(url);
        try {
            String text = fetch(url);
            // A cat-source service entry (index.js or its .md5, whose text is the expected md5) is run
            // as a local service; its rewritten /config stands in for the config.
            if (CatServiceHost.isCandidate(url)) {
                String service = CatServiceHost.buildConfigIfService(url, text);
                if (service != null) text = service;
            }
            parseConfig(text, url);
        } finally {
            BootGuard.endLoad();
        }
    }

    private static String fetch(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            try (Response r = OkGoHelper.getDefaultClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!r.isSuccessful() || r.body() == null) throw new AppException("配置拉取失败：HTTP " + r.code());
                return r.body().string();
            } catch (AppException e) {
                throw e;
            } catch (Exception e) {
                throw new AppException("配置拉取失败：" + e.getMessage(), e);
            }
        }
        File file = localFile(url);
        if (file == null) throw new AppException("配置拉取失败：不支持的地址 " + url);
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AppException("配置拉取失败：读不到文件 " + file);
        }
    }

    /** file://path, an absolute path, or clan://localhost/path (under the shared storage). */
    private static File localFile(String url) {
        if (url.startsWith("file://")) return new File(url.substring("file://".length()));
        if (url.startsWith("clan://localhost/")) {
            return new File(Environment.getExternalStorageDirectory(), url.substring("clan://localhost/".length()));
        }
        if (url.startsWith("/")) return new File(url);
        return null;
    }

    private void parseConfig(String text, String url) {
        JsonObject root;
        try {
            root = JsonParser.parseString(text).getAsJsonObject();
        } catch (Exception e) {
            throw new AppException("配置格式错误：不是 JSON 对象");
        }
        if (!root.has("sites") && !root.has("lives") && !root.has("parses")) {
            throw new AppException("配置格式错误：没有 sites、lives 或 parses");
        }
        Map<String, SourceBean> newSites = new LinkedHashMap<>();
        for (JsonObject o : objects(root, "sites")) {
            SourceBean sb = new SourceBean();
            sb.setKey(str(o, "key"));
            if (TextUtils.isEmpty(sb.getKey())) continue;
            sb.setName(str(o, "name"));
            sb.setApi(relative(url, str(o, "api")));
            sb.setType(num(o, "type", 0));
            sb.setSearchable(num(o, "searchable", 1));
            sb.setQuickSearch(num(o, "quickSearch", 1));
            sb.setFilterable(num(o, "filterable", 1));
            sb.setPlayerUrl(str(o, "playUrl"));
            sb.setExt(relative(url, str(o, "ext")));
            sb.setJar(relative(url, str(o, "jar")));
            sb.setPlayerType(num(o, "playerType", -1));
            sb.setContentType(str(o, "contentType"));
            List<String> categories = new ArrayList<>();
            if (o.get("categories") instanceof JsonArray) {
                for (JsonElement e : o.getAsJsonArray("categories")) categories.add(e.getAsString());
            }
            sb.setCategories(categories);
            Map<String, String> header = new LinkedHashMap<>();
            if (o.get("header") instanceof JsonObject) {
                for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("header").entrySet()) {
                    header.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
            sb.setHeader(header);
            newSites.put(sb.getKey(), sb);
        }
        addPhpSites(newSites);
        List<ParseSourceStore.Item> parses = new ArrayList<>();
        if (root.get("parses") instanceof JsonArray) {
            List<ParseSourceStore.Item> parsed = ParseSourceStore.parse(root.get("parses").toString());
            if (parsed != null) parses = parsed;
        }
        install(newSites, objects(root, "lives"), parses);
    }

    /** Unloads the config (its last subscription was deleted): no sites, lives or config parses, as at a first start. */
    public synchronized void clear() {
        install(new LinkedHashMap<>(), new ArrayList<>(), new ArrayList<>());
    }

    private void install(Map<String, SourceBean> newSites, List<JsonObject> newLives, List<ParseSourceStore.Item> parses) {
        for (Spider old : spiders.values()) old.destroy();
        spiders.clear();
        phpLoader.clear();
        sites = newSites;
        lives = newLives;
        configParses = parses;
        SourceBean home = newSites.get(KV.get(HOME_API, ""));
        homeSource = home != null ? home : newSites.isEmpty() ? null : newSites.values().iterator().next();
        reloadParseList();
    }

    /** The user's PHP interface scripts of the VOD type (PhpInterfaces) are Home sites too, run as PHP spiders. */
    private static void addPhpSites(Map<String, SourceBean> sites) {
        App app = App.getInstance();
        if (app == null) return;
        for (PhpInterfaces.Item item : PhpInterfaces.INSTANCE.list(app)) {
            if (!PhpInterfaces.isVodSource(item.getName())) continue;
            SourceBean sb = new SourceBean();
            sb.setKey("php_" + item.getName());
            sb.setName(item.getName().substring(0, item.getName().length() - ".php".length()));
            sb.setApi(item.getFile().getAbsolutePath());
            sb.setType(3);
            if (!sites.containsKey(sb.getKey())) sites.put(sb.getKey(), sb);
        }
    }

    /** The parse interfaces: the config's, then the user's enabled ones (ParseSourceStore) not already there. */
    public void reloadParseList() {
        List<ParseSourceStore.Item> list = new ArrayList<>(configParses);
        Set<String> seen = new HashSet<>();
        for (ParseSourceStore.Item item : list) seen.add(ParseSourceStore.normalize(item.url));
        for (ParseSourceStore.Item item : ParseSourceStore.enabled()) {
            if (seen.add(ParseSourceStore.normalize(item.url))) list.add(item);
        }
        String defaultName = ParseSourceStore.defaultName();
        ParseSourceStore.Item def = list.isEmpty() ? null : list.get(0);
        for (ParseSourceStore.Item item : list) {
            if (item.name.equals(defaultName)) {
                def = item;
                break;
            }
        }
        parseList = list;
        defaultParse = def;
    }

    public List<SourceBean> getSourceBeanList() {
        return new ArrayList<>(sites.values());
    }

    public SourceBean getSource(String key) {
        return key == null ? null : sites.get(key);
    }

    public SourceBean getHomeSourceBean() {
        return homeSource;
    }

    /** Makes the site the one shown on Home, also after a restart. */
    public void setSourceBean(SourceBean source) {
        homeSource = source;
        KV.put(HOME_API, source == null ? "" : source.getKey());
    }

    /** The config's "lives" entries as given. */
    public List<JsonObject> getLives() {
        return Collections.unmodifiableList(lives);
    }

    public List<ParseSourceStore.Item> getParseList() {
        return Collections.unmodifiableList(parseList);
    }

    public ParseSourceStore.Item getDefaultParse() {
        return defaultParse;
    }

    /** The site's spider (made once per site): a PHP spider, an HTTP spider service, or SpiderNull for anything else. */
    public Spider getCSP(SourceBean source) {
        if (source == null) return new SpiderNull();
        // No network here: a CatServiceSpider sends its init with its first call.
        Spider spider = spiders.get(source.getKey());
        if (spider != null) return spider;
        String api = source.getApi();
        // A PHP, JS or Python site's script is fetched (or read) when its spider is made.
        Spider made = PhpLoader.isPhp(api)
                ? phpLoader.getSpider(source.getKey(), api, source.getExt(), source.getJar())
                : JsLoader.isJs(api)
                ? jsLoader.getSpider(source.getKey(), api, source.getExt(), source.getJar())
                : PyLoader.isPy(api)
                ? pyLoader.getSpider(source.getKey(), api, source.getExt(), source.getJar())
                : CatServiceSpider.handles(api)
                ? new CatServiceSpider(source.getKey(), api, source.getExt())
                : new SpiderNull();
        spider = spiders.putIfAbsent(source.getKey(), made);
        return spider != null ? spider : made;
    }

    private static List<JsonObject> objects(JsonObject root, String name) {
        List<JsonObject> out = new ArrayList<>();
        if (root.get(name) instanceof JsonArray) {
            for (JsonElement e : root.getAsJsonArray(name)) {
                if (e.isJsonObject()) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A string member; an object or array (an "ext" may be one) is given as its JSON text. */
    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String name, int def) {
        try {
            JsonElement e = o.get(name);
            return e == null || e.isJsonNull() ? def : e.getAsInt();
        } catch (Exception e) {
            return def;
        }
    }

    /** "./x" is taken relative to the folder of the config URL. */
    private static String relative(String configUrl, String value) {
        if (value == null || !value.startsWith("./")) return value;
        int slash = configUrl.lastIndexOf('/');
        return slash < 0 ? value : configUrl.substring(0, slash + 1) + value.substring(2);
    }
}
