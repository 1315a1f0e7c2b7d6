/*
 * Tracks which devices are selected in the UI and which one is focused. A tree view's selection
 * model or a list of tree items is wired in through a listener that copies device values into
 * selectedDevices. SelectionChangeListener then derives the empty, single and multiple flags, the
 * single-selection value and the focused module from that list. selectNext and selectPrevious move
 * the focus within a multi-selection, or through the expanded tree branches otherwise.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

import javax.inject.Inject;

public class DeviceSelection {

    /*
        Used to select modules from the tree or the list view, and
        will update selection state
     */

    public void setDataSource(ObservableList<TreeItem<DeviceHandle>> items) {
        // Unbind any existing
        cleanup.run();

        // Register new listener
        final ListChangeListener<TreeItem<DeviceHandle>> listener = new TreeItemSourceListener(this, items);
        items.addListener(listener);
        // setDataSource and setTreeView share this hook, so only one source is listened to at a
        // time. Whichever call comes next detaches the current source first.
        cleanup = () -> items.removeListener(listener);

        // Updates the selection data with the current state
        listener.onChanged(null);
    }

    public void setTreeView(final TreeView<DeviceTreeNode> deviceTree) {
        setSelectionModel(deviceTree.getSelectionModel());
        this.deviceTree = deviceTree; // needed for selecting next in tree
    }

    private void setSelectionModel(MultipleSelectionModel<TreeItem<DeviceTreeNode>> selectionModel) {
        final ObservableList<TreeItem<DeviceTreeNode>> selectedItems = selectionModel.getSelectedItems();

        // Unbind any existing
        cleanup.run();

        // Register new listener
        final ListChangeListener<TreeItem<DeviceTreeNode>> listener = new SelectedItemsListener(this, selectedItems);
        selectedItems.addListener(listener);
        cleanup = () -> selectedItems.removeListener(listener);

        // Apply current state
        listener.onChanged(null);
    }

    /**
     * Keeps only non-null tree items whose value is a DeviceHandle; other DeviceTreeNode values
     * are dropped.
     */
    List<DeviceHandle> asModuleList(List<? extends TreeItem<DeviceTreeNode>> items) {
        return items.stream()
                .filter(Objects::nonNull)
                .map(TreeItem::getValue)
                .filter(Objects::nonNull)
                .filter(a -> a instanceof DeviceHandle)
                .map(a -> (DeviceHandle) a)
                .collect(Collectors.toList());
    }

    public ReadOnlyBooleanProperty selectionEmpty() {
        return selectionEmpty;
    }

    public ReadOnlyBooleanProperty selectionSingle() {
        return selectionSingle;
    }

    public ReadOnlyBooleanProperty selectionMultiple() {
        return selectionMultiple;
    }

    /**
     * Empty unless exactly one device is selected; a null element also yields empty.
     */
    public Optional<DeviceHandle> getSingleSelection() {
        if (getSelectedModules().size() != 1) {
            return Optional.empty();
        } else {
            return Optional.ofNullable(getSelectedModules().get(0));
        }
    }

    public ObservableList<DeviceHandle> getSelectedModules() {
        return selectedDevices;
    }

    public Stream<DeviceAddress> getSelectedAddresses() {
        return selectedDevices.stream().map(DeviceHandle::getAddress);
    }

    /**
     * The listener runs once right away with the current value, then on every change. The value is
     * EMPTY_DEVICE whenever exactly one device is not selected.
     */
    public void addSingleSelectionChangeListener(Consumer<DeviceHandle> listener) {
        singleSelectedModule.addListener((ChangeListener<DeviceHandle>)
                (observable, oldValue, newValue) -> listener.accept(newValue));
        listener.accept(singleSelectedModule.get()); // trigger initial update
    }

    public ReadOnlyObjectProperty<DeviceHandle> singleSelectedModuleProperty() {
        return singleSelectedModule;
    }

    /**
     * The listener is attached in the constructor, so the flags and the focus follow every change
     * to selectedDevices from the first one onward.
     */
    public DeviceSelection() {
        singletonChecker.enter();
        selectedDevices.addListener(new SelectionChangeListener(this));
    }

    public void setFocusedModule(DeviceHandle module) {
        selectedModule.updateSelection(module);
    }

    public DeviceHandle getFocusedModule() {
        return selectedModule.getModule();
    }

    public void selectNext() {
        selectRelativeIndex(+1);
    }

    public void selectPrevious() {
        selectRelativeIndex(-1);
    }

    /**
     * With two or more devices selected, the focus cycles within the selection without changing
     * it. With zero or one, the tree selection itself moves, which in turn updates
     * selectedDevices.
     */
    private void selectRelativeIndex(int relativeIndex) {
        if (selectedDevices.size() > 1) {
            selectRelativeWithinWithinSelection(relativeIndex);
        } else {
            selectRelativeGlobally(getFocusedModule(), relativeIndex);
        }
    }

    private void selectRelativeWithinWithinSelection(int relativeIndex) {
        final int currentIndex = getFocusedIndexWithinSelection();
        final int newIndex = FxUtil.wrapIndex(currentIndex, relativeIndex, selectedDevices.size());
        selectedModule.updateSelection(selectedDevices.get(newIndex));
    }

    /**
     * Looked up in previouslySelectedDevices, the last selection the listener applied; returns -1
     * when the focused device is not in it.
     */
    int getFocusedIndexWithinSelection() {
        return previouslySelectedDevices.indexOf(selectedModule.getModule());
    }

    /**
     * Only the children of expanded top-level branches are candidates, in display order, and the
     * current module is found by identity. When nothing is found and the step is backwards,
     * counting starts from 0 instead of -1. setTreeView must have been called first.
     */
    private void selectRelativeGlobally(DeviceTreeNode currentModule, int relativeIndex) {
        final List<TreeItem<DeviceTreeNode>> selectableItems = new ArrayList<>();
        for (TreeItem<DeviceTreeNode> branch : deviceTree.getRoot().getChildren()) {
            if (branch.isExpanded()) {
                selectableItems.addAll(branch.getChildren());
            }
        }

        int currentIndex = -1;
        for (int i = 0; i < selectableItems.size(); i++) {
            if (selectableItems.get(i).getValue() == currentModule) {
                currentIndex = i;
                break;
            }
        }
        if (currentIndex == -1 && relativeIndex < 0) {
            currentIndex = 0; // start from beginning when scrolling backwards on empty selection
        }
        if (selectableItems.size() > 0) {
            int newIndex = FxUtil.wrapIndex(currentIndex, relativeIndex, selectableItems.size());
            // Clearing first makes the new item the only selection, so selectedDevices ends up
            // holding that single device.
            deviceTree.getSelectionModel().clearSelection();
            deviceTree.getSelectionModel().select(selectableItems.get(newIndex));
        }
    }

    /**
     * Snapshot of the selection from the last listener run, used to spot newly added devices and
     * the old focus index.
     */
    final ObservableList<DeviceHandle> previouslySelectedDevices = FXCollections.observableArrayList();
    /**
     * Scratch list reused by SelectionChangeListener and emptied after each run.
     */
    final List<DeviceHandle> addedDiffList = new ArrayList<>();

    Runnable cleanup = () -> {}; // Called whenever a new listener is inserted

    // Module selection
    final ObservableList<DeviceHandle> selectedDevices = FXCollections.observableArrayList();

    // Selected module (empty unless exactly one is selected)
    final ObjectProperty<DeviceHandle> singleSelectedModule = new SimpleObjectProperty<>(EMPTY_DEVICE);
    /**
     * Shared placeholder meaning no device. FocusedModule compares against it by identity, and it
     * is the default for the single selection and the focus.
     */
    public static final DeviceHandle EMPTY_DEVICE =
            new DeviceHandle(Addresses.UNKNOWN, NoAddress.EMPTY, new DeviceMessage());

    /**
     * SelectionChangeListener keeps these three flags mutually exclusive; their initial values
     * match an empty selection.
     */
    final BooleanProperty selectionEmpty = new SimpleBooleanProperty(true);
    final BooleanProperty selectionSingle = new SimpleBooleanProperty(false);
    final BooleanProperty selectionMultiple = new SimpleBooleanProperty(false);

    /**
     * Injected after construction; the selection listener only reaches it once the selection
     * changes.
     */
    @Inject
    FocusedModule selectedModule;

    private TreeView<DeviceTreeNode> deviceTree;

    private static final SingletonGuard singletonChecker = new SingletonGuard();

}
