package unnamed;

/** Handle given to ResultObserver.onSubscribe when a request starts. */
public class Subscription {
}
