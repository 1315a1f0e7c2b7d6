package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Encodes a header and a message into a length-prefixed frame
 */
public final class MessageEncoder {

   /**
    * Writes the header with messageKey plus the message as one frame and returns the bytes
    * written. dstOffset is not used; writing always starts at index 0.
    */
   public final int encode(byte[] dstBytes, int dstOffset, int dstLength, int messageKey, AbstractMessage message) {
      try {
         header.clear().setKey(messageKey);
         return encodeFrame(dstBytes, 0, dstLength, header, message);
      } catch (IOException e) {
         // IOException is wrapped so callers need not handle a checked exception.
         throw new RuntimeException(e); // should never happen
      } finally {
         // release buffer reference from old output
         buffer.setOutput(ByteProcessor.EMPTY);
      }
   }

   /**
    * Frame layout: a two-byte big-endian body length, then the header, then the message.
    */
   private int encodeFrame(byte[] buffer, int offset, int length, MessageHeader header, AbstractMessage message)  throws IOException {
      try {

         // Use dst as the internal output target
         this.buffer.setOutput(buffer, offset, length);
         int startIndex = this.buffer.position();

         // Write frame size
         int bodySize = header.computeSize() + message.getSerializedSize();
         // Two extra bytes for the length prefix. The check runs before any write, so a failure
         // leaves dst untouched.
         if (this.buffer.spaceLeft() < bodySize + 2) {
            throw new IllegalArgumentException("Message does not fit into buffer");
         }
         // Only 16 bits are kept, so a body above 65535 bytes gets a wrapped length, e.g. 65536 is
         // written as 0x00 0x00.
         byte lengthHigh = (byte) ((bodySize >> 8) & 0xFF);
         byte lengthLow = (byte) (bodySize & 0xFF);
         this.buffer.writeRawByte(lengthHigh);
         this.buffer.writeRawByte(lengthLow);

         // Write message contents
         header.writeTo(this.buffer);
         message.writeTo(this.buffer);

         return this.buffer.position() - startIndex;

      } finally {
         // release output buffer reference
         this.buffer.setOutput(ByteProcessor.EMPTY);
      }
   }

   static boolean isNotContinuationByte(byte b) {
      // Signed byte compare: only 0xC0..0xFF, lead bytes of multi-byte sequences, are greater than
      // (byte) 0xBF, i.e. -65. ASCII and continuation bytes are not.
      return b > (byte) 0xBF;
   }

   private MessageHeader header = new MessageHeader();
   private CodedOutput buffer = CodedOutput.newInstance();
}
