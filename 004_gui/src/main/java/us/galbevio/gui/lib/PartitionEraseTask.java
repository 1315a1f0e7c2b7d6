/*
 * Asks a module to erase one partition and reports the outcome. It sends one erase request and
 * builds a status line from the optional status and debug fields of the reply. A reply status
 * other than OK fails the task, while a reply without a status counts as success. Progress moves
 * through 0, 1 and 2 out of 2.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

import static us.galbevio.gui.lib.Utils.checkNotNull;

public final class PartitionEraseTask extends ModuleTask {

    public PartitionEraseTask(InetSocketAddress address, Tier partition) {
        super("EraseTask", address);
        this.partition = checkNotNull(partition);
    }

    private final Tier partition;

    @Override
    protected final void runTask() throws Exception {

        FrameContext request = FrameContext.create();
        request.request().getErase().setPartition(partition);

        updateProgress(0, 2);
        sendMessage("erase command for " + partition.name() + " partition", request);
        updateProgress(1, 2);
        // The reply is read from the same FrameContext once sendMessage has returned.
        Erase result = request.response.erase;

        String msg = "Received erase response for " + partition.name() + " partition. ";
        if (result.hasStatus()) {
            msg += "Status: " + ResultCode.fromNumber(result.status).name() + ". ";
        }
        if (result.hasDebug()) {
            msg += "Debug: " + result.debug + ". ";
        }
        updateMessage(msg);

        if (result.hasStatus() && ResultCode.fromNumber(result.status) != ResultCode.OK) {
            throw fail("Failed while erasing. Task failed. Status:" + ResultCode.fromNumber(result.status) + ", Debug: " + result.debug);
        }

        updateProgress(2, 2);
    }

}
