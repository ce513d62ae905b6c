package unnamed;

import java.io.IOException;

/**
 * Writes a ConnectionInfo's enum fields by name. A null field is left out rather than written as
 * null.
 */
public final class NetworkInfoEncoder implements ValueEncoder {

  @Override
  public void encode(Object networkInfo, Object objectEncoderContext)
      throws EncodingFailure, IOException {
    // Any other argument types throw ClassCastException.
    ConnectionInfo networkInfo2 = (ConnectionInfo) networkInfo;
    EncoderContext objectEncoderContext2 = (EncoderContext) objectEncoderContext;
    if (networkInfo2.getMobileSubtype() != null) {
        objectEncoderContext2.add("mobileSubtype", networkInfo2.getMobileSubtype().name());
    }

        if (networkInfo2.getNetworkType() != null) {
            objectEncoderContext2.add("networkType", networkInfo2.getNetworkType().name());
        }
  }
}
