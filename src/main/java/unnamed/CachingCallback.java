/*
 * Request callback that moves each lifecycle event onto the MainThread handler and can turn a
 * response into a cache entry. markExecuted guards against a second run and takes the raw Call
 * from the request, and after that enqueueCall hands the Call an EnqueueCallback. start stores the
 * result callback and posts a CallbackDispatcher whose mode depends on policy. onSuccess and
 * onError post a task type chosen by policy. saveCache derives an expiry time from the response
 * headers according to the request's cache mode.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.Locale;
import java.util.StringTokenizer;

import okhttp3.Call;
import okhttp3.Headers;

public final class CachingCallback implements RequestCallback {
    public volatile int _state;
    /**
     * Set once, under the instance lock, by markExecuted.
     */
    public boolean executed;
    public Call call;
    public final CacheRequest request;
    public ResultCallback resultCallback;
    // Selects which behaviour variant this callback runs
    public final int policy;

    public CachingCallback(CacheRequest cacheRequest, int policy) {
        this.policy = policy;
        this.request = cacheRequest;
        this._state = 0;
    }

    /**
     * Synchronized, so two threads cannot both pass the executed check; only the first call
     * fetches the Call, and any later call throws.
     */
    public final synchronized void markExecuted() {
        if (this.executed) {
            throw ExceptionFactory.COMMON("Already executed!");
        }
        this.executed = true;
        this.call = this.request.getRawCall();
    }

    /**
     * Requires markExecuted to have run first, because call stays null until then.
     */
    public final void enqueueCall() {
        this.call.enqueue(new EnqueueCallback(this, 0));
    }

    /**
     * Queues runnable on MainThread.INSTANCE's handler; the caller returns before the runnable
     * runs.
     */
    public static void post(Runnable runnable) {
        MainThread.INSTANCE.handler.post(runnable);
    }

    @Override // unnamed.RequestCallback
    public final void start(ResultCallback resultCallback) {
        // Policies 0 to 3 map to dispatcher modes 3, 5, 7 and 8, and any other policy maps to 9.
        // resultCallback is assigned before posting, so it is already set when the posted task
        // runs.
        switch (this.policy) {
            case 0:
                this.resultCallback = resultCallback;
                post(new CallbackDispatcher(this, 3));
                return;
            case 1:
                this.resultCallback = resultCallback;
                post(new CallbackDispatcher(this, 5));
                return;
            case 2:
                this.resultCallback = resultCallback;
                post(new CallbackDispatcher(this, 7));
                return;
            case 3:
                this.resultCallback = resultCallback;
                post(new CallbackDispatcher(this, 8));
                return;
            default:
                this.resultCallback = resultCallback;
                post(new CallbackDispatcher(this, 9));
                return;
        }
    }

    /**
     * Builds a CacheEntry keyed by the request's cache key that holds data, the computed local
     * expiry and the response headers. It returns without building anything for NO_CACHE mode or
     * for Bitmap data.
     */
    public final void saveCache(Headers headers, Object data) {
        CacheRequest request = this.request;
        if (request.getCacheMode() == CachePolicy.NO_CACHE) {
            return;
        }
        if (data instanceof Bitmap) {
            return;
        }
        CachePolicy cacheMode = request.getCacheMode();
        String cacheKey = request.getCacheKey();
        CacheEntry entry = null;
        // Left null when the response headers forbid caching
        buildEntry:
        {
            long expires;
            // DEFAULT mode follows the HTTP caching headers; any other mode stamps the current
            // time as the expiry.
            if (cacheMode == CachePolicy.DEFAULT) {
                long date = HttpCacheUtils.getDate(headers.get("Date"));
                expires = HttpCacheUtils.getExpiration(headers.get("Expires"));
                String cacheControl = HttpCacheUtils.getCacheControl(headers.get("Cache-Control"), headers.get("Pragma"));
                if (TextUtils.isEmpty(cacheControl) && expires <= 0) {
                    break buildEntry;
                }
                long maxAge = 0;
                if (!TextUtils.isEmpty(cacheControl)) {
                    StringTokenizer comma = new StringTokenizer(cacheControl, ",");
                    while (true) {
                        if (!comma.hasMoreTokens()) {
                            break;
                        }
                        String nextToken = comma.nextToken();
                        String trim = nextToken.trim();
                        // Lower-cased, so directives match whatever case the server used.
                        String lowerCase = trim.toLowerCase(Locale.getDefault());
                        // A no-cache or no-store directive anywhere in the list stops entry
                        // building.
                        if (lowerCase.equals("no-cache")) {
                            break buildEntry;
                        }
                        if (lowerCase.equals("no-store")) {
                            break buildEntry;
                        }
                        // For example, "max-age=60" gives 60. Zero or a negative value stops entry
                        // building, and text that does not parse is logged and leaves maxAge
                        // unchanged.
                        if (lowerCase.startsWith("max-age=")) {
                            String substring = lowerCase.substring(8);
                            try {
                                maxAge = Long.parseLong(substring);
                                if (maxAge <= 0) {
                                    break buildEntry;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // The server's Date is the base time when it parsed to a positive value; otherwise
                // the local clock is used.
                long now = System.currentTimeMillis();
                if (date > 0) {
                    now = date;
                }
                // Example: max-age=60 with Date 1,000,000 ms gives expires 1,060,000. max-age
                // overrides Expires, and without it a negative Expires is clamped to 0.
                if (maxAge > 0) {
                    expires = (maxAge * 1000) + now;
                } else if (expires < 0) {
                    expires = 0;
                }
            } else {
                expires = System.currentTimeMillis();
            }
            HttpCacheUtils headerData = new HttpCacheUtils();
            // Headers.get returns the last value for a name, so a header that repeats keeps only
            // its last value here.
            for (String name : headers.names()) {
                headerData.put(name, headers.get(name));
            }
            entry = new CacheEntry();
            entry.setKey(cacheKey);
            entry.setData(data);
            entry.setLocalExpire(expires);
            entry.setResponseHeaders(headerData);
        }
        if (entry == null) {
            int level = CacheLogger.level;
            request.getCacheKey();
            throw null;
        }
        int level = CacheLogger.level;
        request.getCacheKey();
        throw null;
    }

    @Override // unnamed.RequestCallback
    public final void onSuccess(RequestResult requestResult) {
        // Posts the same task type that onError uses for this policy; the last argument is 0 here
        // and 1 in onError, and that is the only difference between the two paths.
        switch (this.policy) {
            case 0:
                post(new DeliverResultTask(this, requestResult, 0));
                return;
            case 1:
                post(new DispatchResultTask(this, requestResult, 0));
                return;
            case 2:
                post(new NotifyResultTask(this, requestResult, 0));
                return;
            case 3:
                post(new PostResultTask(this, requestResult, 0));
                return;
            default:
                post(new RelayResultTask(this, requestResult, 0));
                return;
        }
    }

    @Override // unnamed.RequestCallback
    public final void onError(RequestResult requestResult) {
        switch (this.policy) {
            case 0:
                post(new DeliverResultTask(this, requestResult, 1));
                return;
            case 1:
                post(new DispatchResultTask(this, requestResult, 1));
                return;
            case 2:
                post(new NotifyResultTask(this, requestResult, 1));
                return;
            case 3:
                post(new PostResultTask(this, requestResult, 1));
                return;
            default:
                post(new RelayResultTask(this, requestResult, 1));
                return;
        }
    }
}
