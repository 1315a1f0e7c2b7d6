/*
 * Brings a module's firmware in line with the newest build on the server. runTask queries the
 * module for its MAC address and firmware hashes, asks the server for the latest hash of that
 * family and type, and stops if the relevant module hash already matches. Otherwise it downloads
 * and decodes the file and feeds it to the inherited write logic through sourceStream. It then
 * queries the module again and fails unless the hash now matches.
 */
package us.galbevio.gui.lib;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Downloads the most recent firmware from the server and uploads it to the module
 */
public final class FirmwareUpdateTask extends WriteFileTask {

    private final FirmwareType firmwareType;
    private String moduleFamily;
    private String applicationHash;
    private String bootloaderHash;

    /**
     * The base class receives the address; the firmware stream is supplied later in runTask.
     */
    public FirmwareUpdateTask(InetSocketAddress address, FirmwareType type) {
        super(address);
        this.firmwareType = type;
    }

    @Override
    protected final void setup() throws Exception {
        // The returned instance is discarded; an exception it throws surfaces from setup.
        FirmwareApi.getInstance();
    }

    /**
     * Nothing is held open: the firmware stream is a ByteArrayInputStream, whose close has no
     * effect.
     */
    @Override
    protected final void closeResources() {

    }

    @Override
    protected final void runTask() throws Exception {

        // Interrogate device
        loadModuleInfo();

        // Ask server for current hash
        final FirmwareHash update;
        final FirmwareFile firmware;
        // Only the server calls sit inside this try, so only their IOExceptions get the friendlier
        // messages; errors while talking to the module propagate unchanged.
        try {
            updateMessage("Requesting update info from server");
            update = FirmwareApi.fetchLatest(moduleFamily, firmwareType, FirmwareApi.defaultHeaders);

            // Check if necessary
            if (update.hash.equalsIgnoreCase(getExpectedHash())) {
                // Equality ignores case, so a hash ABC12 from the server matches abc12 from the
                // module.
                updateMessage("Module is up to date.");
                return;
            }

            // Download from server
            updateMessage("Downloading latest firmware from server");
            firmware = Environment.get(FirmwareApi.buildUrl("latest", FirmwareApi.firmwareTypeName(firmwareType), moduleFamily, "file"),
                    FirmwareFile.class, FirmwareApi.defaultHeaders);
        } catch (IOException e) {
            // Provide better exception messages
            throw wrapException(e);
        }

        // Upload the file
        updateMessage("Programming firmware on module");
        // sourceStream must be set before super.runTask, because the inherited write reads the
        // firmware from it.
        sourceStream = new ByteArrayInputStream(firmware.decodeFile());
        super.runTask();

        // Check if hash now matches
        loadModuleInfo();
        if (update.hash.equalsIgnoreCase(getExpectedHash())) {
            updateMessage("Module is up to date.");
        } else {
            throw fail("Error updating the module. Hash does not match.");
        }
    }

    static IOException wrapException(IOException e) {
        // FileNotFoundException and Jackson's JsonProcessingException are both IOException
        // subclasses, so they are tested before the catch-all that reports a connection problem.
        if (e instanceof FileNotFoundException)
            return new IOException("Could not find module in database.", e);
        else if (e instanceof JsonProcessingException)
            return new IOException("Received unexpected response from server. Please make sure you have the latest version.", e);
        else
            return new IOException("Connection to server could not be established.", e);
    }

    private String getExpectedHash() {
        switch (firmwareType) {
            // Application and BootloaderLoader updates are both verified against the application
            // hash.
            case Application:
            case BootloaderLoader:
                return applicationHash;
            case Bootloader:
                return bootloaderHash;
            default:
                throw new IllegalArgumentException("Unknown hash for firmware type " + firmwareType);
        }
    }

    private void loadModuleInfo() throws IOException {
        FrameContext response = FrameContext.create()
                .requestInfo(true)
                .requestFirmwareInfo(true)
                .requestNetworkInfo(true);
        sendMessage("request module info", response);
        // Without a MAC address the family key can't be built, so the task fails here, before any
        // server request.
        if (!response.network.hasMacAddress()) {
            throw fail("This module's bootloader may not support automated updates");
        }
        // The MAC address in hex is used as the family key for server requests.
        moduleFamily = HexFormatter.fromLong(response.network.macAddress).toString();
        applicationHash = response.firmware.applicationHash.toString();
        bootloaderHash = response.firmware.bootloaderHash.toString();
    }

}
