/*
 * Base for picocli commands that send configuration messages to networked devices. call runs
 * execute, which runs run and turns its outcome into an exit code. run first asks the subclass to
 * fill a list of per-device message builders through configure. It then resolves target endpoints
 * from the MAC, serial, name and IP options and lets the subclass check the device count in
 * prepare. Finally it fills one reused message per device, sends it, prints any reported errors
 * and, if asked, sends a reset. Resolved endpoints are cached, so later calls reuse the first
 * lookup.
 */
package us.galbevio.gui.lib;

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

@CommandLine.Command(name = "hebi-config",
        mixinStandardHelpOptions = true,
        version = "hebi-config 1.0",
        description = "Sends configuration options to HEBI devices.")
public abstract class DeviceConfigCommand implements Callable {

    @CommandLine.Option(names = {"-ip", "--ip-address"},
            description = "IP address of the target device, e.g., 10.11.12.13. May occur more than once.",
            split = ",")
    private String[] ipAddresses;

    @CommandLine.Option(names = {"-mac", "--mac-address"},
            description = "MAC address of the target device(s). May occur more than once",
            split = ",")
    private String[] macAddresses;

    @CommandLine.Option(names = {"-serial", "--serial-number"},
            description = "Serial number of the target device(s). May occur more than once",
            split = ",")
    private String[] serialNumbers;

    /**
     * Used only together with --name; during lookup a name is matched within this one family.
     */
    @CommandLine.Option(names = {"-f", "--family"},
            description = "Family of the target device(s). Defaults to '*'.")
    private String family = "*";

    @CommandLine.Option(names = {"-n", "--name", "--names"},
            description = "Names of the target device(s). May occur more than once",
            split = ",")
    private String[] names;

    @CommandLine.Option(names = "--verbose",
            description = "Prints verbose information.")
    protected boolean verbose;

    @CommandLine.Option(names = "--debug",
            description = "Prints debug information.")
    protected boolean debug;

    @CommandLine.Option(names = "--dry-run",
            description = "Prints the outgoing message without sending it.")
    protected boolean dryRun;

    @CommandLine.Option(names = "--reset",
            description = "Commands the devices to reset. Can not be combined with other commands")
    private boolean reset;

    /**
     * Subclasses append builders; each builder receives the shared message and the zero-based
     * index of the device it is being built for. run calls this before any device is resolved.
     */
    protected abstract void configure(List<BiConsumer<HebiMessage, Integer>> configurers) throws Exception;

    /**
     * Called once with the number of resolved devices, after configure and before any message is
     * sent, so a subclass can reject counts its options cannot serve.
     */
    protected abstract void prepare(int numDevices) throws Exception;

    /**
     * Endpoints come out in a fixed order: MAC matches, then serial matches, then name matches,
     * then literal IPs, each in command-line order. That order defines the device index passed to
     * builders. Duplicates are kept, so a device named twice is configured twice.
     */
    protected final List<SocketEndpoint> resolveDevices() throws ConfigException {
        // Only a completed resolution is cached; if an exception ends the lookup, the cache stays
        // null and a later call repeats the scan.
        if (devicesCache != null) {
            return devicesCache;
        }

        if (debug) {
            System.out.println("====== devices ======");
            System.out.println("macAddresses = " + Arrays.toString(macAddresses));
            System.out.println("serialNumbers = " + Arrays.toString(serialNumbers));
            System.out.println("family = " + family);
            System.out.println("names = " + Arrays.toString(names));
            System.out.println("ipAddresses = " + Arrays.toString(ipAddresses));
            System.out.println("=====================");
        }

        // Add requested devices to broadcast
        final List<SocketEndpoint> result = new ArrayList<>();

        // Look for unicast addresses via lookup
        if (macAddresses != null || serialNumbers != null || names != null) {

            // Need to run lookup on all interfaces
            final List<InetAddress> addresses = BroadcastAddressLookup.getBroadcastAddresses();
            if (verbose) {
                // InetAddress.toString gives "host/address", and with no host name the string
                // starts with '/', which substring(1) removes.
                System.out.println("Found broadcast interfaces: " + addresses.stream().map(address -> address.toString().substring(1)).toList());
            }

            // Create lookup instance
            System.out.println("Running lookup...");
            // A scanner is created only when a MAC, serial or name option needs discovery; IP-only
            // targets skip the network scan.
            final DeviceScanner lookup = DeviceScanner.create();
            lookup.setAddresses(addresses);
            lookup.start();

            // Force update and then wait for at least 1 second
            for (int i = 0; i < 10; i++) {
                // Ten requests 100 ms apart, plus the final one below, give devices about one
                // second to answer before the results are queried.
                lookup.requestInfo();
                ResourceCloser.pause(100, TimeUnit.MILLISECONDS);
            }
            lookup.requestInfo();

            final ScanResult modules = lookup.result;
            ScanResult.Device entry;

            // Lookup requested mac addresses
            if (macAddresses != null) {
                if (verbose) {
                    System.out.println("Looking for mac addresses: " + Arrays.toString(macAddresses));
                }
                for (String macString : macAddresses) {
                    MacAddress mac = MacAddress.parse(macString);
                    Checks.checkNotNull(mac, "Mac address can't be empty");
                    // The assignment inside the check keeps the matching device in entry for the
                    // add that follows.
                    Checks.checkArgument((entry = modules.find(mac)) != null,
                            "Module with mac address '%s' was not found", mac);
                    result.add(entry.address);
                }
            }

            // Lookup requested serial numbers
            if (serialNumbers != null) {
                if (verbose) {
                    System.out.println("Looking for serial numbers: " + Arrays.toString(serialNumbers));
                }
                for (String serial : serialNumbers) {
                    Checks.checkArgument(!Strings.isNullOrEmpty(serial), "Serial number can't be empty");
                    Checks.checkArgument((entry = modules.find(serial)) != null,
                            "Module with serial number '%s' was not found", serial);
                    result.add(entry.address);
                }
            }

            // Lookup requested names within the family
            if (names != null) {
                if (verbose) {
                    System.out.println("Looking for names: " + Arrays.toString(names));
                }
                for (String name : names) {
                    // Every name is searched under the single --family value, so names from
                    // different families cannot be mixed in one run.
                    final ScanResult.Device device = modules.find(family, name);
                    Checks.checkArgument(device != null,
                            "Module with family '%s' and name '%s' was not found", family, name);
                    result.add(device.address);
                }
            }

            // The scanner is stopped before IP targets are parsed, because those need no
            // discovery.
            lookup.shutdown();

        }

        // IP setup
        if (ipAddresses != null) {
            for (String ipAddressStr : ipAddresses) {
                // IP strings are parsed without any scan, so an endpoint is added even if no
                // device answers there.
                result.add(SocketEndpoint.parse(ipAddressStr));
            }
        }

        // Require at least a single device to identify broadcast intentions
        if (result.isEmpty()) {
            // Reached when no option produced an endpoint; the command then ends with the
            // NoDeviceSpecified exit code rather than the generic error.
            throw ConfigException.noDeviceSpecified();
        }

        devicesCache = result;
        return result;
    }

