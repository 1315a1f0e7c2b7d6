package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * The trace record's resource part (field 31); no field of it is known, so what it carries is
 * skipped when read and nothing is written.
 */
public final class SettingsContainer extends MessageBase {

    public SettingsContainer() {
        clear();
    }

    public final SettingsContainer clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        return o == this || o instanceof SettingsContainer;
    }

    @Override
    public final int hashCode() {
        return 527 + SettingsContainer.class.getName().hashCode();
    }

    @Override
    public final MessageBase mergeFrom(final CodedInput input) throws IOException {
        for (int tag = input.readTag(); ; tag = input.readTag()) {
            if (tag == 0 || !UnknownFields.mergeFieldFrom(input, tag)) return this;
        }
    }

}
