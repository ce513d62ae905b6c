/*
 * Encodes a ConnectionInfo by adding the enum names of its mobile subtype and network type as
 * string fields, leaving out any that are null.
 */
package unnamed;

import java.io.IOException;

public final class NetworkInfoEncoder implements ValueEncoder {

  @Override
  public void encode(Object networkInfo, Object objectEncoderContext)
      throws EncodingFailure, IOException {
    // Casts without checking, so other argument types fail with ClassCastException.
    ConnectionInfo connectionInfo = (ConnectionInfo) networkInfo;
    EncoderContext encoderContext = (EncoderContext) objectEncoderContext;
    if (connectionInfo.getMobileSubtype() != null) {
        encoderContext.add("mobileSubtype", connectionInfo.getMobileSubtype().name());
    }

        if (connectionInfo.getNetworkType() != null) {
            encoderContext.add("networkType", connectionInfo.getNetworkType().name());
        }
  }
}
