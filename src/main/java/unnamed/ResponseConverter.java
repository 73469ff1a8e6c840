/*
 * Single-method contract for turning an OkHttp Response into a result object of any type.
 */
package unnamed;

import okhttp3.Response;

public interface ResponseConverter {
    Object convertResponse(Response response);
}
