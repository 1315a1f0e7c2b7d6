/*
 * Holds a long sender id, a nested SettingsMessage and a nested FeedbackRequestMessage, with gt
 * bits 0x1, 0x2 and 0x4 recording which are present. The nested objects are created once and
 * reused, so copying, merging and both resets act on them in place. The getters set their nested
 * field's bit on every call, while changes made through the public settings field set no bit.
 * senderId has no setter and is filled only by parsing, copying or merging. parseFrom fills a
 * fresh instance through the bwv reader.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class FeedbackMessage
    extends bxd implements Cloneable {
  /**
   * Assigned only by parsing, copying and merging, and written or compared only while bit 0x1 is
   * set.
   */
  private long senderId;

  /**
   * <code>optional SettingsMessage settings = 2;</code>
   */
  public final SettingsMessage settings = new SettingsMessage();

  /**
   * Factory method for creating a new instance of FeedbackMessage
   */
  public static FeedbackMessage newInstance() {
    return new FeedbackMessage();
  }


  private FeedbackMessage() {
  }

  // optional int64 senderId = 1;

  private boolean hasSenderId() {
    return (gt & 0x00000001) != 0;
  }

  // optional SettingsMessage settings = 2;

  public final boolean hasSettings() {
    return (gt & 0x00000002) != 0;
  }

  public final SettingsMessage getSettings() {
    // Marks settings present on every call, even a read-only one; changes made through the public
    // field do not set the bit.
    gt |= 0x00000002;
    return settings;
  }

  // optional FeedbackRequestMessage feedbackRequest = 3;

  private boolean hasFeedbackRequest() {
    return (gt & 0x00000004) != 0;
  }

  /**
   * Declared after the methods, but initialised at construction like the other fields, so it is
   * never null.
   */
  private final FeedbackRequestMessage feedbackRequest = new FeedbackRequestMessage();

  public final FeedbackRequestMessage getFeedbackRequest() {
    // Like getSettings, this marks feedbackRequest present on every call.
    gt |= 0x00000004;
    return feedbackRequest;
  }

  private FeedbackMessage copyFrom(FeedbackMessage other) {
    gs = other.gs;
    // Runs whenever either side has a bit set, so copying an empty other onto a filled instance
    // clears gt; values and both children are copied whatever their bits.
    if ((other.gt | gt) != 0) {
      gt = other.gt;
      senderId = other.senderId;
      settings.copyFrom(other.settings);
      feedbackRequest.copyFrom(other.feedbackRequest);
    }
    return this;
  }

  private FeedbackMessage mergeFrom(FeedbackMessage other) {
    if (other.isEmpty()) {
      return this;
    }
    gs = -1;
    // senderId is overwritten when present on other; the nested messages are merged through the
    // getters, which set bits 0x2 and 0x4.
    if (other.hasSenderId()) {
      gt |= 0x00000001;
      senderId = other.senderId;
    }
    if (other.hasSettings()) {
      getSettings().mergeFrom(other.settings);
    }
    if (other.hasFeedbackRequest()) {
      getFeedbackRequest().mergeFrom(other.feedbackRequest);
    }
    return this;
  }

  /**
   * Resets this instance to an empty state.
   */
  @Override
  public final FeedbackMessage b() {
    if (isEmpty()) {
      return this;
    }
    gs = -1;
    gt = 0;
    // Zeroes senderId and fully resets both children, settings through b and feedbackRequest
    // through clear.
    senderId = 0L;
    settings.b();
    feedbackRequest.clear();
    return this;
  }

  /**
   * Clears the has-bits without resetting the field values, keeping the
   * referenced child objects for reuse.
   */
  @Override
  public final FeedbackMessage c() {
    if (isEmpty()) {
      return this;
    }
    gs = -1;
    // Only the bits and the children's quick resets; senderId keeps its old value but is ignored
    // while bit 0x1 is clear.
    gt = 0;
    settings.c();
    feedbackRequest.clearQuick();
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FeedbackMessage)) {
      return false;
    }
    FeedbackMessage other = (FeedbackMessage) o;
    // The bits must match exactly, and then only present fields are compared.
    return gt == other.gt
        && (!hasSenderId() || senderId == other.senderId)
        && (!hasSettings() || settings.equals(other.settings))
        && (!hasFeedbackRequest() || feedbackRequest.equals(other.feedbackRequest));
  }

  @Override
  public final void a(bxe output) throws IOException {
    if ((gt & 0x00000001) != 0) {
      // Tag 8 is field 1 as varint; 18 and 26 are fields 2 and 3, length-delimited.
      output.b((byte) 8);
      output.v(senderId);
    }
    if ((gt & 0x00000002) != 0) {
      output.b((byte) 18);
      output.d(settings);
    }
    if ((gt & 0x00000004) != 0) {
      output.b((byte) 26);
      output.d(feedbackRequest);
    }
  }

  @Override
  public final int ae() {
    int size = 0;
    if ((gt & 0x00000001) != 0) {
      // One tag byte per present field plus the encoded size of its value.
      size += 1 + bxg.j(senderId);
    }
    if ((gt & 0x00000002) != 0) {
      size += 1 + bxe.a(settings);
    }
    if ((gt & 0x00000004) != 0) {
      size += 1 + bxe.a(feedbackRequest);
    }
    return size;
  }

  @Override
  public final FeedbackMessage a(bxh input) throws IOException {
    // Fields are expected in order 8, 18, 26: each case falls through to the next when the tag
    // just read matches, and any other tag goes back to the switch.
    int tag = input.as();
    while (true) {
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!input.l(tag)) {
            return this;
          }
          tag = input.as();
          break;
        }
        case 8: {
          // Stored as read, with no range check.
          senderId = input.E();
          gt |= 0x00000001;
          tag = input.as();
          if (tag != 18) {
            break;
          }
        }
        case 18: {
          input.e(settings);
          gt |= 0x00000002;
          tag = input.as();
          if (tag != 26) {
            break;
          }
        }
        case 26: {
          input.e(feedbackRequest);
          gt |= 0x00000004;
          tag = input.as();
          break;
        }
      }
    }
  }

  @Override
  public final void a(bwt output) throws IOException {
    output.d();
    if ((gt & 0x00000001) != 0) {
      output.b(FeedbackMessageFields.senderIdKey, senderId);
    }
    if ((gt & 0x00000002) != 0) {
      output.a(FeedbackMessageFields.settingsKey, settings);
    }
    if ((gt & 0x00000004) != 0) {
      output.a(FeedbackMessageFields.feedbackRequestKey, feedbackRequest);
    }
    output.e();
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }

  private FeedbackMessage copy() {
    return new FeedbackMessage().copyFrom(this);
  }

  @Override
  public final boolean isEmpty() {
    return gt == 0;
  }

  public static FeedbackMessage parseFrom(bwv input) throws IOException {
    // Parses into a fresh instance, so fields already set on another instance never leak into the
    // result.
    return (FeedbackMessage) FeedbackMessage.newInstance().a(input).e();
  }

  @Override
  public final bxd a() {
    return copy();
  }

  @Override
  public final bxd a(bwv input)
      throws IOException {
    FeedbackMessage message = this;
    input.mS();
    while (!input.mP()) {
      // Each case checks the key with input.a before it reads a value; on a mismatch, or for a
      // number with no case, cG skips the entry and fields and bits stay untouched.
      switch (input.ao()) {
        case 1247963696:
        case 32190309: {
          if (input.a(FeedbackMessageFields.senderIdKey)) {
            message.senderId = input.D();
            message.gt |= 0x00000001;
          } else {
            input.cG();
          }
          break;
        }
        case 1434631203: {
          if (input.a(FeedbackMessageFields.settingsKey)) {
            // Parsed in place into the existing settings object, and the same is done for
            // feedbackRequest below.
            message.settings.a(input);
            message.gt |= 0x00000002;
          } else {
            input.cG();
          }
          break;
        }
        case -92303542:
        case 921120725: {
          if (input.a(FeedbackMessageFields.feedbackRequestKey)) {
            message.feedbackRequest.a(input);
            message.gt |= 0x00000004;
          } else {
            input.cG();
          }
          break;
        }
        default: {
          input.cG();
          break;
        }
      }
    }
    input.cJ();
    return message;
  }

  @Override
  public final bxd c(bxd input) {
    FeedbackMessage other = (FeedbackMessage) input;
    return mergeFrom(other);
  }

  @Override
  public final bxd b(bxd input) {
    return copyFrom((FeedbackMessage) input);
  }

}
