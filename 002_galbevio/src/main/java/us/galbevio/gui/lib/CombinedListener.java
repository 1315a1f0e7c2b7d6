package us.galbevio.gui.lib;

final class CombinedListener extends MessageListener {

  private MessageListener first;
  private MessageListener[] rest;

  CombinedListener(MessageListener first, MessageListener[] rest) {
    this.first = first;
    this.rest = rest;
  }

  /**
   * Done if any listener is done. Every listener is still asked, because |= does not
   * short-circuit.
   */
  @Override
  public final boolean isDone() {
    boolean done = first.isDone();
    for (MessageListener handler : rest) {
      done |= handler.isDone();
    }
    return done;
  }

  @Override
  public final void onHeader(SessionMessage header) {
    // Listeners are called in order. An exception stops the rest from being called.
    first.onHeader(header);
    for (MessageListener handler : rest) {
      handler.onHeader(header);
    }
  }

  @Override
  public final void onRequest(FileMessage header, SettingsRequest content, int remoteId) {
    first.onRequest(header, content, remoteId);
    for (MessageListener handler : rest) {
      handler.onRequest(header, content, remoteId);
    }
  }

  @Override
  public final void onResponse(FileMessage header, FeedbackMessage content, int remoteId) {
    first.onResponse(header, content, remoteId);
    for (MessageListener handler : rest) {
      handler.onResponse(header, content, remoteId);
    }
  }

  @Override
  public final void onViewState(FileMessage header, ViewSettings content, int remoteId) {
    first.onViewState(header, content, remoteId);
    for (MessageListener handler : rest) {
      handler.onViewState(header, content, remoteId);
    }
  }

  @Override
  public final void onBinaryFile(FileMessage header, CodedInput data, int remoteId) {
    first.onBinaryFile(header, data, remoteId);
    for (MessageListener handler : rest) {
      handler.onBinaryFile(header, data, remoteId);
    }
  }

  @Override
  public final void onEoF(int remoteId) {
    first.onEoF(remoteId);
    for (MessageListener handler : rest) {
      handler.onEoF(remoteId);
    }
  }
}
