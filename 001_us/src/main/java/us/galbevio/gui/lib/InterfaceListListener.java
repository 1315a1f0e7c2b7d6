/*
 * Rebuilds the selector's display strings whenever its address list changes. "ALL" comes first,
 * then each address as text in list order, so choice index n maps to address n-1.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import javafx.collections.ListChangeListener;

import us.galbevio.gui.views.scope.components.ParseUtils;

final class InterfaceListListener implements ListChangeListener<InetAddress> {
    final EthernetSelector selector;

    @Override
    public final void onChanged(Change<? extends InetAddress> change) {
    // Capacity is one more than the address count, to hold the "ALL" entry.
    List<String> choices = new ArrayList(this.selector.ethInterfaces.size() + 1);
    choices.add("ALL");
    for (InetAddress addr : this.selector.ethInterfaces) {
        choices.add(ParseUtils.asString(addr));
    }

    this.selector.ethIfChoices.setAll(choices);
}

    InterfaceListListener(EthernetSelector selector) {
        this.selector = selector;
    }

}
