/*
 * Stateless cleanup callback, shared through INSTANCE, that closes the okhttp3 Response it
 * receives through IoUtils.close. The throwable and coroutine context arguments are cast but
 * otherwise ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

import okhttp3.Response;

public final class ResponseCloseAction implements Function3 {
    public static final ResponseCloseAction INSTANCE = new ResponseCloseAction();

    @Override
    public final Object invoke(Object throwable, Object resource, Object context) {
        Throwable error = (Throwable) throwable;
        Response response = (Response) resource;
        CoroutineContext unused = (CoroutineContext) context;

        try {
            IoUtils.close(response);
            return Unit.INSTANCE;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (Exception ignored) {
            return Unit.INSTANCE;
        }
    }
}
