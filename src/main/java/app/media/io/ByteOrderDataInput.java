/*
 * Reads binary values from any InputStream through a DataInputStream while keeping a running count
 * of consumed bytes in bytesRead. The byteOrder field decides how readShort, readUnsignedShort,
 * readInt and readLong assemble their bytes, and readFloat and readDouble reuse readInt and
 * readLong. The size field is known only when built from a byte array or when wrapping another
 * instance, and is -1 otherwise. mark, reset and skipBytes throw, so skipFully is the way to move
 * forward.
 */
package app.media.io;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

import app.player.StringConcat;

public class ByteOrderDataInput extends InputStream implements DataInput {
    public final DataInputStream input;
    /**
     * Byte counter; most read methods add the requested width before reading, so a read that hits
     * EOF still adds it.
     */
    public int bytesRead;
    public int size;
    /**
     * Only BIG_ENDIAN and LITTLE_ENDIAN are accepted by the multi-byte decoders; any other value
     * makes them throw IOException.
     */
    public ByteOrder byteOrder;
    /**
     * Scratch space for skipFully, created on first need with 8192 bytes and reused afterwards.
     */
    public byte[] skipBuffer;

    public ByteOrderDataInput(byte[] byArray) {
        this(new ByteArrayInputStream(byArray), ByteOrder.BIG_ENDIAN);
        // Set after delegating because the delegating constructor stores -1 for a
        // ByteArrayInputStream.
        this.size = byArray.length;
    }

    @Override
    public int available() throws IOException {
        return this.input.available();
    }

    // Falls back to reading into a buffer when the stream does not skip.
    public final void skipFully(int amount) throws IOException {
        int totalSkipped;
        int bytesRead;
        totalSkipped = 0;
        while (totalSkipped < amount) {
            // skip may return 0 before the end of the stream, so a non-positive result falls back
            // to reading and discarding up to 8192 bytes; for example, 10000 bytes with no skip
            // support take one read of 8192 and one of 1808.
            bytesRead = (int) this.input.skip((long) (amount - totalSkipped));
            if (bytesRead <= 0) {
                if (this.skipBuffer == null) {
                    this.skipBuffer = new byte[8192];
                }
                bytesRead = this.input.read(this.skipBuffer, 0, Math.min(8192, amount - totalSkipped));
                if (bytesRead == -1) {
                    throw new EOFException(StringConcat.concat(amount, "Reached EOF while skipping ", " bytes."));
                }
            }
            totalSkipped += bytesRead;
        }
        // The count is added once at the end, so an EOFException part-way through adds nothing to
        // bytesRead.
        this.bytesRead += totalSkipped;
    }

    @Override
    public void mark(int n) {
        throw new UnsupportedOperationException("Mark is currently unsupported");
    }

    @Override
    public int read() throws IOException {
        ++this.bytesRead;
        return this.input.read();
    }

    @Override
    public boolean readBoolean() throws IOException {
        ++this.bytesRead;
        return this.input.readBoolean();
    }

    @Override
    public byte readByte() throws IOException {
        ++this.bytesRead;
        // Reads the raw value and throws EOFException on -1 instead of returning it, unlike
        // read().
        int value = this.input.read();
        if (value < 0) throw new EOFException();
        else return (byte) value;
    }

    @Override
    public char readChar() throws IOException {
        this.bytesRead += 2;
        // Delegates to DataInputStream, which decodes the two bytes big-endian whatever byteOrder
        // holds.
        return this.input.readChar();
    }

    @Override
    public double readDouble() throws IOException {
        // The 8-byte count and the byte order both come from readLong.
        return Double.longBitsToDouble(this.readLong());
    }

    @Override
    public float readFloat() throws IOException {
        return Float.intBitsToFloat(this.readInt());
    }

    @Override
    public void readFully(byte[] byArray, int n, int n2) throws IOException {
        this.bytesRead += n2;
        this.input.readFully(byArray, n, n2);
    }

    @Override
    public int readInt() throws IOException {
        this.bytesRead += 4;

        DataInputStream input = this.input;

        int b1 = input.read();
        int b2 = input.read();
        int b3 = input.read();
        int b4 = input.read();
        // Each successful read is 0 to 255, so the OR is negative only when some read returned -1;
        // for LITTLE_ENDIAN, bytes 01 02 03 04 give 0x04030201.
        if ((b1 | b2 | b3 | b4) < 0) throw new EOFException();
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            return (b4 << 24) + (b3 << 16) + (b2 << 8) + b1;
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            return (b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
        } else throw new IOException("Invalid byte order: " + this.byteOrder);
    }

