/*
 * Holds the keys FeedbackSettings writes its four fields under and checks after a JSON-style name
 * hash matches.
 */
package us.galbevio.gui.lib;

final class FeedbackSettingsFields {

    static final FieldKey feedbackKey = FieldKey.forName("feedback");
    static final FieldKey settingsKey = FieldKey.forName("settings");
    static final FieldKey mapKey = FieldKey.forName("map");
    static final FieldKey errorMessageKey = FieldKey.of("errorMessage", "error_message");

}
