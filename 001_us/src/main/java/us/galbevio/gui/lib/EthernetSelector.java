/*
 * Keeps a list of local network addresses, plus a parallel list of choice strings for a combo or
 * choice box, and pushes the chosen addresses into the LookupService. The control's selected index
 * is bound to selectedIndex. A listener on that index maps index 0 ("ALL") to every address and
 * index n to address n-1. Only when that set differs from the lookup's current poll addresses does
 * it replace them and clear the module list. postConstruct needs the injected lookupService, and
 * one of the init methods attaches the UI control.
 */
package us.galbevio.gui.lib;

import com.jfoenix.controls.JFXComboBox;

import java.net.InetAddress;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.SelectionModel;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

public final class EthernetSelector {
    private SelectionModel<String> selector = null;
    @Inject
    LookupService lookupService;
    final ObservableList<InetAddress> ethInterfaces;
    final ObservableList<String> ethIfChoices;
    final IntegerProperty selectedIndex;

    public final void initComboBox(JFXComboBox<String> comboBox) {
    comboBox.setItems(this.ethIfChoices);
    this.init(comboBox.getSelectionModel());
}

    public final void init(ChoiceBox<String> choiceBox) {
    // Only the ChoiceBox path refuses a second setup; initComboBox goes straight to the rebinding
    // logic below.
    Check.checkState(this.selector == null, "Can't setup twice.");
    choiceBox.setItems(this.ethIfChoices);
    this.init((SelectionModel) choiceBox.getSelectionModel());
}

    private void init(SelectionModel<String> selector) {
    // With an earlier selector, the old binding is released and the new control takes the stored
    // index. On first setup "ALL" is selected by value.
    if (this.selector != null) {
        this.selectedIndex.unbind();
        selector.select(this.selectedIndex.get());
    } else {
        selector.select("ALL");
    }

    // Once bound, selectedIndex follows the control and cannot be set directly.
    this.selectedIndex.bind((ObservableValue) selector.selectedIndexProperty());
    this.selector = selector;
}

    public final void refreshInterfaces() {
    List<InetAddress> addresses = BroadcastAddressLookup.getBroadcastAddresses();
    this.ethInterfaces.setAll(addresses);
    this.resetSelection();
}

    private void resetSelection() {
    if (this.selector != null) {
        // Clearing first makes reselecting "ALL" a real index change even if index 0 was already
        // selected, so the listener recomputes addresses against the new list.
        this.selector.clearSelection();
        this.selector.select("ALL");
    }
}

    public final void addInterface(InetAddress address) {
    Check.checkNotNull(address);
    this.ethInterfaces.add(address);
    this.resetSelection();
}

    public final void removeSelectedInterface() {
    int id = selectedIndex.get();
    // Index 0 is the "ALL" entry, so it removes every address; index n removes address n-1.
    if (id == 0) {
        this.ethInterfaces.clear();
    } else {
        this.ethInterfaces.remove(id - 1);
    }

    this.resetSelection();
}

    @PostConstruct
    public final void postConstruct() {
    this.ethInterfaces.addListener(new InterfaceListListener(this));
    // Copies the poll's current endpoints and keeps only their InetAddress, so the list starts
    // with what the lookup service already polls.
    List<InetAddress> currentAddresses = List.copyOf(this.lookupService.getInfoPoll().addresses)
            .stream()
            .map(it -> it.getAddress())
            .collect(Collectors.toList());
    this.ethInterfaces.setAll(currentAddresses);
    this.selectedIndex.addListener((ChangeListener)((observable, oldVal, newVal) -> {
        int selection = ((Number)newVal).intValue();
        // -1 means nothing is selected, as happens briefly inside resetSelection; it is ignored so
        // the poll addresses are not emptied.
        if (selection == -1) {
            return;
        }

        List<InetAddress> selected = Lists.withCapacity(this.ethInterfaces.size());
        if (selection == 0) {
            selected.addAll(this.ethInterfaces);
        } else {
            selected.add(this.ethInterfaces.get(selection - 1));
        }

        List<SocketEndpoint> old = List.copyOf(this.lookupService.getInfoPoll().addresses);
        // Example: the poll holds A,B and the selection is A,C. The sizes match but B is not
        // selected, so the addresses are replaced and the module list is cleared. The same set in
        // another order changes nothing.
        if (selected.size() != old.size() || old.stream().anyMatch((device) -> {
            return !selected.contains(device.getAddress());
        })) {
            this.lookupService.setAddresses(selected);
            this.lookupService.clear();
        }
    }));
}

    public EthernetSelector() {
        this.ethInterfaces = FXCollections.observableArrayList();
        this.ethIfChoices = FXCollections.observableArrayList();
        // -1 stands for no selection until a control is bound.
        this.selectedIndex = new SimpleIntegerProperty(-1);
    }
}
