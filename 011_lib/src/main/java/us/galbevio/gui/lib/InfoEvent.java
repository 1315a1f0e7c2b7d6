/*
 * Event carrying one module's info and packet source. key returns the info's key unless it is the
 * ModuleKeys.MISSING instance, compared by identity; in that case it derives a key from source.
 */
package us.galbevio.gui.lib;

public class InfoEvent extends BaseEvent {

    public static EventCreator<InfoEvent> factory() {
        return new InfoEventFactory();
    }

    public final ModuleKey key() {
        final ModuleKey id = info.getKey();
        return id == ModuleKeys.MISSING ? ModuleKeys.fromSource(source) : id;
    }

    @Override
    public String toString() {
        return "InfoEvent(" +
                "super=" + super.toString() + ", " +
                "source=" + source + ", " +
                "info=" + info + ")";
    }

    public PacketSource source;
    public final ModuleInfo info = new MutableInfo();

}
