package us.galbevio.gui.lib;

import com.google.protobuf.GeneratedMessage;

/**
 * GeneratedMessage declares BuilderParent and alwaysUseFieldBuilders protected, so only its
 * subclasses may name them; the builders of this package stand on their own and reach both
 * through here. A message hands its parent on as {@code parent::markDirty}.
 */
abstract class BuilderAccess extends GeneratedMessage {

    interface Parent extends GeneratedMessage.BuilderParent {
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    private BuilderAccess() {
    }
}
