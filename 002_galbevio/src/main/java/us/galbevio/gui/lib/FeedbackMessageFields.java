/*
 * JSON keys for FeedbackMessage; only senderId has a snake_case alternative.
 */
package us.galbevio.gui.lib;

final class FeedbackMessageFields {
    static final FieldKey senderIdKey = FieldKey.of("senderId", "sender_id");
    static final FieldKey feedbackKey = FieldKey.of("feedback");
    static final FieldKey settingsKey = FieldKey.of("settings");
}
