/*
 * Starts each thread's scratch array as null, so ArrayCodedReader.readString allocates it on first
 * need.
 */
package us.galbevio.gui.lib;

final class ThreadLocalBuffer extends ThreadLocal<byte[]> {

  @Override
  protected final byte[] initialValue(){
    return null;
  }

}
