/*
 * Receives a replayed log's header and entries, decodes Info and Feedback payloads into one reused
 * message and prints it as formatted text; other payload types print "{}". The owner's verbose
 * flag adds the header and a summary line per entry.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

final class LogPrinter implements LogVisitor {

    private int entryCount;
    private HebiMessage message;
    private LongTracker decoder;
    private StructWriter formatter;

    private DeviceCommand owner;

    LogPrinter(DeviceCommand owner) {
        this.owner = owner;
        this.entryCount = 0;
        this.message = HebiMessage.create();
        this.decoder = new LongTracker();

        this.formatter = StructWriter.newInstance();
    }

    @Override
    public final void onHeader(LogHeader header) {
        if (owner.verbose) System.out.println(header);
    }

    @Override
    public final void onEntry(PayloadType type, int source, long time, CodedInput buffer) throws IOException {
        if (owner.verbose) {
            ++this.entryCount;
            // No newline follows, so the decoded output continues on the same line; entryCount
            // only advances in verbose mode, starting at 1.
            System.out.printf("{\"index\":%d,\"source\":%d,\"type\":\"%s\",timestamp:%d,size:%d}", entryCount, source, type, time, buffer.remaining());
        }
        switch (type) {
            case Info:
            case Feedback:
                // The message and formatter are cleared before reuse so fields from the previous
                // entry do not carry over.
                PacketWriter.readFrom(buffer, decoder, this.message.clear());
                StructWriter output = this.formatter.clear();
                this.message.writeTo(output);
                System.out.println(output.toString());
                break;

            default:
                System.out.println("{}");
        }
    }

    @Override
    public final void onEoF() {

    }

    @Override
    public final boolean isDone() {
        // Always answers false.
        return false;
    }
}
