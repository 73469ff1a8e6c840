<?php
/*
 * The app's bridge between PhpSpider and a PHP site script. PhpSpider runs, once per call:
 *   php -c php.ini _bridge.php <site file> <method> <env JSON> [argument JSON...]
 * env holds ext, siteKey, proxy and host. The site script declares a class that extends BaseSpider
 * (or is named Spider); the bridge creates it, calls init(ext), then <method>(arguments...) and prints
 * the result as JSON (a string result is printed as it is). A failure prints {"error": "..."}.
 */
ini_set('display_errors', 'stderr');

abstract class BaseSpider
{
    /** The env object PhpSpider sent: ext, siteKey, proxy, host. */
    public $env = [];

    public function init($extend = '') {}
    public function homeContent($filter) { return ['class' => []]; }
    public function homeVideoContent() { return ['list' => []]; }
    public function categoryContent($tid, $pg, $filter, $extend) { return ['list' => []]; }
    public function detailContent($ids) { return ['list' => []]; }
    public function searchContent($key, $quick, $pg = '1') { return ['list' => []]; }
    public function playerContent($flag, $id, $vipFlags) { return ['parse' => 0, 'url' => $id]; }
    public function liveContent($url) { return ''; }
    public function action($name, $value = '') { return ''; }
}

function bridge_out($value)
{
    echo is_string($value) ? $value : json_encode($value, JSON_UNESCAPED_UNICODE | JSON_UNESCAPED_SLASHES);
}

try {
    if ($argc < 4) throw new Exception('usage: _bridge.php <file> <method> <env> [args...]');
    $file = $argv[1];
    $method = $argv[2];
    $env = json_decode($argv[3], true);
    if (!is_array($env)) $env = [];
    $args = [];
    foreach (array_slice($argv, 4) as $a) $args[] = json_decode($a, true);

    $before = get_declared_classes();
    require $file;
    $class = null;
    foreach (array_diff(get_declared_classes(), $before) as $c) {
        if (is_subclass_of($c, 'BaseSpider')) $class = $c;
    }
    if ($class === null && class_exists('Spider', false)) $class = 'Spider';
    if ($class === null) throw new Exception('no spider class in ' . basename($file));

    $spider = new $class();
    if (property_exists($spider, 'env') || $spider instanceof BaseSpider) $spider->env = $env;
    $spider->init(isset($env['ext']) ? $env['ext'] : '');
    if (!method_exists($spider, $method)) throw new Exception('no method ' . $method);
    bridge_out($spider->$method(...$args));
} catch (Throwable $e) {
    echo json_encode(['error' => $e->getMessage()], JSON_UNESCAPED_UNICODE | JSON_UNESCAPED_SLASHES);
}
