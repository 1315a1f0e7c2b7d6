package us.galbevio.gui.lib;

/**
 * String fields are passed through the owner's decodeString on every call rather than cached.
 */
final class ModuleNameStrings implements ModuleIdentity {

    private IdentityStrings strings;
    private DeviceModule owner;

    /**
     * Must be built after the owner's frame is set, since the identity message is read here.
     */
    ModuleNameStrings(DeviceModule deviceModule) {
        this.owner = deviceModule;
        this.strings = owner.frame.identity;
    }

    @Override
    public final String getStringA() {
        return owner.decodeString(strings.stringA);
    }

    @Override
    public final String getStringB() {
        return owner.decodeString(strings.stringB);
    }

    @Override
    public final String getStringC() {
        return owner.decodeString(strings.stringC);
    }

    @Override
    public final String getStringD() {
        return owner.decodeString(strings.stringD);
    }

    @Override
    public final String getStringE() {
        return owner.decodeString(strings.stringE);
    }
}
