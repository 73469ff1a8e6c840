<?php
/*
 * The app's web bridge: PhpWebRunner runs `php -c php.ini _web.php` in the script's folder for a request
 * to /php/<file>. The request comes as JSON in GBOX_WEB_REQUEST (file, docroot, query, method, uri,
 * contentType, port, host, headers, body). The script's output is the response body; the status and the
 * headers it set are written as {"status": n, "headers": ["Name: value", ...]} to the file GBOX_WEB_HEADERS.
 *
 * The CLI keeps no header list, so the bridge runs a copy of the entry script in which header(),
 * headers_list() and header_remove() call the bridge's own versions (and __FILE__/__DIR__ keep the
 * script's real path).
 */
$__gbox_req = json_decode((string) getenv('GBOX_WEB_REQUEST'), true);
if (!is_array($__gbox_req)) $__gbox_req = [];
$__gbox_hdr_file = (string) getenv('GBOX_WEB_HEADERS');
$GLOBALS['__gbox_headers'] = [];

function __gbox_header_name($line)
{
    $p = strpos($line, ':');
    return $p === false ? '' : strtolower(trim(substr($line, 0, $p)));
}

function __gbox_header($line, $replace = true, $code = 0)
{
    $line = trim((string) $line);
    if (preg_match('#^HTTP/\S+\s+(\d{3})#i', $line, $m)) {
        http_response_code((int) $m[1]);
        return;
    }
    $name = __gbox_header_name($line);
    if ($name === '') return;
    if ($replace) __gbox_header_remove($name);
    $GLOBALS['__gbox_headers'][] = $line;
    // The CLI still applies the status rules: Location gives 302, an explicit code is kept.
    header($line, $replace, $code);
}

function __gbox_headers_list()
{
    return $GLOBALS['__gbox_headers'];
}

function __gbox_header_remove($name = null)
{
    if ($name === null) {
        $GLOBALS['__gbox_headers'] = [];
        return;
    }
    $name = strtolower(trim($name));
    $GLOBALS['__gbox_headers'] = array_values(array_filter($GLOBALS['__gbox_headers'],
        function ($h) use ($name) { return __gbox_header_name($h) !== $name; }));
}

/** The script's source with the header functions redirected and __FILE__/__DIR__ fixed to $file. */
function __gbox_rewrite($src, $file)
{
    $map = ['header' => '\__gbox_header', 'headers_list' => '\__gbox_headers_list', 'header_remove' => '\__gbox_header_remove'];
    $skip = [T_WHITESPACE, T_COMMENT, T_DOC_COMMENT];
    $noCall = [T_OBJECT_OPERATOR, T_DOUBLE_COLON, T_FUNCTION, T_NEW, T_CONST];
    if (defined('T_NULLSAFE_OBJECT_OPERATOR')) $noCall[] = T_NULLSAFE_OBJECT_OPERATOR;
    $tokens = token_get_all($src);
    $out = '';
    $prev = null;
    $n = count($tokens);
    for ($i = 0; $i < $n; $i++) {
        $t = $tokens[$i];
        if (!is_array($t)) {
            $out .= $t;
            $prev = $t;
            continue;
        }
        list($id, $text) = $t;
        if ($id === T_DIR) {
            $out .= var_export(dirname($file), true);
        } elseif ($id === T_FILE) {
            $out .= var_export($file, true);
        } else {
            $name = strtolower(ltrim($text, '\\'));
            $fn = ($id === T_STRING || (defined('T_NAME_FULLY_QUALIFIED') && $id === T_NAME_FULLY_QUALIFIED)) && isset($map[$name]);
            if ($fn && !in_array($prev, $noCall, true)) {
                $j = $i + 1;
                while ($j < $n && is_array($tokens[$j]) && in_array($tokens[$j][0], $skip, true)) $j++;
                if ($j < $n && $tokens[$j] === '(') $text = $map[$name];
            }
            $out .= $text;
        }
        if (!in_array($id, $skip, true)) $prev = $id;
    }
    return $out;
}

// ---- the request as PHP sees it ----
$__gbox_file = isset($__gbox_req['file']) ? (string) $__gbox_req['file'] : '';
$__gbox_query = isset($__gbox_req['query']) ? (string) $__gbox_req['query'] : '';
$__gbox_uri = isset($__gbox_req['uri']) && $__gbox_req['uri'] !== '' ? (string) $__gbox_req['uri'] : '/php/' . basename($__gbox_file);
$__gbox_host = isset($__gbox_req['host']) ? (string) $__gbox_req['host'] : '127.0.0.1';
$__gbox_port = isset($__gbox_req['port']) ? (string) $__gbox_req['port'] : '';
$__gbox_ctype = isset($__gbox_req['contentType']) ? (string) $__gbox_req['contentType'] : '';
$__gbox_body = isset($__gbox_req['body']) ? (string) $__gbox_req['body'] : '';
$__gbox_headers_in = isset($__gbox_req['headers']) && is_array($__gbox_req['headers']) ? $__gbox_req['headers'] : [];

