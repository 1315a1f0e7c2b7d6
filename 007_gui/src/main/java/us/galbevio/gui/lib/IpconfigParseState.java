/*
 * Holds the ipconfig line patterns and one adapter's partial record, package-visible so the parser
 * reads and writes them directly. Each pattern captures the text after ": ". Calling reset clears
 * the record but keeps the finished entries.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

final class IpconfigParseState {
    final Pattern descriptionPattern = Pattern.compile(".*Description.*: (.*)");
    final Pattern macPattern = Pattern.compile(".*Physical Addres.*: (.*)");
    final Pattern ipPattern = Pattern.compile(".*IPv4 Address.*: (.*)");
    final Pattern maskPattern = Pattern.compile(".*Subnet Mask.*: (.*)");
    String name = null;
    String mac = null;
    String ip = null;
    String mask = null;
    List<BroadcastAddress> entries = new ArrayList();

    public IpconfigParseState() {
    }

    final void reset() {
        this.name = null;
        this.mac = null;
        this.ip = null;
        this.mask = null;
    }
}
