package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Prints each log entry as text; Info and Feedback entries are decoded and formatted, all other
 * types print "{}".
 */
final class LogPrinter implements ado {

    private int entryCount;
    private bzp message;
    private bpo decoder;
    private che formatter;

    private DeviceCommand owner;

    LogPrinter(DeviceCommand owner) {
        this.owner = owner;
        this.entryCount = 0;
        this.message = bzp.b_2();
        this.decoder = new bpo();

        chd formatterBuilder = chd.a();
        // The formatter is built once and reused for every entry.
        formatterBuilder.cZ = false;
        this.formatter = formatterBuilder.a(false);
    }

    @Override
    public final void onHeader(adg header) {
        if (owner.verbose) System.out.println(header);
    }

    @Override
    public final void onEntry(adj type, int source, long time, chr buffer) throws IOException {
        if (owner.verbose) {
            // The entry counter only advances in verbose mode, so indices shown start at 1 and
            // exist only there.
            ++this.entryCount;
            System.out.printf("{\"index\":%d,\"source\":%d,\"type\":\"%s\",timestamp:%d,size:%d}", entryCount, source, type, time, buffer.af());
        }
        switch (type) {
            case Info:
            case Feedback:
                decoder.a(buffer, this.message.c_2());
                che output = this.formatter.b();
                this.message.a(output);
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
        // Never reports completion, so the reader runs to the end of the log.
        return false;
    }
}
