/*
 * Builds a DataEncoder for the six log model classes, registering one encoder per class on the
 * builder before build() produces the encoder.
 */
package unnamed;

public class ModelConverters {

    public static DataEncoder createConverter() {
        DataEncoderBuilder builder = new DataEncoderBuilder();
        builder.registerEncoder(LogRequest.class, new LogRequestEncoder());
        builder.registerEncoder(LogEvent.class, new LogEventEncoder());
        builder.registerEncoder(ClientInfoImpl.class, new ClientInfoEncoder());
        builder.registerEncoder(ConnectionInfo.class, new ConnectionInfoEncoder());
        builder.registerEncoder(QosInfo.class, new QosInfoEncoder());
        builder.registerEncoder(NetworkInfo.class, new NetworkInfoEncoder());
        return builder.build();
    }
}
