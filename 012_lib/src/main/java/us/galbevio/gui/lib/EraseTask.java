/*
 * Sends one erase request for a partition and reports progress in three steps: 0 of 2 before
 * sending, 1 of 2 once the response arrives, and 2 of 2 only when the status is OK or absent.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Check.checkNotNull;

import java.net.InetSocketAddress;

final class EraseTask extends ModuleTask {

    public EraseTask(InetSocketAddress address, Tier partition) {
        super("EraseTask", address);
        this.partition = checkNotNull(partition);
    }

    @Override
    protected final void runTask() throws Exception {
        final FrameContext erase = FrameContext.create();
        erase.request()
                .getErase()
                .setPartition(partition);

        updateProgress(0, 2);
        sendMessage("Erasing " + partition.name() + " partition", erase);

        updateProgress(1, 2);
        Erase response = erase.response.erase;
        String message = "Received erase response for " + partition.name() + " partition. ";
        if (response.hasStatus()) message += "Status: " + ResultCode.fromNumber(response.status).name() + ". ";
        if (response.hasDebug()) message += "Debug: " + response.debug.toString() + ". ";
        updateMessage(message);

        // A response without a status counts as success; any code other than OK fails the task
        // with the status and debug text.
        if (response.hasStatus() && ResultCode.fromNumber(response.status) != ResultCode.OK) {
            throw fail("Failed while erasing. Task failed. Status:" + ResultCode.fromNumber(response.status) + ", Debug: " + response.debug.toString());
        }
        updateProgress(2, 2);
    }

    private final Tier partition;

}
