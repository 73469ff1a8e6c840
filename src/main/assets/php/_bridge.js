/*
 * The app's bridge between JsSpider and a JS site script, in the form of _bridge.php. JsSpider runs, once
 * per call, through the app's node runner:
 *   libnodeexec.so <node home> _bridge.js <site file> <method> <env JSON> [argument JSON...]
 * env holds ext, siteKey, proxy and host. The site script exports its spider (module.exports or export
 * default): an object, or a class that the bridge creates. The bridge sets spider.env, calls init(ext), then
 * <method>(arguments...) (either may be async) and prints the result as JSON (a string result is printed as
 * it is). A method the site lacks answers as BaseSpider's do in _bridge.php. A failure prints {"error": "..."}.
 */
const base = {
    init() {},
    homeContent() { return { class: [] }; },
    homeVideoContent() { return { list: [] }; },
    categoryContent() { return { list: [] }; },
    detailContent() { return { list: [] }; },
    searchContent() { return { list: [] }; },
    playerContent(flag, id) { return { parse: 0, url: id }; },
    liveContent() { return ''; },
    action() { return ''; },
};

const out = (value) => process.stdout.write(typeof value === 'string' ? value : JSON.stringify(value));

(async () => {
    try {
        const [file, method, envText, ...args] = process.argv.slice(2);
        if (envText === undefined) throw new Error('usage: _bridge.js <file> <method> <env> [args...]');
        let env = {};
        try { env = JSON.parse(envText) || {}; } catch (e) {}
        const module = await import(require('url').pathToFileURL(require('path').resolve(file)));
        const site = module.default || module;
        const spider = typeof site === 'function' ? new site() : site;
        const call = (name, ...a) => (typeof spider[name] === 'function' ? spider[name] : base[name]).apply(spider, a);
        spider.env = env;
        await call('init', env.ext || '');
        if (typeof spider[method] !== 'function' && !base[method]) throw new Error('no method ' + method);
        out(await call(method, ...args.map((a) => JSON.parse(a))));
    } catch (e) {
        out({ error: String(e && e.message || e) });
    }
})();
