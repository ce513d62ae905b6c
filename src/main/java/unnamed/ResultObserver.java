/*
 * Callbacks for a request's start, each reply, its error and its completion; subclasses implement
 * all four.
 */
package unnamed;

/** Receives the reply of BasePresenter.subscribe; subclass it with the reply type. */
public abstract class ResultObserver<T> {

    public abstract void onSubscribe(Subscription s);

    public abstract void onNext(T result);

    public abstract void onError(Throwable e);

    public abstract void onComplete();
}
