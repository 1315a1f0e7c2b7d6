/*
 * Picocli command that copies .hebilog files while keeping only entries from selected sources. For
 * each input it checks that the file exists, chooses the output directory, and writes a header
 * whose address map is reduced to the --index entries. It then streams through the entries and
 * copies those whose source key belongs to that reduced map. Errors become exit codes, and the
 * first failure stops later files.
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

public final class FilterCommand implements Callable {

    /**
     * "--index 0,2" keeps address-map entries 0 and 2; indices absent from the log's map are
     * silently dropped.
     */
    @CommandLine.Option(names = "--index", split = ",", required = true,
            description = "Zero based indices of the input log separated by ','")
    private int[] indices;

    @CommandLine.Option(names = {"-i", "--input"},
            description = {"Path to input .hebilog file. May occur more than once"},
            split = ","
    )
    private File[] inputFiles;

    @CommandLine.Option(names = {"-o", "--output-dir"},
            description = "Output directory. Defaults to the same as the input file"
    )
    private File outputDir;

    /**
     * With the default suffix, run.hebilog becomes run-filtered.hebilog in the target directory.
     */
    @CommandLine.Option(names = "--suffix",
            description = {"Suffix for the resulting output file"},
            defaultValue = "-filtered"
    )
    private String suffix;

    @CommandLine.Option(names = "--verbose",
            description = {"Prints verbose information."}
    )
    protected boolean verbose = false;

    @CommandLine.Option(names = "--debug",
            description = {"Prints debug information."}
    )
    protected boolean debug = false;


    private Integer filter() throws Exception {
        try {

            // Verify that we have files to process
            Checks.check(inputFiles != null && inputFiles.length > 0, "no input files selected");

            // Filter the file
            System.out.println("Filtering " + inputFiles.length + " file(s)...");
            for (File inputFile : inputFiles) {

                // Check if file exists
                File logFile = inputFile.getAbsoluteFile();
                if (!logFile.exists()) {
                    throw CliException.error("File not found: %s", logFile);
                }

                // Check or create output directory
                File targetDir = Optional.ofNullable(outputDir)
                        .orElse(logFile.getParentFile());
                Checks.checkState(targetDir.isDirectory() || targetDir.mkdirs(),
                        "Could not create output directory");

                // Create output name
                String baseName = FileNames.baseName(logFile.getName());
                File outFile = new File(targetDir, baseName + suffix + ".hebilog");
                // Any existing output file is deleted first; the delete result is ignored.
                if (outFile.isFile()) {
                    outFile.delete(); // Ignore error
                }

                // Convert using output name
                try (LogReader reader = LogReader.open(logFile);
                     LogFileWriter writer = LogFileWriter.create(outFile)) {

                    // Add relevant addresses to header
                    final LogHeader session = reader.readHeader();
                    // The map lookup returns null for unknown indices, which are filtered out. If
                    // none match, the output has an empty address map and no entries.
                    final AddressRange[] addresses = Arrays.stream(indices)
                            .mapToObj(session.getAddressMap()::get)
                            .filter(Objects::nonNull)
                            .toArray(AddressRange[]::new);
                    // The header is written before any entry, so entries follow it in the output
                    // file.
                    writer.write(session.logBuilder()
                            .setAddressMap(AddressMap.of(addresses))
                            .build());

                    // Sort keys to search using a binary search
                    final long[] sortedKeys = Arrays.stream(addresses)
                            .mapToLong(AddressRange::key)
                            .sorted()
                            .toArray();

                    // Only write matching entries
                    final LogEntry record = LogEntry.create();
                    // Loops until findEntryFormat reports no further entry; the record object is
                    // reused for every entry.
                    while (reader.findEntryFormat()) {
                        reader.readEntry(record);
                        // binarySearch needs the sorted key array built above; a non-negative
                        // result means the source was selected.
                        if (Arrays.binarySearch(sortedKeys, record.source) >= 0) {
                            // The buffer is sized as 24 bytes plus the payload length, enough for
                            // one entry written by LogFormat.writeEntry.
                            ByteBuffer buffer = writer.allocate(24 + record.length);
                            LogFormat.writeEntry(PayloadType.fromTag(record.magic),
                                    record.timestamp,
                                    record.source,
                                    record.payload, 0, record.length,
                                    buffer);
                            // Flipping turns the freshly written buffer into readable bytes before
                            // the channel write.
                            Buffer6.flip(buffer);
                            writer.channel.write(buffer);
                        }
                    }

                }

            }

            return ExitCode.Success.code;

        } catch (CliException cliError) {
            System.err.println(cliError.getMessage());
            return cliError.exitCode.code;
        } catch (Throwable e) {
            System.err.println(e.getMessage());
            return ExitCode.Error.code;
        }
    }

    @Override
    public Object call() throws Exception {
        return filter();
    }

}
