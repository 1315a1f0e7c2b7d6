/*
 * Supplies the --version text: "hebi-config " followed by the build's scope version.
 */
package us.galbevio.gui.lib;

import picocli.CommandLine;

public final class ConfigVersionProvider implements CommandLine.IVersionProvider {

    @Override
    public String[] getVersion() throws Exception {
        return new String[]{"hebi-config " + BuildInfo.getScopeVersion()};
    }

}
