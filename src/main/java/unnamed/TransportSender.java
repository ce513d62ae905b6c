/*
 * Sends events of type T by wrapping each one into a SendRequest, together with this sender's
 * context, name, key provider and transformer. The request goes to the scheduler along with send
 * options. The one-argument send falls back to the options from SendOptionsDefaults.
 */
package unnamed;

public final class TransportSender<T> implements ResponseStore<T> {

    public final TransportContext transportContext;
    public final String name;
    public final KeyProvider keyProvider;
    public final Transformer<T, byte[]> transformer;
    public final Scheduler scheduler;

    public TransportSender(TransportContext transportContext, String name, KeyProvider keyProvider,
                    Transformer<T, byte[]> transformer, Scheduler scheduler) {
        this.transportContext = transportContext;
        this.name = name;
        this.keyProvider = keyProvider;
        this.transformer = transformer;
        this.scheduler = scheduler;
    }

    @Override
    public void send(TransportEvent<T> event) {
        send(event, SendOptionsDefaults.get());
    }

    public void send(TransportEvent<T> event, SendOptions options) {
        // The transformer is attached to the request but not applied here, so the event is turned
        // into bytes only where the scheduler processes it.
        scheduler.schedule(
                SendRequest.builder()
                        .setTransportContext(transportContext)
                        .setEvent(event)
                        .setName(name)
                        .setTransformer(transformer)
                        .setKeyProvider(keyProvider)
                        .build(),
                options);
    }

    /**
     * Accepts an exception and does nothing with it.
     */
    public static void ignoreError(Exception e) {}
}
