package us.galbevio.gui.lib;

/**
 *
 * Internal class used to process incoming files from modules
 */
public abstract class MessageListener {

  /**
   * @return Whether the listener is done waiting for data
   */
  public boolean isDone() {
    // The default is never done. Subclasses override only the callbacks they need, and the others
    // do nothing.
    return false;
  }

  /**
   * Is called once the file's header has been read from the stream
   *
   * @param header header of file
   */
  public void onHeader(SessionMessage header) {
  }

  /**
   * Called for a SettingsRequest
   *
   * @param header   header of response
   * @param content  content of response
   */
  public void onRequest(FileMessage header, SettingsRequest content, int remoteId) {
  }

  /**
   * Response for SettingsResponse
   *
   * @param header   header of response
   * @param content  content of response
   */
  public void onResponse(FileMessage header, FeedbackMessage content, int remoteId) {
  }

  /**
   * Called for view settings
   *
   * @param header   header of response
   * @param content  content of response
   */
  public void onViewState(FileMessage header, ViewSettings content, int remoteId) {
  }

  /**
   * A binary file is being received.
   *
   * @param header header of response
   * @param data   stream of bytes
   */
  public void onBinaryFile(FileMessage header, CodedInput data, int remoteId) {
  }

  /**
   * Is being called when the last message was received
   */
  public void onEoF(int remoteId) {
  }

  /**
   * first is required, and other may be empty. Callbacks go to first and then to other in the
   * order given.
   */
  public static MessageListener combineHandlers(MessageListener first, MessageListener... other) {
    return new CombinedListener(first, other);
  }

}
