package unnamed;

public final class TransportSender<T> implements ResponseStore<T> {

    public final TransportContext encoderContext;
    public final String name;
    public final KeyProvider transformerMeta;
    public final Transformer<T, byte[]> transformer;
    public final Scheduler scheduler;

    public TransportSender(TransportContext encoderContext, String name, KeyProvider transformerMeta,
                    Transformer<T, byte[]> transformer, Scheduler scheduler) {
        this.encoderContext = encoderContext;
        this.name = name;
        this.transformerMeta = transformerMeta;
        this.transformer = transformer;
        this.scheduler = scheduler;
    }

    @Override
    public void send(TransportEvent<T> event) {
        // Uses SendOptionsDefaults.get() when the caller gives no options.
        send(event, SendOptionsDefaults.get());
    }

    public void send(TransportEvent<T> event, SendOptions options) {
        // Nothing is encoded here: the transformer and key provider travel inside the request
        // handed to the scheduler.
        scheduler.schedule(
                SendRequest.builder()
                        .setTransportContext(encoderContext)
                        .setEvent(event)
                        .setName(name)
                        .setTransformer(transformer)
                        .setKeyProvider(transformerMeta)
                        .build(),
                options);
    }

    /**
     * Discards the exception without any action.
     */
    public static void ignoreError(Exception e) {}
}
