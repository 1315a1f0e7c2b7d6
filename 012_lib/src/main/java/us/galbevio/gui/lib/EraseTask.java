package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.checkNotNull;

final class EraseTask extends ModuleTask {

    /**
     * Callers in this package pass only the database or application partition.
     */
    public EraseTask(ModuleAddress address, Partition partition) {
        super("EraseTask", address);
        this.partition = checkNotNull(partition);
    }

    @Override
    protected final void performTask() throws Exception {
        final Message erase = Message.create();
        erase.request()
                .setExpectResponse(true)
                .erase()
                .setPartition(partition);

        // Two steps: 0 of 2 before the request, 1 of 2 once the reply arrives, 2 of 2 after it is
        // accepted.
        updateProgress(0, 2);
        sendRequest("Erasing " + partition.name() + " partition", erase);

        updateProgress(1, 2);
        EraseResponse response = erase.response.eraseResponse;
        String message = "Received erase response for " + partition.name() + " partition. ";
        if (response.hasStatus()) message += "Status: " + StatusCode.fromValue(response.status).name() + ". ";
        if (response.hasDebug()) message += "Debug: " + response.debug.decode(TextCodecs.DEFAULT) + ". ";
        updateMessage(message);

        // A reply without a status counts as success; only an explicit non-OK status fails the
        // task.
        if (response.hasStatus() && StatusCode.fromValue(response.status) != StatusCode.OK) {
            throw error("Failed while erasing. Task failed. Status:" + StatusCode.fromValue(response.status) + ", Debug: " + response.debug.decode(TextCodecs.DEFAULT));
        }
        updateProgress(2, 2);
    }

    private final Partition partition;

}
