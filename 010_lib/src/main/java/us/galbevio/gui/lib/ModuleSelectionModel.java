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
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

import javax.inject.Inject;

/**
 * Provides bindable access to utilities for convenient handling of Module selection
 * state and auto-updating of the 'active' Module.
 */
public class ModuleSelectionModel {

    /**
     * Replaces any earlier source or tree listener, so only one source drives selectedModules at
     * any time.
     */
    public void setDataSource(final ObservableList<TreeItem<Module>> source) {
        cleanup.run(); //remove previous listener

        final ListChangeListener listener = new DataSourceSyncListener(this, source);
        source.addListener(listener);
        cleanup = () -> source.removeListener(listener);

        // The call with a null change is safe because the listener ignores the change and reads
        // the whole source again.
        listener.onChanged(null); // force update
    }

    /**
     * Use this method alternatively to directly support selection on a specific TreeView.
     *
     * @param treeView to sync with
     */
    public void setTreeView(final TreeView<TreeEntry> treeView) {
        // The tree view is stored so selectNext/selectPrevious can walk it. Without this call,
        // global navigation has no tree.
        setSelectionModel(treeView.getSelectionModel());
        deviceTree = treeView;
    }

    /**
     * Listens directly to the selection model
     *
     * @param model to bind to
     */
    private void setSelectionModel(MultipleSelectionModel<TreeItem<TreeEntry>> model) {
        ObservableList<TreeItem<TreeEntry>> source = model.getSelectedItems();

        // remove previous listener
        cleanup.run();

        // Shares the cleanup slot with setDataSource, so calling either method detaches the other.
        ListChangeListener<TreeItem<TreeEntry>> listener = c -> selectedModules.setAll(asModuleList(source));
        source.addListener(listener);
        cleanup = () -> source.removeListener(listener);

        // force update
        listener.onChanged(null);
    }

    /**
     * A no-op to start with, so the first setDataSource/setSelectionModel call can run cleanup
     * without checking for null.
     */
    Runnable cleanup = () -> {
    };

    /**
     * Keeps only tree items whose value is a Module. Null items, null values and other
     * TreeEntry kinds are dropped.
     */
    List<Module> asModuleList(List<? extends TreeItem<TreeEntry>> treeItems) {
        // only keep Module values
        return treeItems.stream()
                .filter(Objects::nonNull)
                .map(TreeItem::getValue)
                .filter(Objects::nonNull)
                .filter(a -> a instanceof Module)
                .map(a -> (Module) a)
                .collect(Collectors.toList());
    }

    // ------ Is Selection Empty ------

    public ReadOnlyBooleanProperty selectionEmpty() {
        return selectionEmpty;
    }

    // ------ Is Single Selection ------

    public ReadOnlyBooleanProperty selectionSingle() {
        return selectionSingle;
    }

    // ------ Is Multiple Selection ------

    public ReadOnlyBooleanProperty selectionMultiple() {
        return selectionMultiple;
    }

    public Optional<Module> getSingleSelection() {
        // Returns empty unless exactly one module is selected.
        return (getSelectedModules().size() != 1)
                ? Optional.empty()
                : Optional.ofNullable(getSelectedModules().get(0));
    }

    public ObservableList<Module> getSelectedModules() {
        return selectedModules;
    }

    public Stream<SocketEndpoint> getSelectedAddresses() {
        return selectedModules.stream().map(Module::getDeviceAddress);
    }

    /**
     * The listener is called once right away with the current value, EMPTY_MODULE when nothing is
     * selected, and then on every change.
     */
    public void addSingleSelectionChangeListener(final Consumer<Module> listener) {
        singleSelectedModule.addListener((o, ov, nv) -> listener.accept(nv));
        listener.accept(singleSelectedModule.get()); // notify initial
    }

    public ReadOnlyObjectProperty<Module> singleSelectedModuleProperty() {
        return singleSelectedModule;
    }

    // ------ Logic ------

    // State Properties
    final ObservableList<Module> previouslySelectedModules = FXCollections.observableArrayList();
    /**
     * A scratch list used only inside SelectedModulesListener and cleared after each change.
     */
    final List<Module> addedDiffList = new ArrayList<>();
    final ObservableList<Module> selectedModules = FXCollections.observableArrayList();
    final ObjectProperty<Module> singleSelectedModule = new SimpleObjectProperty<>(EMPTY_MODULE);
    final BooleanProperty selectionEmpty = new SimpleBooleanProperty(true);
    final BooleanProperty selectionSingle = new SimpleBooleanProperty(false);
    final BooleanProperty selectionMultiple = new SimpleBooleanProperty(false);
    /**
     * The marker for "no module". Callers compare against it by reference, as
     * FocusedModule.updateSelection does.
     */
    public static final Module EMPTY_MODULE = new Module(
            DeviceIds.ZERO, WireAddresses.WILDCARD, new SimpleInfo());

    // Auto Select
    @Inject
    ModuleState selectedModule;
    private TreeView<TreeEntry> deviceTree;

    public ModuleSelectionModel() {
        // Keeps the empty/single/multiple flags and the focused module in sync with every change
        // to selectedModules.
        selectedModules.addListener(new SelectedModulesListener(this));
    }

    public void setFocusedModule(final Module module) {
        selectedModule.updateSelection(module);
    }

    public Module getFocusedModule() {
        return selectedModule.getModule();
    }

    public void selectNext() {
        selectRelativeIndex(+1);
    }

    public void selectPrevious() {
        selectRelativeIndex(-1);
    }

    private void selectRelativeIndex(int offset) {
        // Within selection
        if (selectedModules.size() > 1) {
            selectRelativeWithinWithinSelection(offset);
            return;
        }

        selectRelativeGlobally(getFocusedModule(), offset);
    }

    private void selectRelativeWithinWithinSelection(int offset) {
        int index = FxUtils.wrapIndex(getFocusedIndexWithinSelection(), offset, selectedModules.size());
        selectedModule.updateSelection(selectedModules.get(index));
    }

    /**
     * The index comes from previouslySelectedModules, so it is -1 when the focused module was not
     * in the last selection.
     */
    int getFocusedIndexWithinSelection() {
        return previouslySelectedModules.indexOf(selectedModule.getModule());
    }

    private void selectRelativeGlobally(TreeEntry focusedNode, int offset) {
        // create flattened view of tree (only children of expanded top-level items)
        List<TreeItem<TreeEntry>> visibleTreeItems = new ArrayList<>();
        // Only children of expanded top-level items count as visible, and deeper levels are
        // ignored. This needs setTreeView to have been called.
        for (TreeItem<TreeEntry> top : deviceTree.getRoot().getChildren()) {
            if (top.isExpanded())
                visibleTreeItems.addAll(top.getChildren());
        }

        // find index within flat tree
        int index = -1;
        for (int i = 0; i < visibleTreeItems.size(); i++) {
            // Matches by reference identity, not equals.
            if (visibleTreeItems.get(i).getValue() == focusedNode) {
                index = i;
                break;
            }
        }
        // When the focus is not in the tree, moving backward starts from index 0. Whether that
        // wraps depends on Utils.offsetIndex.
        if (index == -1 && offset < 0) index = 0;

        // select relative index
        if (visibleTreeItems.size() > 0) {
            index = FxUtils.wrapIndex(index, offset, visibleTreeItems.size());
            // The selection is cleared first so only the target item stays selected. The change
            // then comes back through the selection listener of setSelectionModel.
            deviceTree.getSelectionModel().clearSelection();
            deviceTree.getSelectionModel().select(visibleTreeItems.get(index));
        }
    }

}
