/*
 * Only the len bytes of in starting at off are used as input.
 */
package unnamed;

/** Turns a range of bytes into other bytes. */
public interface ByteTransformer {
    byte[] transform(byte[] in, int off, int len);
}
