/*
 * Event holding one SimpleInfo and the source endpoint. resolveInfo prefers the device id from the
 * info and falls back to the endpoint's node id.
 */
package us.galbevio.gui.lib;

public class InfoEvent extends TimestampedEvent {

    public DeviceId resolveInfo() {
        // check for info field, or just use endpoint
        DeviceId info = this.info.getDeviceId();
        // The reference comparison means only the NodeIds.nullId instance counts as unset.
        return (info != NodeIds.nullId) ? info : NodeIds.nodeIdOf(source);
    }

    public final DeviceState info = new SimpleInfo();
    public Endpoint source;

    @Override
    public String toString() {
        return "InfoEvent(" +
                "super=" + super.toString() +
                ", source=" + source +
                ", info=" + info +
                ')';
    }

    public static InstanceFactory<InfoEvent> factory() {
        return new InfoEventFactory();
    }

}