$_GET = [];
parse_str($__gbox_query, $_GET);
$_POST = [];
if ($__gbox_body !== '' && stripos($__gbox_ctype, 'application/x-www-form-urlencoded') !== false) parse_str($__gbox_body, $_POST);
$_COOKIE = [];
$_SERVER['REQUEST_METHOD'] = isset($__gbox_req['method']) ? strtoupper((string) $__gbox_req['method']) : 'GET';
$_SERVER['QUERY_STRING'] = $__gbox_query;
$_SERVER['REQUEST_URI'] = $__gbox_uri . ($__gbox_query === '' ? '' : '?' . $__gbox_query);
$_SERVER['SCRIPT_NAME'] = $_SERVER['PHP_SELF'] = $__gbox_uri;
$_SERVER['SCRIPT_FILENAME'] = $__gbox_file;
$_SERVER['DOCUMENT_ROOT'] = isset($__gbox_req['docroot']) ? (string) $__gbox_req['docroot'] : dirname($__gbox_file);
$_SERVER['SERVER_NAME'] = $_SERVER['SERVER_ADDR'] = $_SERVER['REMOTE_ADDR'] = $__gbox_host;
$_SERVER['SERVER_PORT'] = $__gbox_port;
$_SERVER['SERVER_PROTOCOL'] = 'HTTP/1.1';
$_SERVER['CONTENT_TYPE'] = $__gbox_ctype;
$_SERVER['CONTENT_LENGTH'] = strlen($__gbox_body);
$_SERVER['REQUEST_TIME'] = time();
$_SERVER['REQUEST_TIME_FLOAT'] = microtime(true);
foreach ($__gbox_headers_in as $k => $v) {
    $_SERVER['HTTP_' . strtoupper(str_replace('-', '_', $k))] = (string) $v;
    if (strtolower($k) === 'cookie') {
        foreach (explode(';', (string) $v) as $pair) {
            $kv = explode('=', trim($pair), 2);
            if ($kv[0] !== '') $_COOKIE[urldecode($kv[0])] = urldecode(isset($kv[1]) ? $kv[1] : '');
        }
    }
}
if (!isset($_SERVER['HTTP_HOST'])) $_SERVER['HTTP_HOST'] = $__gbox_host . ($__gbox_port === '' ? '' : ':' . $__gbox_port);
$_REQUEST = array_merge($_GET, $_POST);
$GLOBALS['HTTP_RAW_POST_DATA'] = $__gbox_body;
$argv = [$__gbox_file];
$argc = 1;

$__gbox_copy = '';
register_shutdown_function(function () use (&$__gbox_copy, $__gbox_hdr_file) {
    // Registered from a shutdown function, so it runs after the script's own shutdown functions.
    register_shutdown_function(function () use (&$__gbox_copy, $__gbox_hdr_file) {
        $e = error_get_last();
        if ($e && in_array($e['type'], [E_ERROR, E_PARSE, E_CORE_ERROR, E_COMPILE_ERROR, E_USER_ERROR], true)) {
            http_response_code(500);
        }
        if ($__gbox_copy !== '') {
            @unlink($__gbox_copy);
            @rmdir(dirname($__gbox_copy));
        }
        if ($__gbox_hdr_file !== '') {
            $status = http_response_code();
            @file_put_contents($__gbox_hdr_file, json_encode([
                'status' => $status ? $status : 200,
                'headers' => $GLOBALS['__gbox_headers'],
            ], JSON_UNESCAPED_SLASHES | JSON_UNESCAPED_UNICODE));
        }
    });
});

if ($__gbox_file === '' || !is_file($__gbox_file)) {
    http_response_code(404);
    echo 'file not found: ', $__gbox_file;
    exit;
}
$__gbox_dir = rtrim(sys_get_temp_dir(), '/') . '/web_' . getmypid();
@mkdir($__gbox_dir, 0700, true);
$__gbox_copy = $__gbox_dir . '/' . basename($__gbox_file);
file_put_contents($__gbox_copy, __gbox_rewrite(file_get_contents($__gbox_file), $__gbox_file));
chdir(dirname($__gbox_file));
unset($__gbox_req, $__gbox_query, $__gbox_uri, $__gbox_host, $__gbox_port, $__gbox_ctype, $__gbox_body, $__gbox_headers_in, $__gbox_dir);
require $__gbox_copy;
