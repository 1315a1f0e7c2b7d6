/*
 * Builds per-target message edits from option files. The motor driver XML, gains XML, safety
 * parameter XML, mobile layout JSON and persist flag each add one initializer to the list when
 * given. Gains and safety files may hold a single device's data shared by all targets, or one
 * entry per target, picked by select. collectActions must run before prepare, since prepare only
 * checks the arrays that collectActions filled.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BiConsumer;

import picocli.CommandLine;

public final class MessageCommand
        extends ConfigCommand {

    @CommandLine.Option(names = {"-md", "--motor-driver"}, description = "Adds the contents of a motor driver xml file to the outgoing message.")
    private File motorDriverXml;

    @CommandLine.Option(names = {"-ga", "--gains"}, description = "Adds the contents of a gains xml file to the outgoing message. Files with multi-device contents require a matching number of targets.")
    private File gainsXml;

    @CommandLine.Option(names = {"-sp", "--safety-params"}, description = "Adds the contents of a safety parameters xml file to the outgoing message. Files with multi-device contents require a matching number of targets.")
    private File safetyParamsXml;

    @CommandLine.Option(names = {"-ml", "--mobile-layout"}, description = "Sends the contents of a mobile layout file to the outgoing message.")
    private File mobileLayoutJson;

    @CommandLine.Option(names = "--persist", description = "Adds a persist command to the outgoing message.")
    private boolean persist;

    private MotorDriver motorDriver = null;
    private CommandBuilder[] gainsMessages = null;
    private CommandBuilder[] safetyMessages = null;

    @Override
    protected final void collectActions(List<BiConsumer<HebiMessage, Integer>> messageInitializers) throws Exception {

        if (validateFile(motorDriverXml)) {
            motorDriver = new ValueConsumers()
                    .readXml(motorDriverXml);
            // The parsed motor driver is applied unchanged for every target index.
            messageInitializers.add((message, index) ->
                    motorDriver.toProtocol(message)
            );
        }

        if (validateFile(gainsXml)) {
            try (FileInputStream gainFile = new FileInputStream(gainsXml)) {
                // The file stream closes after parsing, and the lambda keeps the parsed array for
                // later use.
                gainsMessages = GroupGainsReader.read(gainFile)
                        .getGainSets();
                messageInitializers.add((message, index) ->
                        message.merge(select(gainsMessages, index).getMessage())
                );
            }
        }

        if (validateFile(safetyParamsXml)) {
            GroupSafetyParams safetyParams = new GroupSafetyParamsBinding()
                    .readXml(safetyParamsXml);
            // Math.max turns a negative device count into an empty array, which checkCount then
            // rejects for any target count above zero.
            safetyMessages = new CommandBuilder[Math.max(0, safetyParams.getNumDevices())];
            for (int i = 0; i < safetyMessages.length; i++) {
                // Slot i is filled with the parameters of device i from the file.
                safetyParams.toProtocol(safetyMessages[i] = new CommandBuilder(), i);
            }
            messageInitializers.add((message, index) ->
                    message.merge(select(safetyMessages, index).getMessage())
            );
        }

        if (validateFile(mobileLayoutJson)) {
            // The file is read once, here, and the same bytes go to every target as a single
            // chunk: count 1, index 0.
            byte[] contents = Files.readAllBytes(mobileLayoutJson.toPath());
            messageInitializers.add((message, index) ->
                    message.mutableMobileLayout()
                            .setFormat(LayoutFormat.JSON)
                            .setData(contents)
                            .setChunkCount(1)
                            .setChunkIndex(0));
        }

        if (persist) {
            messageInitializers.add((message, index) ->
                    message.mutableDeviceConfig()
                            .setPersistAll());
        }

    }

    @Override
    protected final void prepare(int numTargets) {
        checkCount("Gains", gainsMessages, numTargets);
        checkCount("Safety parameters", safetyMessages, numTargets);
    }

    /**
     * A one-element array is shared by all targets; otherwise the target index picks the entry,
     * which relies on checkCount having matched the lengths.
     */
    private static <T> T select(T[] array, int index) {
        if (array.length == 1) return array[0];
        else return array[index];
    }

    private static void checkCount(String type, Object[] array, int count) {
        // A null array means the option was not given. Example: 3 targets and a gains file with 2
        // devices gives "Gains contain 2 devices. Expected 3 or 1."; with 1 target the " or 1" is
        // left out.
        if (array != null && array.length != 1 && array.length != count) {
            throw CliException.error(type + " contain " + array.length + " devices. Expected " + count +
                    ((count == 1) ? "." : " or 1."));
        }
    }

}
