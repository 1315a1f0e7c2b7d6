package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Prints each Info or Feedback log entry as one line of compact output; other entry types print
 * "{}".
 */
final class LogEntryPrinter implements LogVisitor {

    LogEntryPrinter(DeviceCommand command) {
        this.command = command;
        this.entryCount = 0;
        // A single message instance is reused for every entry to avoid an allocation per entry.
        this.message = ConsoleLog.newInstance();
        // This instance is discarded; decoding goes through the static MessageDecoder.decode.
        new MessageDecoder();
        final FieldWriter writer = FieldWriter.newInstance();
        writer.printNewlines = false;
        this.outputMessage = writer.setPrettyPrint(false);
    }

    @Override
    public boolean isDone() {
        // Returning false makes the reader continue to the end of the file.
        return false;
    }

    @Override
    public void onHeader(LogHeader header) {
        if (command.verbose) System.out.println(header);
    }

    @Override
    public void onEntry(EntryType type, int index, long timestampNanos, PayloadReader input) throws IOException {

        // First log the meta data
        if (command.verbose) {
            // The counter increases only in verbose mode, so it numbers printed entries starting
            // at 1.
            entryCount++;
            System.out.printf("{\"index\":%d,\"source\":%d,\"type\":\"%s\",timestamp:%d,size:%d}"
                    , entryCount, index, type, timestampNanos, input.length());
        }

        // Parse message
        switch (type) {
            case Info:
                // Fall-through
            case Feedback:
                MessageDecoder.decode(input, message.payload());
                // reset() clears the shared writer so earlier entries do not build up in the
                // output.
                final FieldWriter output = outputMessage.reset();
                message.writeTo(output);
                System.out.println(output.toString());
                break;
            default:
                System.out.println("{}");
                break;
        }
    }

    @Override
    public void onEoF() {

    }

    private int entryCount;
    private DeviceCommand command;
    private ConsoleLog message;
    private FieldWriter outputMessage;

}
