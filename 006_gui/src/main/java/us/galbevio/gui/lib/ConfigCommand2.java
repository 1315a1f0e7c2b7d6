/*
 * Adds options that read motor driver, gains and safety parameter XML files, a mobile layout file
 * and a persist flag, and turns each one into an action that fills an outgoing HebiMessage for
 * device index i. collectActions parses the files and keeps per-device CommandBuilder arrays.
 * prepare then checks those arrays against the number of target devices, so the check only sees
 * arrays that collectActions has already filled. An array with a single entry is applied to every
 * device.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BiConsumer;

import picocli.CommandLine;

public final class ConfigCommand2 extends ConfigCommand {

    // Convenience setters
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
    protected void collectActions(List<BiConsumer<HebiMessage, Integer>> out) throws Exception {

        // Read in config files
        if (validateFile(motorDriverXml)) {
            motorDriver = new ValueConsumers().readXml(motorDriverXml);
            // The lambda ignores the device index, so the same motor driver settings go to every
            // target.
            out.add((m,i) -> motorDriver.toProtocol(m));

        }
        if (validateFile(gainsXml)) {
            try (FileInputStream in = new FileInputStream(gainsXml)) {
                // Holds one CommandBuilder for each device described in the gains file.
                gainsMessages = GroupGainsReader.read(in).getGainSets();
                out.add((m,i) -> {
                    m.merge(selectForDevice(gainsMessages, i).getMessage());
                });
            }
        }
        if (validateFile(safetyParamsXml)) {
            final GroupSafetyParams safetyParams = new GroupSafetyParamsBinding().readXml(safetyParamsXml);
            // Math.max turns a negative device count into an empty array; a file with 3 devices
            // gives builders 0 to 2, each filled with that device's parameters.
            safetyMessages = new CommandBuilder[Math.max(0,safetyParams.getNumDevices())];
            for (int i = 0; i < safetyMessages.length; i++)
                safetyParams.toProtocol(safetyMessages[i] = new CommandBuilder(),i);
            out.add((m,i) -> {
                m.merge(selectForDevice(safetyMessages, i).getMessage());
            });
        }

        // Convenience flags
        if (validateFile(mobileLayoutJson)) {
            final byte[] json = Files.readAllBytes(mobileLayoutJson.toPath());
            // The whole file is sent as a single chunk, with a chunk count of 1 and an index of 0.
            out.add((m,i) -> m.mutableMobileLayout().setFormat(LayoutFormat.JSON).setData(json).setChunkCount(1).setChunkIndex(0));
        }

        if (persist) {
            out.add((m,i) -> m.mutableDeviceConfig().setPersistAll());
        }

    }


    @Override
    protected void prepare(int numberOfDevices) {
        checkDeviceCount("Gains", gainsMessages, numberOfDevices);
        checkDeviceCount("Safety parameters", safetyMessages, numberOfDevices);
    }


    private static void checkDeviceCount(final String setting, final Object[] settingsPerDevice, final int num) {
        // null means the option was not given, and a single entry is shared by all devices, so
        // neither case needs a count check.
        if (settingsPerDevice == null || settingsPerDevice.length == 1) return;
        if (settingsPerDevice.length != num) {
            // For example, 3 gain entries for 2 devices fail with "Gains contain 3 devices.
            // Expected 2 or 1."
            throw CliException.error(setting + " contain " + settingsPerDevice.length + " devices. Expected " + num + (num == 1 ? "." : " or 1."));
        }
    }

    private static <T> T selectForDevice(T[] array, final int i) {
        // With one entry every index gets array[0]; otherwise i must be inside the array, which
        // the count check in prepare enforces.
        return array.length == 1 ? array[0] : array[i];
    }

}