    /**
     * Null until resolveDevices completes; afterwards it holds the list that run and subclasses
     * share.
     */
    private List<SocketEndpoint> devicesCache;

    @Override
    public Object call() throws Exception {
        return execute();
    }

    /**
     * ConfigException supplies its own exit code, while JAXB and all other throwables print a
     * message and return Error, so exceptions from run become exit codes instead of reaching
     * picocli.
     */
    private Integer execute() throws Exception {
        try {

            // Run main logic
            run();

            // Handle success
            return ExitCode.Success.code;

        } catch (ConfigException e) {

            // Expected business exception
            System.err.println(e.getMessage());
            // This is the code chosen by the factory that built the exception; for example,
            // fileNotFound yields FileNotFound.
            return e.exitCode.code;

        } catch (JAXBException e) {

            // Expected business exception with unknown message
            System.err.println(Preconditions2.getErrorMessage(e));
            return ExitCode.Error.code;

        } catch (Throwable e) {

            // Unexpected exception
            System.err.println(e.getMessage());
            return ExitCode.Error.code;

        }
    }

    /**
     * Sends the configured messages and, if requested, reset commands
     * to all target devices.
     *
     * @throws Exception when running the payload
     */
    protected void run() throws Exception {
        // Builders are collected before devices are resolved, so option errors raised in configure
        // surface before any network scan.
        final List<BiConsumer<HebiMessage, Integer>> configurers = new ArrayList<>();
        configure(configurers);

        //  Resolve target device list
        final List<SocketEndpoint> devices = resolveDevices();
        if (verbose) {
            System.out.println("Target device addresses: ");
            devices.forEach(d -> System.out.println("* " + d));
        }
        // prepare sees the final count, duplicates included, so file contents sized per device can
        // be checked against it.
        prepare(devices.size());

        // Adjust all devices
        int deviceIndex = 0;
        // A single message object serves every device; clear at the top of each pass removes what
        // the previous device's builders wrote.
        final HebiMessage message = HebiMessage.create();
        for (SocketEndpoint device : devices) {

            // Create message for given device
            message.clear();
            for (BiConsumer<HebiMessage, Integer> configurer : configurers) {
                configurer.accept(message, deviceIndex);
            }
            // Incremented before any send or continue, so a device whose message is empty or whose
            // send fails does not shift the index of later devices.
            deviceIndex++;

            // Send configuration request if not empty
            if (!message.isEmpty()) {
                // Devices whose builders added nothing get no configuration send, but can still
                // receive a reset below.
                System.out.println("Sending message to " + device + "...");
                // A dry run prints the built message and skips both sending and error reporting.
                if (dryRun) {
                    System.out.println(message);
                } else {
                    final HebiMessage result;
                    // A null reply counts as no response, and continue also skips the reset step
                    // for this device.
                    if ((result = PersistSender.send(device, message)) == null) {
                        System.err.println("Failed to receive response from " + device + ".");
                        continue;
                    } else {
                        if (verbose) {
                            System.out.println("Received response from " + device + ".");
                        }
                    }
                    // Print errors if present
                    final ErrorList errorQueue;
                    // Errors in the reply are printed but leave the exit code alone; run still
                    // ends with Success if nothing throws.
                    if ((errorQueue = result.errors).size() > 0) {
                        System.err.println("Received errors from " + device + ":");
                        final Iterator<String> it = errorQueue.iterator();
                        while (it.hasNext()) {
                            System.err.println("    " + it.next());
                        }
                    }
                }
            }

            // Reset if requested
            if (reset) {
                System.out.println("Sending reset command to " + device + ". Not waiting for ack.");
                // The same message object is cleared and reused for the reset, so the
                // configuration built above is gone by this point.
                message.clear().setReset(true);
                if (dryRun) {
                    System.out.println(message);
                } else {
                    // No reply is awaited, so a reset that never arrives goes unreported.
                    PersistSender.sendWithoutAck(device, message);
                }
            }

        }

    }

    /**
     * Exits if the condition is not met with a meaningful message
     */
    protected static void requireTrue(boolean condition, String format, Object... args) {
        // Throws a ConfigException with the generic Error exit code; args are formatted into the
        // message only when at least one is given.
        if (!condition) {
            throw ConfigException.create(format, args);
        }
    }

}
