/*
 * Holds the GUI's current module selection and the focused module kept in the injected
 * ModuleState. Selection comes either from a TreeView's selected items or from a list of tree
 * items. Each source replaces selectedModules wholesale, and ModuleListListener, registered in the
 * constructor, derives the flags, the single-selection property and the focus from it. Only one
 * source is attached at a time: cleanup removes the previous listener before a new one is added.
 * selectNext and selectPrevious cycle within a multi-selection, or otherwise move through the
 * device tree's expanded categories.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.Iterator;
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

public final class ModuleSelection {

    public final void setDataSource(ObservableList<TreeItem<Module>> treeItems) {
    // Detaches the previous source's listener; the initial no-op cleanup makes the first call
    // harmless.
    this.cleanup.run();
    ListChangeListener<? super TreeItem<Module>> listChangeListener = new DataSourceListener(this, treeItems);
    treeItems.addListener(listChangeListener);
    this.cleanup = () -> {
        treeItems.removeListener(listChangeListener);
    };
    // Called once with null to sync immediately; the listener never reads its argument.
    listChangeListener.onChanged(null);
}

    public final void setTreeView(TreeView<TreeEntry> treeView) {
    // deviceTree is set here, and selectRelativeGlobally needs it, so this must run before
    // stepping with zero or one module selected.
    this.setSelectionModel(treeView.getSelectionModel());
    this.deviceTree = treeView;
}

    private void setSelectionModel(MultipleSelectionModel<TreeItem<TreeEntry>> selectionModel) {
    ObservableList<TreeItem<TreeEntry>> selectedItems = selectionModel.getSelectedItems();
    this.cleanup.run();
    ListChangeListener<? super TreeItem<TreeEntry>> listChangeListener = new TreeSelectionListener(this, selectedItems);
    selectedItems.addListener(listChangeListener);
    this.cleanup = () -> {
        selectedItems.removeListener(listChangeListener);
    };
    listChangeListener.onChanged(null);
}

    final List<Module> asModuleList(List<? extends TreeItem<TreeEntry>> selectedTreeItems) {
    // Keeps only values that are Module instances; other TreeEntry kinds and null items or values
    // are dropped.
    return selectedTreeItems.stream().filter(Objects::nonNull).map(TreeItem::getValue).filter(Objects::nonNull).filter((item) -> {
        return item instanceof Module;
    }).map((item) -> {
        return (Module)item;
    }).collect(Collectors.toList());
}

    public final ReadOnlyBooleanProperty selectionEmpty() {
    return this.selectionEmpty;
}

    public final ReadOnlyBooleanProperty selectionSingle() {
    return this.selectionSingle;
}

    public final ReadOnlyBooleanProperty selectionMultiple() {
    return this.selectionMultiple;
}

    public final Optional<Module> getSingleSelection() {
        // Empty unless exactly one module is selected; a null element also yields empty.
        return this.getSelectedModules().size() != 1 ? Optional.empty() : Optional.ofNullable(this.getSelectedModules().get(0));
    }

    public final ObservableList<Module> getSelectedModules() {
    return this.selectedModules;
}

    public final Stream<SocketEndpoint> getSelectedAddresses() {
        return this.selectedModules.stream().map(Module::getDeviceAddress);
    }

    public final void addSingleSelectionChangeListener(Consumer<Module> singleSelectionListener) {
    this.singleSelectedModule.addListener((ChangeListener)((observable, oldValue, newValue) -> {
        // The listener receives EMPTY_MODULE rather than null when the selection is not single,
        // since that is what ModuleListListener stores.
        singleSelectionListener.accept((Module)newValue);
    }));
    // The caller gets the current value at once, not just on the next change.
    singleSelectionListener.accept(this.singleSelectedModule.get());
}

    public final ReadOnlyObjectProperty<Module> singleSelectedModuleProperty() {
    return this.singleSelectedModule;
}

    public ModuleSelection() {
        this.cleanup = () -> {
        };
        this.previouslySelectedModules = FXCollections.observableArrayList();
        this.addedDiffList = new ArrayList();
        this.selectedModules = FXCollections.observableArrayList();
        // The initial state matches an empty selection: EMPTY_MODULE as the single module, empty
        // true and the other flags false.
        this.singleSelectedModule = new SimpleObjectProperty(EMPTY_MODULE);
        this.selectionEmpty = new SimpleBooleanProperty(true);
        this.selectionSingle = new SimpleBooleanProperty(false);
        this.selectionMultiple = new SimpleBooleanProperty(false);
        // Registered last, so every field the listener writes already exists.
        this.selectedModules.addListener(new ModuleListListener(this));
    }

    @Inject
    ModuleState selectedModule;
    public static final Module EMPTY_MODULE;
    private TreeView<TreeEntry> deviceTree;
    Runnable cleanup;
    final ObservableList<Module> previouslySelectedModules;
    final List<Module> addedDiffList;
    final ObservableList<Module> selectedModules;
    final ObjectProperty<Module> singleSelectedModule;
    final BooleanProperty selectionEmpty;
    final BooleanProperty selectionSingle;
    final BooleanProperty selectionMultiple;

    public final void setFocusedModule(Module selectedModule) {
        this.selectedModule.updateSelection(selectedModule);
    }

    public final Module getFocusedModule() {
        return this.selectedModule.getModule();
    }

    public final void selectNext() {
        this.selectRelativeIndex(1);
    }

    public final void selectPrevious() {
        this.selectRelativeIndex(-1);
    }

    private void selectRelativeIndex(int offset) {
        // More than one selected cycles inside the selection; zero or one moves through the tree
        // instead.
        if (this.selectedModules.size() > 1) {
            this.selectRelativeWithinWithinSelection(offset);
        } else {
            this.selectRelativeGlobally(this.getFocusedModule(), offset);
        }

    }

    private void selectRelativeWithinWithinSelection(int offset) {
        // The position comes from previouslySelectedModules, which ModuleListListener sets equal
        // to selectedModules after each change.
        int focusedIndex = this.getFocusedIndexWithinSelection();
        int index = FxUtils.wrapIndex(focusedIndex, offset, this.selectedModules.size());
        this.selectedModule.updateSelection(this.selectedModules.get(index));
    }

    final int getFocusedIndexWithinSelection() {
        // Returns -1 when the focused module is not in the recorded selection.
        return this.previouslySelectedModules.indexOf(this.selectedModule.getModule());
    }

    private void selectRelativeGlobally(TreeEntry focusedItem, int offset) {
    List<TreeItem<TreeEntry>> deviceTreeItemList = new ArrayList();
    // Only children of expanded categories are collected, so modules in collapsed categories are
    // skipped.
    Iterator iterator = this.deviceTree.getRoot().getChildren().iterator();

    while (iterator.hasNext()) {
        TreeItem<TreeEntry> category = (TreeItem) iterator.next();
        if (category.isExpanded()) {
            deviceTreeItemList.addAll(category.getChildren());
        }
    }

    int currentFocus = -1;

    for (int i = 0; i < deviceTreeItemList.size(); ++i) {
        // Matches by identity, not equals.
        if (deviceTreeItemList.get(i).getValue() == focusedItem) {
            currentFocus = i;
            break;
        }
    }

    // A focus not found in the list starts from 0 when moving backward, but stays -1 when moving
    // forward.
    if (currentFocus == -1 && offset < 0) {
        currentFocus = 0;
    }

    if (deviceTreeItemList.size() > 0) {
        int newIndex = FxUtils.wrapIndex(currentFocus, offset, deviceTreeItemList.size());
        // Changing the tree selection fires TreeSelectionListener, which replaces selectedModules,
        // and ModuleListListener then focuses the new module.
        this.deviceTree.getSelectionModel().clearSelection();
        this.deviceTree.getSelectionModel().select((TreeItem) deviceTreeItemList.get(newIndex));
    }
}

    static {
        // A shared placeholder used in place of null wherever no module is focused or singly
        // selected.
        EMPTY_MODULE = new Module(DeviceIds.ZERO, WireAddresses.WILDCARD, new SimpleInfo());
    }

}
