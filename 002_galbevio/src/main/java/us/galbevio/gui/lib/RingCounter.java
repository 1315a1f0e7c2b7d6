package us.galbevio.gui.lib;

import java.io.File;
import java.util.Optional;

import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;
import javafx.stage.Window;

import org.controlsfx.glyphfont.FontAwesome;
import org.controlsfx.glyphfont.Glyph;
import org.controlsfx.glyphfont.GlyphFontRegistry;

/**
 * A helper class for implementing an index that can be incremented overflow-safe. An internal
 * counter is incremented and then clamped to a specified power of two resulting in a clock-wise
 * counter. That way every integer value starting from 0 to MaxValue is assigned to an offset
 * between 0 and the sampleSize. This is frequently used in container classes implemented like
 * Circular Buffers. Also provides static helpers for common alert dialogs.
 * <p>
 * Example assuming 8 samples:
 * <pre>
 * 0--> 0
 * 1--> 1
 * 2--> 2
 * 3--> 3
 * 4--> 4
 * 5--> 5
 * 6--> 6
 * 7--> 7
 * 8--> 0
 * 9--> 1
 * 10-> 2
 * 11-> 3
 * 12-> 4
 * 13-> 5
 * 14-> 6
 * 15-> 7
 * 16-> 0
 * 17-> 1
 * 18-> 2
 * 19-> 3
 * </pre>
 * <p>
 */
public class RingCounter {

    public RingCounter() {
    }

    /**
     * @return the number of samples currently used
     */
    public int getLength() {
        // Counts up to sampleSize and then stays there.
        return count;
    }

    /**
     * Increments and returns the current index
     *
     * @return Increments and returns the current index
     */
    public final int nextIndex() {
        // Until the ring is full, indexes are handed out as 0, 1, 2 and so on. After that, index
        // starts at 0 and wraps around through the mask.
        if (count < sampleSize)
            return count++;
        try {
            return index;
        } finally {
            // The increment happens in finally, so the value returned is the one before it. With 8
            // samples, index 7 is returned and then becomes 0.
            index = (index + 1) & mask;
        }
    }

    /**
     * Returns the specified offset from the first index in a clockwise direction
     *
     * @param offset first element is 0
     * @return the specified offset from the first index in a clockwise direction
     */
    public final int wrapIndex(int offset) {
        // With 8 samples, an index of 6 and an offset of 3 give 9 & 7 = 1.
        return (offset + index) & mask;
    }

    /**
     * the max number of elements before the index restarts
     */
    private int sampleSize;

    /**
     * number of unique objects
     */
    private int count = 0;

    /**
     * the mask of the next index; requires sampleSize to be power of two
     */
    private int mask;

    /**
     * the index that gets incremented
     */
    private int index = 0;

    /**
     * Creates a new circular index
     *
     * @param sampleSize the max number of elements before the index restarts
     */
    public RingCounter(int sampleSize) {
        // Values below 2 are rejected, so 1 fails despite the message.
        Check.checkArgument(sampleSize > 1, "sample size must be at least 1");
        Check.checkArgument(Integer.bitCount(sampleSize) == 1, "sample size must be power of 2");
        this.sampleSize = sampleSize;
        // Only valid because sampleSize is a power of two. For 8, the mask is 7, which is binary
        // 111.
        mask = sampleSize - 1;
    }

    /**
     * A modal alert with no owner that blocks until it is closed.
     */
    public static Optional<ButtonType> showError(Throwable t) {
        Alert alert = new Alert(Alert.AlertType.ERROR);
        alert.setTitle("Error");
        alert.setHeaderText(null);
        alert.setContentText(t.getLocalizedMessage());
        alert.getButtonTypes().setAll(ButtonType.CLOSE);
        return alert.showAndWait();
    }

    public static Optional<ButtonType> showError(Throwable t, Window owner) {
        return showError(t.getLocalizedMessage(), owner);
    }

    public static Optional<ButtonType> showError(String message, Window owner) {
        Alert alert = new Alert(Alert.AlertType.ERROR, message, ButtonType.CLOSE);
        alert.setTitle("Error");
        alert.initOwner(owner);
        return alert.showAndWait();
    }

    public static void showFinishedFile(File file, Window owner) {

        // Create button to copy absolute path
        Glyph icon = GlyphFontRegistry.font("FontAwesome").create(FontAwesome.Glyph.COPY).color(Color.BLACK);
        Button copyButton = new Button("Copy", icon);
        copyButton.setOnAction(action -> {
            ClipboardContent clipboardContent = new ClipboardContent();
            clipboardContent.putString(file.getAbsolutePath());
            Clipboard.getSystemClipboard().setContent(clipboardContent);
        });

        // Create content
        Label textLabel = new Label(file.getAbsolutePath());
        HBox contentLayout = new HBox(textLabel, copyButton);
        contentLayout.setSpacing(5);

        // Build alert
        Alert alert = new Alert(Alert.AlertType.NONE);
        alert.setTitle("Finished File");
        alert.getButtonTypes().add(ButtonType.CLOSE);
        alert.getDialogPane().setContent(contentLayout);
        alert.initOwner(owner);
        alert.show();
    }

    public static boolean confirm(String message, Window owner) {
        // Line breaks are flattened into spaces only when the debug flag asks for it.
        Alert alert = new Alert(Alert.AlertType.WARNING, message.contains("\n") && DebugFlags.shouldFlattenLines()
                ? message.replaceAll("\n", " ")
                : message, ButtonType.OK, ButtonType.CANCEL);
        alert.getDialogPane().setMinWidth(430);
        alert.initOwner(owner);
        Optional<ButtonType> answer = alert.showAndWait();
        // Closing the dialog without a choice counts as cancel.
        return answer.isPresent() && answer.get() == ButtonType.OK;
    }

}
