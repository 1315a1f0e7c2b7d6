/*
 * Base class for tasks that move a module between its bootloader and its application and replace
 * their firmware. Before the connection opens, setup polls the device into bootloader mode.
 * Subclasses then call readModuleInfo, which fills the MAC address, the two hashes, the version
 * label and the request headers. fetchLatestHash, downloadFirmware and reportInstalled send these
 * to the server, and hashMatches compares against them. readModuleInfo must therefore run before
 * any server call, and again after each write so the stored hashes describe the new image.
 */
package us.galbevio.gui.lib;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * A task for updating the firmware of a specific module.
 */
abstract class FirmwareTask extends ModuleTask {

    protected FirmwareTask(String title, InetSocketAddress address) {
        super(title, address);
    }

    /**
     * Only a module reached on port 16671 is polled; any other port returns at once. Within a
     * 20-second budget, a successful reset request means the device already answers in bootloader
     * mode. Otherwise a start request is sent, and the loop waits 3 s after a successful request
     * or 500 ms after a failed one before asking again. On timeout only a message is shown and the
     * method returns normally, so call() still goes on to connect.
     */
    @Override
    protected final void setup() throws Exception {
        firmwareApi = FirmwareApi.getInstance();
        if (address.getPort() != 16671) {
            updateMessage("Unexpected port. Skipping check");
            return;
        }

        final long timeoutTime = TimeUnit.SECONDS.toMillis(20);
        ElapsedTimer timer = ElapsedTimer.start();
        while (timer.elapsed(TimeUnit.MILLISECONDS) < timeoutTime) {
            updateMessage("Checking whether device is in bootloader");
            if (BootloaderClient.requestBootloaderReset(this.address.getAddress())) {
                updateMessage("Device is in bootloader");
                return;
            }

            updateMessage("Trying to reboot device");
            if (BootloaderClient.requestBootloaderStart(this.address.getAddress())) {
                SleepUtil.sleepQuietly(3, TimeUnit.SECONDS);
            } else {
                SleepUtil.sleepQuietly(500, TimeUnit.MILLISECONDS);
            }

        }
        updateMessage("Unable to get into bootloader mode due to timeout");
    }

    /**
     * Waits up to 20 seconds for the device to switch mode.
     */
    protected final void waitForModeSwitch() {
        // Polls with the same reset request as setup every 500 ms; if the 20 seconds pass it
        // returns silently, and no exception reports the timeout.
        final long timeoutTime = TimeUnit.SECONDS.toMillis(20);
        ElapsedTimer timer = ElapsedTimer.start();
        while (timer.elapsed(TimeUnit.MILLISECONDS) < timeoutTime) {
            updateMessage("Waiting for device to switch mode ...");
            if (BootloaderClient.requestBootloaderReset(this.address.getAddress())) {
                updateMessage("Device has switched mode.");
                return;
            }
            SleepUtil.sleepQuietly(500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Final and empty, so no firmware task has resources for ModuleTask.call to release.
     */
    @Override
    protected final void closeResources() {
    }

    /**
     * Builds the download URL from macAddress and sends the stored headers, so readModuleInfo must
     * have set both first. Any IOException is rewrapped by toIOException.
     */
    protected final FirmwareFile downloadFirmware(FirmwareType type) throws IOException {
        try {
            updateMessage("Downloading latest " + type + " firmware from server");
            final FirmwareFile file = Environment.get(
                    FirmwareApi.buildUrl("latest", FirmwareApi.firmwareTypeName(type), macAddress, "file"),
                    FirmwareFile.class, headers);
            updateMessage("Successfully downloaded version '" + file.getLabel() +
                    "' uploaded on " + file.getUploadDate());
            return file;
        } catch (IOException io) {
            throw FirmwareTask.toIOException(io);
        }
    }

    /**
     * Asks the server only for the latest version's hash, without downloading the image; callers
     * compare the result with hashMatches.
     */
    protected final String fetchLatestHash(FirmwareType type) throws IOException {
        try {
            updateMessage("Requesting version info from server");
            final FirmwareHash hash = FirmwareApi.fetchLatest(
                    macAddress, type, headers);
            updateMessage("Found latest version '" + hash.getLabel() +
                    "' uploaded on " + hash.getUploadDate());
            return hash.hash;
        } catch (IOException io) {
            throw FirmwareTask.toIOException(io);
        }
    }

    /**
     * Posts the file's id as JSON, e.g. id 42 gives {"id":42}, to the same latest/type/MAC/file
     * URL the download uses; any exception is swallowed.
     */
    protected final void reportInstalled(FirmwareType type, FirmwareFile file) {
        try {
            HttpUrl url = FirmwareApi.buildUrl("latest", FirmwareApi.firmwareTypeName(type), macAddress, "file");
            String body = String.format("{\"id\":%d}", file.id);
            Environment.post(url, RequestBody.create(Environment.JSON, body), null, headers);
        } catch (Exception ignored) {
            // Failing to report the installed version does not fail the update
        }
    }

    /**
     * Case-insensitive, so "AB12" matches "ab12"; it compares against the hash the module last
     * reported, and types expectedHash doesn't handle throw IllegalArgumentException.
     */
    protected final boolean hashMatches(String hash, FirmwareType type) {
        return expectedHash(type).equalsIgnoreCase(hash);
    }

    /**
     * Application and BootloaderLoader both map to the application hash read from the module; only
     * Bootloader uses the bootloader hash.
     */
    protected final String expectedHash(FirmwareType type) {
        switch (type) {
            case Application:
            case BootloaderLoader:
                return applicationHash;
            case Bootloader:
                return bootloaderHash;
            default:
                throw new IllegalArgumentException("Unknown hash for firmware type " + type);
        }
    }

    /**
     * Each call overwrites all four recorded fields and the headers, so calling it after a write
     * makes hashMatches see the new image. A reply without a MAC address fails the task through
     * fail.
     */
    protected final void readModuleInfo() throws IOException {

        // Read info from module
        FrameContext request = FrameContext.create()
                .requestInfo(true)
                .requestFirmwareInfo(true)
                .requestNetworkInfo(true);
        sendMessage("Requesting module info", request);

        if (!request.network.hasMacAddress()) {
            throw fail("This module's bootloader may not support automated updates");
        }

        // Record module info
        NetworkConfig network = request.network;
        macAddress = MacAddresses.macFor(network.hasMacAddress(), network.macAddress).toString();
        applicationHash = request.firmware.applicationHash.toString();
        bootloaderHash = request.firmware.bootloaderHash.toString();
        versionLabel = request.firmware.revision.toString();

        // Update request headers with new information
        headers = BootloaderClient.buildHeadersFrom(applicationHash, bootloaderHash);
    }

    // Show version on task label
    public void setTitleWithVersion(String title) {
        // versionLabel comes from the last readModuleInfo; before the first call it is null and
        // the title ends in "(null)".
        super.updateTitle(title + " (" + versionLabel + ")");
    }

    /**
     * A FileNotFoundException is reported as the module missing from the database, and every other
     * exception as a connection failure; the original is kept as the cause.
     */
    static IOException toIOException(Exception from) {
        if (from instanceof FileNotFoundException)
            return new IOException("Could not find module in database.", from);
        return new IOException("Connection to server could not be established.", from);
    }

    private String macAddress;
    private String applicationHash;
    private String bootloaderHash;
    private String versionLabel;

    private FirmwareApi firmwareApi;
    /**
     * Empty until readModuleInfo rebuilds it from the module's two hashes.
     */
    private Headers headers = Headers.of();

}
