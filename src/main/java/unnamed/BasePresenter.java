/*
 * subscribe reads the result type from the observer's class, calls onSubscribe, then runs the call
 * asynchronously. Failures, unsuccessful codes and unparsable JSON go to onError. A parsed body
 * goes to onNext, followed by onComplete.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Presenter holding its view and a context. subscribe runs an HTTP call and hands the JSON reply,
 * read as the observer's type argument, to the observer.
 */
public class BasePresenter<V> {

    public V view;
    public Context context;

    public BasePresenter(V view, Context context) {
        this.view = view;
        this.context = context;
    }

    public <T> void subscribe(Call call, final ResultObserver<T> observer) {
        // The observer must be a subclass with a concrete type argument, such as new
        // ResultObserver<Foo>() {}. Otherwise the cast to ParameterizedType fails.
        final Type type = ((ParameterizedType) observer.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        observer.onSubscribe(new Subscription());
        if (call == null) {
            observer.onError(new IOException("No request"));
            return;
        }
        // OkHttp runs these callbacks on its own worker thread, not the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                observer.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status is checked, so it is consumed even on
                // failure. A 404 reply, for example, reports "HTTP 404".
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    observer.onError(new IOException("HTTP " + response.code()));
                    return;
                }
                T result;
                try {
                    result = new Gson().fromJson(body, type);
                } catch (RuntimeException e) {
                    observer.onError(e);
                    return;
                }
                observer.onNext(result);
                observer.onComplete();
            }
        });
    }
}
