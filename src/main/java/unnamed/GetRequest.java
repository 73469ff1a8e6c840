/*
 * Builds a GET request from the shared builder that the base class returns, adding the stored url
 * and tag and reporting its method as GET.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends RequestBuilderBase {
    public GetRequest(String str) {
        super(str);
    }

    @Override // unnamed.RequestBuilderBase
    public Request generateRequest(RequestBody requestBody) {
        // Calls get() on the builder, which makes the request a GET.
        return generateRequestBuilder(requestBody).get().url(this.url).tag(this.tag).build();
    }

    @Override // unnamed.RequestBuilderBase
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }
}
