/*
 * Holds four FieldKey constants, created once at class initialization, named lifetimeMs, led,
 * actuatorCommand and ioCommand.
 */
package us.galbevio.gui.lib;

@SuppressWarnings("all")
final class CommandKeys {

    static final FieldKey lifetimeMsKey = FieldKey.of("lifetimeMs");
    static final FieldKey ledKey = FieldKey.of("led");
    static final FieldKey actuatorCommandKey = FieldKey.of("actuatorCommand");
    static final FieldKey ioCommandKey = FieldKey.of("ioCommand");

}
