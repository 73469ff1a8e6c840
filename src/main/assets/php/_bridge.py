"""
The app's bridge between PySpider and a Python site script, in the form of _bridge.php. PySpider runs, once
per call (here on Debian's python3: the device's embedded Python runtime cannot be had):
  python3 _bridge.py <site file> <method> <env JSON> [argument JSON...]
env holds ext, siteKey, proxy and host. The site script declares a class that extends BaseSpider (a builtin
while it runs) or is named Spider; the bridge creates it, calls init(ext), then <method>(arguments...) and
prints the result as JSON (a string result is printed as it is). A failure prints {"error": "..."}.
"""
import builtins
import json
import os
import runpy
import sys


class BaseSpider:
    """The env object PySpider sent: ext, siteKey, proxy, host."""
    env = {}

    def init(self, extend=''): pass
    def homeContent(self, filter): return {'class': []}
    def homeVideoContent(self): return {'list': []}
    def categoryContent(self, tid, pg, filter, extend): return {'list': []}
    def detailContent(self, ids): return {'list': []}
    def searchContent(self, key, quick, pg='1'): return {'list': []}
    def playerContent(self, flag, id, vipFlags): return {'parse': 0, 'url': id}
    def liveContent(self, url): return ''
    def action(self, name, value=''): return ''


def bridge_out(value):
    sys.stdout.write(value if isinstance(value, str) else json.dumps(value, ensure_ascii=False, separators=(',', ':')))


try:
    if len(sys.argv) < 4: raise Exception('usage: _bridge.py <file> <method> <env> [args...]')
    file, method = sys.argv[1], sys.argv[2]
    env = json.loads(sys.argv[3])
    if not isinstance(env, dict): env = {}
    args = [json.loads(a) for a in sys.argv[4:]]

    builtins.BaseSpider = BaseSpider
    # The site's own folder comes first on the import path, as PHP's includes resolve beside the script.
    sys.path.insert(0, os.path.dirname(os.path.abspath(file)))
    names = runpy.run_path(file)
    found = [c for c in names.values() if isinstance(c, type) and issubclass(c, BaseSpider) and c is not BaseSpider]
    cls = found[-1] if found else names.get('Spider')
    if cls is None: raise Exception('no spider class in ' + os.path.basename(file))

    spider = cls()
    spider.env = env
    spider.init(env.get('ext', ''))
    if not hasattr(spider, method): raise Exception('no method ' + method)
    bridge_out(getattr(spider, method)(*args))
except Exception as e:
    bridge_out({'error': str(e)})
