/*
 * Called with the context, encoded payload and send options of a transmission.
 */
package unnamed;

public interface TransmitCallback {
  void onTransmit(
      TransportContext transportContext, EncodedPayload encodedPayload, SendOptions sendOptions);
}
