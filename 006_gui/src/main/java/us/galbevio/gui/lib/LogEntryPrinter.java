/*
 * Log visitor that prints each Info or Feedback entry of a replayed log as one line of JSON and
 * prints "{}" for every other type. In verbose mode each entry is preceded by its metadata. One
 * DeviceMessage and one StructWriter are reused for all entries. isDone always returns false, so
 * the replay runs to the end of the log.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

final class LogEntryPrinter implements LogVisitor {

    LogEntryPrinter(DeviceCommand command) {
        this.command = command;
        this.entryCount = 0;
        this.message = new DeviceMessage();
        // The writer prints compact JSON, one entry per line.
        this.outputMessage = StructWriter.newInstance();
    }

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public void onHeader(LogHeader header) {
        if (command.verbose) System.out.println(header);
    }

    @Override
    public void onEntry(PayloadType type, int index, long timestampNanos, CodedInput input) throws IOException {

        // First log the meta data
        if (command.verbose) {
            // entryCount is incremented only in verbose mode, so numbering starts at 1 there and
            // is not kept otherwise.
            entryCount++;
            // printf adds no newline, so the metadata and the entry's JSON end up on the same
            // output line.
            System.out.printf("{\"index\":%d,\"source\":%d,\"type\":\"%s\",timestamp:%d,size:%d}"
                    , entryCount, index, type, timestampNanos, input.remaining());
        }

        // Parse message
        switch (type) {
            case Info:
                // Fall-through
            case Feedback:
                message.parse(timestampNanos, input);
                // clear() empties the shared writer so earlier entries do not build up in the
                // output.
                final StructWriter output = outputMessage.clear();
                message.frame.writeTo(output);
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
    private DeviceMessage message;
    private StructWriter outputMessage;

}
