/*
 * OkHttp interceptor with no behaviour of its own: it forwards the chain's current request and
 * returns whatever the next stage responds, letting any IOException propagate.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Passes each request on unchanged.
 */
public final class EmptyInterceptor implements Interceptor {
    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }
}
