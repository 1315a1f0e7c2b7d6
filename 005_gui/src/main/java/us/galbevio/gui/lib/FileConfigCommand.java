/*
 * Configures devices from XML files given as options, plus an optional persist flag.
 * collectActions loads each requested file and registers one builder per file. Gains and safety
 * parameters are kept as arrays of prepared messages, one per device listed in the file, and
 * prepare then checks those array sizes against the number of resolved targets. At send time each
 * builder merges the entry for the current device index, or the only entry when the file holds
 * one.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.function.BiConsumer;

import picocli.CommandLine;

public final class FileConfigCommand extends ConfigCommand {

    @CommandLine.Option(names = {"-md", "--motor-driver"},
            description = "Adds the contents of a motor driver xml file to the outgoing message.")
    private File motorDriverXml;

    @CommandLine.Option(names = {"-ga", "--gains"},
            description = "Adds the contents of a gains xml file to the outgoing message. Files with multi-device contents require a matching number of targets.")
    private File gainsXml;

    @CommandLine.Option(names = {"-sp", "--safety-params"},
            description = "Adds the contents of a safety parameters xml file to the outgoing message. Files with multi-device contents require a matching number of targets.")
    private File safetyParamsXml;

    @CommandLine.Option(names = "--persist",
            description = "Adds a persist command to the outgoing message.")
    private boolean persist;

    @Override
    protected void collectActions(List<BiConsumer<HebiMessage, Integer>> builders) throws Exception {

        // Add motor driver config
        if (isExistingFile(motorDriverXml)) {
            // Only one motor driver config is read, and its builder ignores the device index, so
            // every target receives the same content.
            motorDriverConfig = new ValueConsumers().readXml(motorDriverXml);
            builders.add((b, i) -> motorDriverConfig.toProtocol(b));
        }

        // Add gains
        if (isExistingFile(gainsXml)) {
            try (FileInputStream gainsIn = new FileInputStream(gainsXml)) {
                // The stream is closed as soon as the sets are read; the builder later uses the
                // stored field, not the stream.
                gainsConfigs = GroupGainsReader.read(gainsIn).getGainSets();
                builders.add((b, i) -> b.merge(selectForDevice(gainsConfigs, i).getMessage()));
            }
        }

        // Add safety params
        if (isExistingFile(safetyParamsXml)) {
            final GroupSafetyParams safetyParamsModel = new GroupSafetyParamsBinding().readXml(safetyParamsXml);
            // Math.max turns a negative device count into an empty array instead of an array-size
            // exception; prepare then reports the mismatch, because 0 never equals a resolved
            // count of at least 1.
            safetyParamsConfigs = new CommandBuilder[Math.max(0, safetyParamsModel.getNumDevices())];
            for (int i = 0; i < safetyParamsConfigs.length; i++) {
                // Each device's parameters are written into a fresh CommandBuilder at its own
                // index, so entry i holds device i of the file.
                safetyParamsModel.toProtocol(safetyParamsConfigs[i] = new CommandBuilder(), i);
            }
            builders.add((b, i) -> b.merge(selectForDevice(safetyParamsConfigs, i).getMessage()));
        }

        // Add persist
        if (persist) {
            // Registered last, so for each device the persist request is applied after all file
            // contents.
            builders.add((b, i) -> b.mutableDeviceConfig().setPersistAll());
        }

    }

    @Override
    protected void prepare(int numDevices) {
        // Runs before any send, so a mismatched file aborts the whole command instead of
        // configuring only some devices.
        checkDeviceCount("Gains", gainsConfigs, numDevices);
        checkDeviceCount("Safety parameters", safetyParamsConfigs, numDevices);
    }

    /**
     * Exits if the file does not match the given condition
     *
     * @return true if the supplier is not NULL and exists
     */
    private boolean isExistingFile(File file) {
        // A null option means the file was not requested; a path that is not a regular file, a
        // directory included, throws instead of being skipped.
        if (file == null) {
            return false;
        } else if (!file.isFile()) {
            throw CliException.fileNotFound(file);
        }
        if (verbose) {
            System.out.println("Loading file " + file);
        }
        return true;
    }

    /**
     * Exits if the supplier contents do not match the expected number of devices
     */
    private static void checkDeviceCount(String requestName, Object[] supplier, int numDevices) {
        // A file with one entry is applied to every target, so only files with several entries
        // must match; for example, 3 gain sets with 2 targets fails, while 1 set with 2 targets
        // passes.
        if (supplier == null || supplier.length == 1) {
            return;
        }
        if (supplier.length != numDevices) {
            String message = requestName + " contain " + supplier.length + " devices. Expected " + numDevices;
            // " or 1." is added only when several devices are targeted, since with one target a
            // file of 1 entry would already have matched.
            throw CliException.error(message + (numDevices == 1 ? "." : " or 1."));
        }
    }

    private static <T> T selectForDevice(T[] supplier, int deviceIndex) {
        // prepare has already checked that a multi-entry array matches the device count, so
        // deviceIndex is within its bounds here.
        return supplier.length == 1 ? supplier[0] : supplier[deviceIndex];
    }

    private MotorDriver motorDriverConfig = null;
    private CommandBuilder[] gainsConfigs = null;
    private CommandBuilder[] safetyParamsConfigs = null;

}
