/*
 * Picocli command that converts .hebilog logs into MAT or CSV output using one exporter for all
 * inputs. --format chooses the exporter and --view chooses the feedback type it renders. Each
 * input is written under its base name into --output-dir, or into the input's own directory when
 * that is absent. The first failure aborts the remaining files, and runCommand-style handling
 * turns it into an exit code.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.util.Optional;
import java.util.concurrent.Callable;

import javafx.fxml.FXML;

import lombok.RequiredArgsConstructor;
import picocli.CommandLine;

public final class ConvertCommand implements Callable {

    @CommandLine.Option(names = "--view", description = "Feedback view of the result, e.g., 'full'. Defaults to 'simple'.")
    private ViewMode view = ViewMode.simple;

    @CommandLine.Option(names = "--format", description = "Result format, e.g., 'mat' or 'csv'. Defaults to 'mat'.")
    private OutputFormat format = OutputFormat.mat;

    @CommandLine.Option(names = {"-i", "--input"},
            description = {"Path to input .hebilog file. May occur more than once"},
            split = ","
    )
    private File[] inputFiles;

    @CommandLine.Option(names = {"-o", "--output-dir"},
            description = "Output directory. Defaults to the same as the input file"
    )
    private File outputDir;

    @CommandLine.Option(names = "--verbose",
            description = {"Prints verbose information."}
    )
    protected boolean verbose = false;

    @CommandLine.Option(names = "--debug",
            description = {"Prints debug information."}
    )
    protected boolean debug = false;


    private Integer convert() throws Exception {
        try {

            // Verify that we have files to process
            Checks.check(inputFiles != null && inputFiles.length > 0, "no input files selected");

            // The switch expression has no default, so adding an OutputFormat constant requires a
            // new case here; both exporters get the FeedbackType of the chosen view.
            ReportGenerator<File> exporter = switch (format) {
                case csv -> ReportWriter.forView(view.model);
                case mat -> ViewWriter.create(view.model);
            };
            System.out.println("Converting " + inputFiles.length + " file(s)...");
            for (File inputFile : inputFiles) {

                // Check or create output directory
                File logFile = inputFile.getAbsoluteFile();
                // Without --output-dir, output goes next to the input: "-i /data/run.hebilog"
                // writes into /data.
                File targetDir = Optional.ofNullable(outputDir)
                        .orElse(logFile.getParentFile());
                // The output directory is checked or created before the input's existence is
                // checked, so a missing input can still leave a new directory behind.
                Checks.checkState(targetDir.isDirectory() || targetDir.mkdirs(),
                        "Could not create output directory");

                // Check if file exists
                if (!logFile.exists()) {
                    // Throwing stops the loop; files converted before this one stay written.
                    throw CliException.error("File not found: %s", logFile);
                }

                // Convert using output name
                String baseName = FileNames.baseName(logFile.getName());
                File inFile = inputFile.getAbsoluteFile();
                File outFile = new File(targetDir, baseName);
                // The generator receives the extensionless target path; its returned file is what
                // gets reported.
                File result = exporter.generate(inFile, outFile.toString());

                // Report result
                System.out.println("Converted " + inputFile + " to " + result + " (" + view + ")");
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
        return convert();
    }

    /**
     * Constant names are the values --view accepts, such as "--view full". Lombok generates the
     * constructor that sets the final model field.
     */
    @RequiredArgsConstructor
    public enum ViewMode {
        @FXML simple(FeedbackType.Simple),
        @FXML full(FeedbackType.Full),
        @FXML io(FeedbackType.IO),
        @FXML mobile(FeedbackType.Mobile),
        @FXML debug(FeedbackType.Debug),

        ;

        final FeedbackType model;

    }

}
