/*
 * Pairs a byte buffer with an int length; both fields are public, mutable and unchecked.
 */
package app.buffer;

import java.nio.ByteBuffer;

public final class BufferSlot
{
    public ByteBuffer buffer;
    public int length;
}
