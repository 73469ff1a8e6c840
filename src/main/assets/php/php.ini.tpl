; php.ini of the app's PHP runtime. PhpRuntime writes php.ini from this file, {{HOME}} being the runtime's home.
display_errors = On
html_errors = Off
log_errors = Off
error_reporting = E_ALL & ~E_DEPRECATED & ~E_NOTICE
memory_limit = 256M
max_execution_time = 0
allow_url_fopen = On
default_socket_timeout = 15
sys_temp_dir = "{{HOME}}/tmp"
upload_tmp_dir = "{{HOME}}/tmp"
include_path = ".:{{HOME}}"
