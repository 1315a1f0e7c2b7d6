package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.IntSupplier;

/**
 * Creates a new process that runs the main function of the given class.
 * There are two modes of operation.
 * <p>
 * If an application bundle directory is found, the executable named after
 * the main class is launched with the provided args.
 * <p>
 * Otherwise the current Java binary and classpath are reused to run the
 * main class with the provided args in a new JVM.
 */
public final class ProcessLauncher {

    /**
     * Launches a new process with the specified args
     *
     * @param mainClass the main class to run
     * @param args      the arguments to pass to the executable
     * @return a function that waits for process termination, and returns its
     * exit code
     */
    public static IntSupplier launch(final Class<?> mainClass, final String... args) throws IOException {
        // No JVM args are passed, so a fresh JVM starts with default settings.
        return startProcess(mainClass, Collections.emptyList(), List.of(args));
    }

    /**
     * Launches a new process with the specified args, and the JVM args of
     * the current process.
     *
     * @param mainClass the main class to run
     * @param args      the arguments to pass to the executable
     * @return a function that waits for process termination, and returns its
     * exit code
     */
    public static IntSupplier launchWithJvmArgs(final Class<?> mainClass, final String... args) throws IOException {
        // Copies flags such as -Xmx or -D from the current JVM; they are used only when no bundle
        // is found.
        List<String> jvmArgs = ManagementFactory.getRuntimeMXBean().getInputArguments();
        return startProcess(mainClass, jvmArgs, List.of(args));
    }

    /**
     * Creates a new process that runs the main function of the given class.
     *
     * @param mainClass the main class to run
     * @param jvmArgs   the JVM arguments used when no application bundle is found
     * @param args      the arguments to pass to the executable
     * @return a function that waits for process termination, and returns its
     * exit code
     */
    public static IntSupplier startProcess(
            final Class<?> mainClass,
            final List<String> jvmArgs,
            final List<String> args)
            throws IOException {

        final List<String> launchArgs = new ArrayList<>();
        // When a bundle directory exists, the jvmArgs are ignored entirely.
        final Optional<Path> bundlePath = HomeDir.find();
        if (bundlePath.isPresent()) {
            // Launch executable bundle and pass in all args
            launchArgs.add(bundlePath.get().resolve(mainClass.getSimpleName().toLowerCase(Locale.US)).toString());
        } else {
            // Run the main class in a new JVM with the same Java binary and classpath
            String javaBin = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            // Reusing the current classpath lets the child load the same classes without extra
            // setup.
            String classpath = System.getProperty("java.class.path");
            String mainClassName = mainClass.getName();
            launchArgs.add(javaBin);
            launchArgs.addAll(jvmArgs);
            launchArgs.add("-cp");
            launchArgs.add(classpath);
            launchArgs.add(mainClassName);
        }
        // User args always come last, after either the executable or the main class name.
        launchArgs.addAll(args);

        // Launch this in its own Vm
        Process process = new ProcessBuilder(launchArgs)
                .inheritIO()
                .start();

        // Wait for termination, -1 if waiting did not complete
        return () -> {
            // Blocks until the child exits; returns -1 if the wait does not complete, so -1 is
            // ambiguous with a real exit code of -1.
            if (ResourceCloser.completes(process::waitFor)) {
                return process.exitValue();
            } else {
                return -1; // Unknown error code
            }
        };

    }

}
