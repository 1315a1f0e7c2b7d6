/*
 * Copies each input hebilog file to a new file named from its base name plus the suffix and
 * ".hebilog", keeping only entries whose source belongs to the address map slots chosen by
 * --index. For each file it reads the header and builds a new header whose address map holds only
 * the selected modules. It writes that header, then streams the entries and rewrites those whose
 * source key is in a sorted id list. Files are handled one at a time, and the first failure stops
 * the loop and decides the returned exit code.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Callable;

import picocli.CommandLine;

import us.galbevio.glue.Buffer6;

public final class LogFilter implements Callable {

    /**
     * Indices into the source header's address map; an index for which the map's get returns null
     * is dropped silently rather than reported.
     */
    @CommandLine.Option(required = true, names = "--index", split = ",", description = "Zero based indices of the input log separated by ','")
    private int[] indices;

    @CommandLine.Option(names = {"-i", "--input"}, description = "Path to input .hebilog file. May occur more than once", split = ",")
    private File[] inputFiles;

    @CommandLine.Option(names = {"-o", "--output-dir"}, description = "Output directory. Defaults to the same as the input file")
    private File outputDir;

    @CommandLine.Option(names = "--suffix", description = "Suffix for the resulting output file", defaultValue = "-filtered")
    private String suffix;

    @CommandLine.Option(names = "--verbose", description = "Prints verbose information.")
    protected boolean verbose;

    @CommandLine.Option(names = "--debug", description = "Prints debug information.")
    protected boolean debug;

    /**
     * Returns an exit code: success, the code carried by a CliException, or the generic error code
     * for any other throwable.
     */
    private Integer filterLogs() throws Exception {
        try {
            // With no -i given, inputFiles is null and this throws a NullPointerException, which
            // the Throwable catch turns into the generic error code.
            Checks.check(inputFiles.length > 0, "no input files selected");

            System.out.println("Filtering " + inputFiles.length + " file(s)...");

            File[] files;
            int count = (files = inputFiles).length;
            for (int index = 0; index < count; index++) {
                File input;
                // getAbsoluteFile lets getParentFile below return a directory even for a bare file
                // name; a missing file ends the whole run with that CliException's code.
                if (!(input = files[index].getAbsoluteFile()).exists()) {
                    throw CliException.error("File not found: %s", input);
                }

                File outDir;
                // The output directory defaults, per file, to the input's own directory and is
                // created when missing.
                Checks.checkState((outDir = Optional.ofNullable(outputDir).orElse(input.getParentFile())).isDirectory() ||
                        outDir.mkdirs(), "Could not create output directory");

                String name = FileNames.baseName(input.getName());
                String extension = ".hebilog";
                File output;
                // An existing output file is removed first so the writer starts from an empty
                // file.
                if ((output = new File(outDir, name + suffix + extension)).isFile()) {
                    output.delete();
                }

                try (LogReader reader = LogReader.open(input)) {
                    try (LogFileWriter writer = LogFileWriter.create(output)) {
                        LogHeader sourceHeader = reader.readHeader();

                        AddressRange[] modules =
                                Arrays.stream(indices)
                                        .mapToObj(sourceHeader.getAddressMap()::get)
                                        .filter(Objects::nonNull)
                                        .toArray(c -> new AddressRange[c]);

                        LogHeader targetHeader =
                                sourceHeader
                                        .logBuilder()
                                        .setAddressMap(AddressMap.of(
                                                modules))
                                        .build();

                        // The header buffer is sized from its parts: 8 plus 8 per map entry, plus
                        // 12 each for start time and absolute offset. For example, 2 modules with
                        // both times give 8 + 16 + 12 + 12 = 48 bytes.
                        int minHeaderSize = 0;
                        int addressMapSize = targetHeader.hasAddressMap() ? 8 + 8 * targetHeader.getAddressMap().size() : 0;
                        minHeaderSize += addressMapSize;
                        minHeaderSize += (targetHeader.hasStartTime() ? 12 : 0);
                        minHeaderSize += (targetHeader.hasAbsoluteTimeOffset() ? 12 : 0);
                        ByteBuffer buffer = writer.allocate(minHeaderSize);
                        LogFormat.writeHeader(targetHeader, buffer);
                        // The flip switches the buffer from filling to draining so the write sends
                        // exactly the bytes just written.
                        Buffer6.flip(buffer);
                        writer.channel.write(buffer);

                        long[] filterSourceIds =
                                Arrays.stream(modules)
                                        .mapToLong(module -> module.key())
                                        .toArray();
                        // binarySearch below needs ascending order; a hit returns an index of 0 or
                        // more.
                        Arrays.sort(filterSourceIds);

                        LogEntry entry = LogEntry.create();
                        while (reader.findEntryFormat()) {
                            reader.readEntry(entry);
                            if (Arrays.binarySearch(filterSourceIds, entry.source) >= 0) {
                                // Allocates 24 bytes of entry framing plus the payload, so a
                                // 100-byte payload needs 124.
                                buffer = writer.allocate(24 + entry.length);
                                LogFormat.writeEntry(PayloadType.fromTag(entry.magic), entry.timestamp, entry.source, entry.payload, 0, entry.length, buffer);
                                Buffer6.flip(buffer);
                                writer.channel.write(buffer);
                            }
                        }
                    }
                }

            }

            return ExitCode.Success.code;
        } catch (CliException ex) {
            System.err.println(ex.getMessage());
            return ex.exitCode.code;
        } catch (Throwable ex) {
            System.err.println(ex.getMessage());
        }
        return ExitCode.Error.code;
    }

    @Override
    public final Object call() throws Exception {
        return filterLogs();
    }
}
