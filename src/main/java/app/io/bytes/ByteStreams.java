/*
 * Reads an InputStream fully into one byte array. readBytes fills a queue of growing chunks until
 * the stream ends, then combineBuffers joins them into an array exactly as long as the bytes read.
 * The static block constructs a ByteStreamsSupport when the class loads.
 */
package app.io.bytes;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

import app.font.FontCompatBase;

public abstract class ByteStreams {
   static {
      new ByteStreamsSupport();
   }

   /**
    * Assumes the queue holds at least totalSize bytes in order. If the first buffer is exactly
    * totalSize long it is returned as is; otherwise it is copied and padded, and later buffers
    * fill the rest. Example: buffers of 128 and 512 with totalSize 300 copy 128 bytes, then 172
    * bytes from the second buffer.
    */
   public static byte[] combineBuffers(ArrayDeque buffers, int totalSize) {
      if (buffers.isEmpty()) {
         return new byte[0];
      } else {
         byte[] first = (byte[])buffers.remove();
         if (first.length == totalSize) {
            return first;
         } else {
            int remaining = totalSize - first.length;
            byte[] result = Arrays.copyOf(first, totalSize);

            while(remaining > 0) {
               byte[] buffer = (byte[])buffers.remove();
               int count = Math.min(remaining, buffer.length);
               int offset = totalSize - remaining;
               System.arraycopy(buffer, 0, result, offset, count);
               remaining -= count;
            }

            return result;
         }
      }
   }

   public static byte[] readBytes(InputStream stream) throws IOException {
      ArrayDeque buffers = new ArrayDeque(20);
      // highestOneBit(0) is 0, so this is min(8192, max(128, 0)) = 128, and the first chunk is
      // always 128 bytes.
      int chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
      int total = 0;

      // 2147483639 caps the total, and size is trimmed so the total never goes past it. Chunk
      // sizes run 128, 512, 2048, 8192, then 16384.
      while(total < 2147483639) {
         int size = Math.min(chunkSize, 2147483639 - total);
         byte[] buffer = new byte[size];
         buffers.add(buffer);
         int offset = 0;

         while(offset < size) {
            int read = stream.read(buffer, offset, size - offset);
            // At end of stream the partly filled last chunk is cut down to total by
            // combineBuffers.
            if (read == -1) {
               return combineBuffers(buffers, total);
            }

            offset += read;
            total += read;
         }

         // Chunks grow by 4x while small, then by 2x.
         chunkSize = FontCompatBase.toIntClamped((long)chunkSize * (chunkSize < 4096 ? 4 : 2));
      }

      // Reaching the cap with one more byte still readable means the input can't fit in a Java
      // array, so it fails instead of returning truncated data.
      if (stream.read() != -1) {
         throw new OutOfMemoryError("input is too large to fit in a byte array");
      }

      return combineBuffers(buffers, 2147483639);
   }
}
