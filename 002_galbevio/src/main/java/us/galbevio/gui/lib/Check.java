package us.galbevio.gui.lib;

/**
 * Argument and state checks used by the log format classes.
 */
public final class Check {

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void checkArgument(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    /**
     * The message is a String.format template for the arguments.
     */
    public static void checkArgument(boolean expression, String template, Object... args) {
        if (!expression) throw new IllegalArgumentException(String.format(template, args));
    }

    /**
     * True when the system property of that name is set to true.
     */
    public static boolean isEnabled(String property) {
        return Boolean.getBoolean(property);
    }

    /**
     * The name in lower case, as settings are listed.
     */
    public static String format(String name) {
        return name.toLowerCase(java.util.Locale.ROOT);
    }

    /**
     * The message is a String.format template for the arguments.
     */
    public static void checkStateFormat(boolean expression, String template, Object... args) {
        if (!expression) throw new IllegalStateException(String.format(template, args));
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) throw new IllegalStateException(String.valueOf(message));
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }

    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    /**
     * The long as an int; throws when it does not fit.
     */
    public static int checkedCast(long value) {
        if ((int) value != value) throw new IllegalArgumentException("Out of int range: " + value);
        return (int) value;
    }

    /**
     * The message is a String.format template for the arguments; throws IllegalArgumentException.
     */
    public static void require(boolean expression, String template, Object... args) {
        if (!expression) throw new IllegalArgumentException(String.format(template, args));
    }

    /**
     * A namespace-unaware builder for the XML files the program reads and writes.
     */
    public static javax.xml.parsers.DocumentBuilder documentBuilder() {
        try {
            return javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Rejects a document without a root element.
     */
    public static void checkDocument(org.w3c.dom.Document document) {
        checkArgument(document != null && document.getDocumentElement() != null, "Document has no root element");
        document.getDocumentElement().normalize();
    }

    /**
     * The array itself when it holds at least length values, else a new one of that length (the
     * contents are not carried over).
     */
    public static int[] resize(int[] array, int length) {
        return array.length < length ? new int[length] : array;
    }

    public static double[] resize(double[] array, int length) {
        return array.length < length ? new double[length] : array;
    }

    public static boolean[] resize(boolean[] array, int length) {
        return array.length < length ? new boolean[length] : array;
    }

    private Check() {
    }

}
