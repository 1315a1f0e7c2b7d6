/*
 * JSON keys for SettingsRequest; senderId and feedbackRequest each carry a snake_case alternative
 * name.
 */
package us.galbevio.gui.lib;

final class SettingsRequestFields {
    static final FieldKey senderIdKey = FieldKey.of("senderId", "sender_id");
    static final FieldKey settingsKey = FieldKey.of("settings");
    static final FieldKey feedbackRequestKey = FieldKey.of("feedbackRequest", "feedback_request");
    static final FieldKey headerKey = FieldKey.of("header");
}
