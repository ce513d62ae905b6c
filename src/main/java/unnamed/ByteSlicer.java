/*
 * Copies len bytes starting at off into a new array of exactly that length.
 */
package unnamed;

public final class ByteSlicer implements ByteTransformer
{
    @Override
    public final byte[] transform(byte[] in, int off, int len) {
        final byte[] slice = new byte[len];
        System.arraycopy(in, off, slice, 0, len);
        return slice;
    }
}
