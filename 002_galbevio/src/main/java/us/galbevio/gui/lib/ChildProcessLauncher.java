package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.IntSupplier;
import java.util.stream.Collectors;

public final class ChildProcessLauncher implements EndianWriter {

    /**
     * Launches a new Java process of the specified class (using the same JVM binary).
     *
     * @param processClass the new process class
     * @param applicationArgs arguments for the application to run in the new process
     * @return an {@link IntSupplier} that returns the process exit value
     * @throws IOException if the process could not be created
     */
    public static IntSupplier launch(Class<?> processClass, String... applicationArgs) throws IOException {
        return launch(processClass, Collections.emptyList(), Lists.asList(applicationArgs));
    }

    /**
     * Launches a new Java process of the specified class (using the same JVM binary).
     *
     * @param processClass      the new process class
     * @param vmArguments       arguments for the JVM (e.g. {@code -Xmx1G})
     * @param applicationArgs   arguments for the application to run in the new process
     * @return an {@link IntSupplier} that returns the process exit value
     * @throws IOException if the process could not be created
     */
    public static IntSupplier launch(Class<?> processClass, List<String> vmArguments, List<String> applicationArgs) throws IOException {

        // Reuses the running JVM's own binary and classpath so the child sees the same classes.
        final String javaBin = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        final String classpath = System.getProperty("java.class.path");
        final String className = processClass.getName();

        // Order matters: VM options must precede -cp and the main class, and application arguments
        // must follow the class name.
        List<String> args = new ArrayList<>();
        args.add(javaBin);
        args.addAll(vmArguments);
        // A runtime without the JavaFX modules (JavaFX on the classpath) refuses an Application as
        // main class: the child gets the classpath's JavaFX jars as modules.
        if (ModuleLayer.boot().findModule("javafx.graphics").isEmpty()) {
            String javafx = Arrays.stream(classpath.split(File.pathSeparator))
                    .filter(path -> new File(path).getName().startsWith("javafx-"))
                    .collect(Collectors.joining(File.pathSeparator));
            if (!javafx.isEmpty()) {
                args.add("--module-path=" + javafx);
                args.add("--add-modules=javafx.controls,javafx.fxml,javafx.swing,javafx.media,javafx.web");
            }
        }
        args.add("-cp");
        args.add(classpath);
        args.add(className);
        args.addAll(applicationArgs);

        // Child shares this process's stdin, stdout and stderr, so its output appears inline and
        // nothing needs draining.
        Process exec = new ProcessBuilder(args)
                .inheritIO()
                .redirectInput(ProcessBuilder.Redirect.INHERIT)
                .redirectOutput(ProcessBuilder.Redirect.INHERIT)
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start();

        // Returned supplier blocks until the child exits; an interrupt is rethrown unchecked
        // through Throwables.
        return () -> {
            try {
                InterruptibleRunnable op = exec::waitFor;
                op.run();
            } catch (InterruptedException e) {
                throw Throwables.propagate(e);
            }
            return exec.exitValue();
        };
    }

    /**
     * Leaves the delegate null, so any write through this instance fails after the range check.
     */
    public ChildProcessLauncher() {
    }

    public ChildProcessLauncher(EndianWriter delegate) {
        this.delegate = delegate;
    }

    private EndianWriter delegate;

    @Override
    public final void writeShort(short value, ByteOrder order, byte[] dest, int index) {
        checkRange(dest, index, Short.BYTES);
        delegate.writeShort(value, order, dest, index);
    }

    @Override
    public final void writeInt(int value, ByteOrder order, byte[] dest, int index) {
        checkRange(dest, index, Integer.BYTES);
        delegate.writeInt(value, order, dest, index);
    }

    @Override
    public final void writeLong(long value, ByteOrder order, byte[] dest, int index) {
        checkRange(dest, index, Long.BYTES);
        delegate.writeLong(value, order, dest, index);
    }

    /**
     * Rejects null, negative indices and writes running past the end before the delegate touches
     * the array; e.g. an int at index 6 of an 8-byte array fails since 6 + 4 > 8.
     */
    private static void checkRange(byte[] dest, int index, int size) {
        if (dest == null || index < 0 || index + size > dest.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

}
