/*
 * Field keys for FeedbackMessage; two-word fields list both camel-case and underscore spellings.
 */
package us.galbevio.gui.lib;

final class FeedbackMessageFields {
  static final bwa senderIdKey = bwa.a("senderId", "sender_id");
  static final bwa settingsKey = bwa.a("settings");
  static final bwa feedbackRequestKey = bwa.a("feedbackRequest", "feedback_request");
}
