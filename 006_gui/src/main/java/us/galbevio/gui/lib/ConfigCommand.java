/*
 * Base picocli command for sending configuration messages to devices that are selected by MAC
 * address, serial number, name or explicit IP address. A subclass's collectActions runs first to
 * gather per-device message builders, then resolveDevices finds the targets, then prepare receives
 * the device count. After that, each device gets a freshly filled message, which is printed under
 * --dry-run and sent otherwise, plus an optional reset. call() routes everything through
 * runCommand, so every outcome, including any exception, becomes an integer exit code.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import javax.xml.bind.JAXBException;

import picocli.CommandLine;

@CommandLine.Command(
        name = "hebi-config",
        mixinStandardHelpOptions = true,
        versionProvider = ConfigVersionProvider.class,
        description = "Sends configuration options to HEBI devices."
)
public abstract class ConfigCommand implements Callable {

    @CommandLine.Option(names = {"-ip", "--ip-address"},
            description = {"IP address of the target device, e.g., 10.11.12.13. May occur more than once."},
            split = ","
    )
    private String[] ipAddresses;

    @CommandLine.Option(names = {"-mac", "--mac-address"},
            description = {"MAC address of the target device(s). May occur more than once"},
            split = ","
    )
    private String[] macAddresses;

    @CommandLine.Option(names = {"-serial", "--serial-number"},
            description = {"Serial number of the target device(s). May occur more than once"},
            split = ","
    )
    private String[] serialNumbers;

    /**
     * Used only when resolving names: every name lookup passes this family along with the name.
     */
    @CommandLine.Option(names = {"-f", "--family"},
            description = "Family of the target device(s). Defaults to '*'."
    )
    private String family = "*";

    @CommandLine.Option(names = {"-n", "--name", "--names"},
            description = {"Names of the target device(s). May occur more than once"},
            split = ","
    )
    private String[] names;

    @CommandLine.Option(names = "--verbose",
            description = {"Prints verbose information."}
    )
    protected boolean verbose = false;

    @CommandLine.Option(names = "--debug",
            description = {"Prints debug information."}
    )
    protected boolean debug = false;

    @CommandLine.Option(names = "--dry-run",
            description = {"Prints the outgoing message without sending it."}
    )
    protected boolean dryRun = false;

    /**
     * When set, each device gets a reset message after its configuration message, sent without
     * waiting for an acknowledgement.
     */
    @CommandLine.Option(names = "--reset",
            description = {"Commands the devices to reset. Can not be combined with other commands"}
    )
    private boolean reset;

    /**
     * Null until resolveDevices first succeeds; later calls return this same list without scanning
     * the network again.
     */
    private List<SocketEndpoint> cachedDevices;

    protected final List<SocketEndpoint> resolveDevices() throws CliException {
        if (cachedDevices != null) return cachedDevices;

        if (debug) {
            System.out.println("====== devices ======");
            System.out.println("macAddresses = " + Arrays.toString(macAddresses));
            System.out.println("serialNumbers = " + Arrays.toString(serialNumbers));
            System.out.println("family = " + family);
            System.out.println("names = " + Arrays.toString(names));
            System.out.println("ipAddresses = " + Arrays.toString(ipAddresses));
            System.out.println("=====================");
        }


        List<SocketEndpoint> devices = new ArrayList<>();

        // Lookup devices on network
        if (macAddresses != null || serialNumbers != null || names != null) {

            // Start lookup
            List<InetAddress> broadcast = BroadcastAddressLookup.getBroadcastAddresses();
            // A scan starts only when a MAC, serial or name must be matched; IP-only targets skip
            // the network entirely.
            if (verbose) {
                System.out.println("Found broadcast interfaces: " + broadcast.stream().map(InetAddress::getHostAddress).toList());
            }
            System.out.println("Running lookup...");
            DeviceScanner scanner = DeviceScanner.create();
            scanner.setAddresses(broadcast);
            // The scanner broadcasts on every interface broadcast address found, and its results
            // are read from scanner.result after the request loop below.
            scanner.start();

            // Prompt devices to respond
            for (int i = 0; i < 10; i++) {
                // Ten requests 100 ms apart, plus one final request, give devices roughly a second
                // to answer before the results are read.
                scanner.requestInfo();
                ResourceCloser.pause(100, TimeUnit.MILLISECONDS);
            }
            scanner.requestInfo();

            // Collect lookup results
            ScanResult result = scanner.result;

            // Resolve mac addresses
            if (macAddresses != null) {
                if (verbose) {
                    System.out.println("Looking for mac addresses: " + Arrays.toString(macAddresses));
                }
                for (String mac : macAddresses) {
                    MacAddress address = MacAddress.parse(mac);
                    devices.add(result.find(address).address);
                }
            }

            // Resolve serials
            if (serialNumbers != null) {
                if (verbose) {
                    System.out.println("Looking for serial numbers: " + Arrays.toString(serialNumbers));
                }
                for (String serial : serialNumbers) {
                    devices.add(result.find(serial).address);
                }
            }

            // Resolve names
            if (names != null) {
                if (verbose) {
                    System.out.println("Looking for names: " + Arrays.toString(names));
                }
                for (String name : names) {
                    // Each name is matched together with the family option, so the same name can
                    // resolve differently under different families.
                    devices.add(result.find(family, name).address);
                }
            }

            // Forget it again
            scanner.shutdown();
        }

        // Add explicit ip addresses
        if (ipAddresses != null) {
            for (String ip : ipAddresses) {
                // Explicit addresses are parsed directly and need no scan.
                devices.add(SocketEndpoint.parse(ip));
            }
        }

        // Ensure that we have at least one and return
        if (devices.isEmpty()) throw CliException.noDeviceSpecified();

        // Cached only after the non-empty check, so a failed resolution is retried on the next
        // call.
        cachedDevices = devices;
        return devices;

    }

    /**
     * Maps outcomes to exit codes: normal return gives Success, a CliException gives its own code,
     * and a JAXBException is printed through Preconditions2 with Error. Any other Throwable prints
     * its message and also gives Error, so nothing propagates to picocli.
     */
    private Integer runCommand() throws Exception {
        try {

            // Run command
            run();

            // Report success
            return ExitCode.Success.code;

        } catch (CliException cliError) {
            System.err.println(cliError.getMessage());
            return cliError.exitCode.code;
        } catch (JAXBException e) {
            System.err.println(Preconditions2.getErrorMessage(e));
            return ExitCode.Error.code;
        } catch (Throwable e) {
            System.err.println(e.getMessage());
            return ExitCode.Error.code;
        }
    }

    /**
     * Each action receives the shared message and the zero-based device index, and may add
     * settings to the message for that device. Actions are collected before devices are resolved.
     */
    protected abstract void collectActions(List<BiConsumer<HebiMessage, Integer>> actions)
            throws Exception;

    /**
     * Called once with the number of resolved devices, before any message is built.
     */
    protected abstract void prepare(int deviceCount) throws Exception;

    protected void run() throws Exception {

        // Collect commands
        List<BiConsumer<HebiMessage, Integer>> actions = new ArrayList<>();
        collectActions(actions);

        // Resolve targets
        List<SocketEndpoint> devices = resolveDevices();
        if (verbose) {
            System.out.println("Target device addresses: ");
            devices.forEach(target -> System.out.println("* " + target));
        }

        // Prepare statements
        prepare(devices.size());

        // A single message is reused for every device; clearing it at the start of each iteration
        // keeps one device's settings from leaking into the next.
        HebiMessage message = HebiMessage.create();
        int index = 0;
        for (SocketEndpoint device : devices) {

            // Reset
            message.clear();

            // Apply all actions
            for (BiConsumer<HebiMessage, Integer> action : actions) {
                action.accept(message, index);
            }
            // Incremented after the actions run, so the first device sees index 0.
            index++;

            // Check if we are sending a hebi message
            if (!message.isEmpty()) {
                // An empty message, as when only --reset is given, skips sending and goes straight
                // to the reset step.
                System.out.println("Sending message to " + device + "...");

                // Don't send if requested
                if (dryRun) {
                    System.out.println(message);
                } else {

                    HebiMessage response = PersistSender.send(device, message);
                    if (response == null) {
                        System.err.println("Failed to receive response from " + device + ".");
                        // A null response means no reply; continue also skips the reset step for
                        // this device.
                        continue;
                    }

                    // Report success
                    if (verbose) {
                        System.out.println("Received response from " + device + ".");
                    }

                    // Report errors
                    ErrorList errors = response.errors;
                    // Device-reported errors are only printed; run still returns normally, so the
                    // exit code stays Success.
                    if (errors.size() > 0) {
                        System.err.println("Received errors from " + device + ":");
                        Iterator iterator = errors.iterator();
                        while (iterator.hasNext()) {
                            String error = (String) iterator.next();
                            System.err.println("    " + error);
                        }
                    }

                }
            }

            // Add reset
            if (reset) {

                // Send reset command without waiting for a response
                System.out.println("Sending reset command to " + device + ". Not waiting for ack.");
                // Clearing replaces the configuration contents, so the reset message carries only
                // the reset flag.
                message.clear().setReset(true);
                if (dryRun) {
                    System.out.println(message);
                } else {
                    PersistSender.sendWithoutAck(device, message);
                }

            }

        }
    }

    /**
     * Returns false for a null file, meaning no file was given. Anything that is not a regular
     * file, including a directory, throws a CliException that runCommand turns into its exit code.
     * Returns true otherwise.
     */
    protected final boolean validateFile(File file) {
        if (file == null) return false;

        // Check if file exists
        if (!file.isFile()) {
            throw CliException.fileNotFound(file);
        }

        // Report file being loaded
        if (verbose) System.out.println("Loading file " + file);
        return true;
    }

    /**
     * A false condition throws a formatted CliException, for example require(n > 0, "bad count
     * %d", n); runCommand reports its message and exit code.
     */
    protected static void require(boolean cond, String message, Object... args) {
        if (!cond) throw CliException.error(message, args);
    }

    @Override
    public Object call() throws Exception {
        // The Integer from runCommand becomes the process exit code when picocli executes this
        // command.
        return runCommand();
    }
}
