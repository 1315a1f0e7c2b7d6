package us.galbevio.gui.lib;

import java.io.File;

/**
 * File name helpers of the log dialogs and commands.
 */
public final class FileNames {

    /**
     * The name without its last extension: "arm.hebilog" gives "arm"; a name without a dot stays.
     */
    public static String baseName(String fileName) {
        final int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /**
     * The file name of a path without its extension.
     */
    public static String nameOf(String path) {
        return baseName(new File(path).getName());
    }

    private FileNames() {
    }

}