    @Override
    public String readLine() {
        // Returns null without consuming any input.
        return null;
    }

    @Override
    public long readLong() throws IOException {
        this.bytesRead += 8;
        DataInputStream input = this.input;
        int b1 = input.read();
        int b2 = input.read();
        int b3 = input.read();
        int b4 = input.read();
        int b5 = input.read();
        int b6 = input.read();
        int b7 = input.read();
        int b8 = input.read();
        if ((b1 | b2 | b3 | b4 | b5 | b6 | b7 | b8) < 0) throw new EOFException();
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // Each byte is widened to long before shifting so shifts of 32 and more do not wrap
            // around as they would on int.
            return (((long) b1) + ((long) b2 << 8) + ((long) b3 << 16) + ((long) b4 << 24) + ((long) b5 << 32) + ((long) b6 << 40)
                    + ((long) b7 << 48) + ((long) b8 << 56));
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            return (((long) b8) + ((long) b7 << 8) + ((long) b6 << 16) + ((long) b5 << 24) + ((long) b4 << 32) + ((long) b3 << 40)
                    + ((long) b2 << 48) + ((long) b1 << 56));
        } else throw new IOException("Invalid byte order: " + this.byteOrder);
    }

    @Override
    public short readShort() throws IOException {
        this.bytesRead += 2;
        DataInputStream input = this.input;
        int b1 = input.read();
        int b2 = input.read();
        if ((b1 | b2) < 0) throw new EOFException();
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // The cast sign-extends: bytes FF FF give -1 here, while readUnsignedShort gives 65535
            // for the same bytes.
            return (short) ((b2 << 8) + b1);
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            return (short) ((b1 << 8) + b2);
        } else throw new IOException("Invalid byte order: " + this.byteOrder);
    }

    @Override
    public String readUTF() throws IOException {
        // The first 2 bytes are the length prefix; the encoded body length is worked out
        // afterwards from the decoded string.
        this.bytesRead += 2;
        String value = this.input.readUTF();
        this.bytesRead += modifiedUtfLength(value);
        return value;
    }

    private static int modifiedUtfLength(String s) {
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // U+0000 and U+0080 to U+07FF count 2 bytes, U+0001 to U+007F count 1, everything
            // higher 3; for example "é" (U+00E9) counts 2, and each half of a surrogate pair
            // counts 3.
            length += (c >= 0x0001 && c <= 0x007F) ? 1 : (c > 0x07FF ? 3 : 2);
        }
        return length;
    }

    @Override
    public int readUnsignedByte() throws IOException {
        ++this.bytesRead;
        return this.input.readUnsignedByte();
    }

    @Override
    public int readUnsignedShort() throws IOException {
        this.bytesRead += 2;
        DataInputStream input = this.input;
        int b1 = input.read();
        int b2 = input.read();
        if ((b1 | b2) < 0) throw new EOFException();
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            return ((b2 << 8) + b1);
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            return ((b1 << 8) + b2);
        } else throw new IOException("Invalid byte order: " + this.byteOrder);
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException("Reset is currently unsupported");
    }

    @Override
    public int skipBytes(int n) {
        throw new UnsupportedOperationException("skipBytes is currently unsupported");
    }

    public ByteOrderDataInput(InputStream inputStream) {
        this(inputStream, ByteOrder.BIG_ENDIAN);
    }

    @Override
    public int read(byte[] byArray, int n, int n2) throws IOException {
        int read = this.input.read(byArray, n, n2);
        // A -1 end-of-stream result is not added to the count.
        if (read > 0) this.bytesRead += read;
        return read;
    }

    @Override
    public void readFully(byte[] byArray) throws IOException {
        this.bytesRead += byArray.length;
        this.input.readFully(byArray);
    }

    public ByteOrderDataInput(InputStream inputStream, ByteOrder byteOrder) {
        this.input = new DataInputStream(inputStream);
        this.input.mark(0);
        this.bytesRead = 0;
        this.byteOrder = byteOrder;
        // Inherits the size when wrapping another ByteOrderDataInput, otherwise the size is
        // unknown.
        this.size = inputStream instanceof ByteOrderDataInput ? ((ByteOrderDataInput) inputStream).size : -1;
    }
}
