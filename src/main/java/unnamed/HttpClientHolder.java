/*
 * Holds one shared OkHttpClient with default builder settings, created when the class initializes.
 */
package unnamed;

import okhttp3.OkHttpClient;

public abstract class HttpClientHolder {
    public static final OkHttpClient httpClient = new OkHttpClient.Builder().build();
}
