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
 * Starts a child JVM or an installed launcher for a main class, with I/O shared with this process.
 */
public final class ProcessLauncher {

    /**
     * Spawns an additional JVM with the provide main class and attaches I/O to
     * the current console.
     *
     * @param clazz the main class to execute
     * @param args  the program arguments
     * @return a supplier for the exit code of the spawned process
     * @throws IOException if launching the process fails
     */
    public static IntSupplier launchProcess(Class<?> clazz, String... args) throws IOException {
        // No JVM arguments are passed, so the child runs with default JVM settings unless an
        // installed launcher applies its own.
        return launchProcessWith(clazz, Collections.emptyList(),
                List.of(args));
    }

    /**
     * Spawns an additional JVM with the provide main class and attaches I/O to
     * the current console. It clones any JVM parameters from the current
     * runtime and assigns them to the spawned process.
     *
     * @param clazz the main class to execute
     * @param args  the program arguments
     * @return a supplier for the exit code of the spawned process
     * @throws IOException if launching the process fails
     */
    public static IntSupplier launchProcessWithInputArgs(Class<?> clazz, String... args) throws IOException {
        // Copies this JVM's input arguments, such as -X and -D flags, into the child command.
        return launchProcessWith(clazz,
                ManagementFactory.getRuntimeMXBean().getInputArguments(),
                List.of(args));
    }

    /**
     * Spawns an additional JVM with the provide main class and attaches I/O to
     * the current console.
     *
     * @param clazz   the main class to execute
     * @param jvmArgs the JVM arguments
     * @param args    the program arguments
     * @return a supplier for the exit code of the spawned process
     * @throws IOException if launching the process fails
     */
    public static IntSupplier launchProcessWith(Class<?> clazz, List<String> jvmArgs, List<String> args) throws IOException {

        // Command order matters: executable, then JVM arguments, classpath and main class, then
        // program arguments.
        final List<String> command = new ArrayList<>();

        // Use default installation if available
        final Optional<Path> installPath = InstallDirectory.find();
        if (installPath.isPresent()) {
            // An installed launcher is named after the class's simple name in lower case, e.g.
            // class FooTool becomes "footool"; jvmArgs are not passed in this case.
            final Path executable = installPath.get().resolve(clazz.getSimpleName().toLowerCase(Locale.US));
            command.add(executable.toString());
        }

        // Use bundled jre otherwise
        else {
            // Falls back to the java executable of the running runtime and reuses its classpath.
            final String jrePath = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            final String classPath = System.getProperty("java.class.path");
            command.add(jrePath);
            command.addAll(jvmArgs);
            command.add("-cp");
            command.add(classPath);
            command.add(clazz.getName());
        }

        // Program arguments
        command.addAll(args);

        // Start it up
        Process process = new ProcessBuilder(command)
                .inheritIO()
                .redirectInput(ProcessBuilder.Redirect.INHERIT)
                .redirectOutput(ProcessBuilder.Redirect.INHERIT)
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start();

        // Create exit code supplier
        return () -> {
            // Blocks until the child exits; -1 means the wait was interrupted, so no exit code is
            // known.
            if (Threads.runInterruptible((InterruptibleTask) process::waitFor)) {
                return process.exitValue();
            } else {
                return -1;
            }
        };

    }

}
