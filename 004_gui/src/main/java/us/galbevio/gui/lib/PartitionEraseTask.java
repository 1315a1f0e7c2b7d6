package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

import static us.galbevio.gui.lib.Utils.checkNotNull;

/**
 * Asks the module to erase one partition and fails unless the reply reports OK or no status at
 * all.
 */
public final class PartitionEraseTask extends ModuleTask {

    public PartitionEraseTask(InetSocketAddress address, Target partition) {
        super("EraseTask", address);
        this.partition = checkNotNull(partition);
    }

    private final Target partition;

    @Override
    protected final void execute() throws Exception {

        ModeMessage section1 = ModeMessage.newBuilder()
                .setMode(partition)
                .build();
        SettingsMessage settings = SettingsMessage.newBuilder()
                .setFlagA(true)
                .setSection1(section1).build();
        DisplayState request = DisplayState.newBuilder()
                .setInfo(settings).build();

        // Progress runs in two steps: command acknowledged, then status checked.
        updateProgress(0, 2);
        DisplayState response = sendAndAwaitAck("erase command for " + partition.name() + " partition", request);
        updateProgress(1, 2);
        ModeMessage result = response.getStatus().getSection3();

        String msg = "Received erase response for " + partition.name() + " partition. ";
        if (result.hasLevel()) {
            msg += "Status: " + result.getLevel().name() + ". ";
        }
        if (result.hasLabel()) {
            msg += "Debug: " + result.getLabel() + ". ";
        }
        updateMessage(msg);

        // A reply without a level counts as success; only an explicit non-OK level fails the task.
        if (result.hasLevel() && result.getLevel() != StatusCode.OK) {
            throw fail("Failed while erasing. Task failed. Status:" + result.getLevel() + ", Debug: " + result.getLabel());
        }

        updateProgress(2, 2);
    }

}
