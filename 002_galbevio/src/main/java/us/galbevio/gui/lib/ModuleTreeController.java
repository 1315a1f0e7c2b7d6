/*
 * Builds a two-level tree: the root holds one item per family, and each family holds one item per
 * module. The tree is rebuilt when the module list changes (through ModuleListListener), when any
 * module's alternate name changes, when alphabetical sorting turns on, and when moveSelection is
 * called. Each rebuild keeps collapsed families collapsed and restores the selection and focus.
 * When sorting is off, it also keeps the previous module order within each family and applies one
 * pending move step. postConstruct must run, and treeView must be set, before any rebuild.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

public class ModuleTreeController {

	ObservableList<ModuleHandle> moduleList;
	public final TreeItem<NodeData> rootItem = new TreeItem<>();
	/**
	 * One shared listener instance, so ModuleListListener can remove exactly the listener it
	 * added.
	 */
	final ChangeListener<String> refreshListener = (observable, oldValue, newValue) -> rebuildTree();
	final List<Runnable> cleanupTasks = new ArrayList<>();
	/**
	 * Only the sign matters: positive moves down, negative moves up, and 0 means no move. The next
	 * rebuild consumes it in the unsorted branch only.
	 */
	private int pendingMoveDirection = 0;

	public TreeView<NodeData> treeView;

	@Inject
	ChartProperties properties;
	@Inject
	LookupService lookupService;

	@Inject
	ModuleSelector selectorService;

	/**
	 * Does nothing when no module is selected. Alphabetical sorting is turned off because moves
	 * apply only in the unsorted branch; setting it to false does not trigger the listener, so the
	 * tree is rebuilt explicitly.
	 */
	public final void moveSelection(int direction) {
		if (selectorService.getSelectedModules().isEmpty()) {
			return;
		}
		properties.sortAlphabetically.set(false);
		pendingMoveDirection = direction;
		rebuildTree();
	}

	@PostConstruct
	public void postConstruct() {

		moduleList = lookupService.getModuleList();

		rootItem.setExpanded(true);

		// Rebuilds only when sorting turns on; turning it off keeps the current order.
		properties.sortAlphabetically.addListener((obs, ov, nv) -> {
			if (nv) {
				rebuildTree();
			}
		});

		moduleList.addListener(new ModuleListListener(this));

	}

	final void rebuildTree() {

		// Collapsed families, so they stay collapsed
		Map<String, TreeItem<NodeData>> expandedTrees = new HashMap<>();
		for (TreeItem<NodeData> child : rootItem.getChildren()) {
			if (!child.isExpanded()) {
				expandedTrees.put(child.getValue().getText(), child);
			}
		}

		// History of selected modules to restore
		IdentityHashMap<ModuleHandle, Boolean> selected = new IdentityHashMap<>(
				selectorService.getSelectedModules().size());
		ModuleHandle focused = selectorService.getFocusedModule();
		for (ModuleHandle current : selectorService.getSelectedModules()) {
			selected.putIfAbsent(current, true);
		}

		// build the tree
		final Map<String, TreeItem<NodeData>> familyLookup = new HashMap<>(moduleList.size());
		for (final ModuleHandle current : moduleList) {
			final TreeItem<NodeData> familyItem = familyLookup
					.computeIfAbsent(
							current.getInfo().family.get() == null ? ""
									: current.getInfo().family.get(),
							f -> {
								TreeItem<NodeData> treeItem = new TreeItem<>(new SimpleNodeData(f));
								// A new family item starts expanded unless a family with the same
								// text was collapsed before. A null family is grouped under the
								// empty string.
								treeItem.setExpanded(!expandedTrees.containsKey(treeItem.getValue().getText()));
								return treeItem;
							});
			if (current.getInfo().getName() != null) {
				current.getInfo().getName();
			}
			familyItem.getChildren().add(new TreeItem<>(current));
			// Expands the family of a selected module, because the later restore step only counts
			// expanded rows.
			if (selected.containsKey(current)) {
				familyItem.setExpanded(true);
			}
		}

		// sort the tree alphabetically, or keep the previous order
		TreeItem<NodeData> secondLayerRootItem = new TreeItem<>();
		if (properties.sortAlphabetically.get()) {

			for (TreeItem<NodeData> child : familyLookup.values()) {
				child.getChildren().sort(NODE_COMPARATOR);
				secondLayerRootItem.getChildren().add(child);
			}

		} else {

			// Preserve order
			//
			for (TreeItem<NodeData> child : familyLookup.values()) {
				// Orders modules by their position in the previous family item; modules not found
				// there go last, and stable sorting keeps their order. Example: old [B,A] and new
				// [A,C,B] become [B,A,C].
				TreeItem<NodeData> old = findExisting(child);
				if (old != null) {
					List<?> ovList = old.getChildren().stream().map(TreeItem::getValue)
							.collect(Collectors.toList());
					child.getChildren().sort((t1, t2) -> {
						int f1 = ovList.indexOf(t1.getValue());
						int f2 = ovList.indexOf(t2.getValue());
						if (f1 >= 0 && f2 >= 0) {
							return f1 - f2;
						}
						if (f1 < 0 && f2 < 0) {
							return 0;
						}
						return f1 < 0 ? 1 : -1;
					});
				}
				secondLayerRootItem.getChildren().add(child);
			}

			// Re-order list if needed
			//
			if (pendingMoveDirection != 0) {

				// Each selected item swaps with an unselected neighbour, so a selected block moves
				// one step as a unit. Example: down on [A*,B*,C] yields [C,A*,B*]; an item already
				// at the edge stays put.
				for (TreeItem<NodeData> parent : familyLookup.values()) {
					ObservableList<TreeItem<NodeData>> children = parent.getChildren();

					if (pendingMoveDirection > 0) {

						// Move Down (start from end)
						//
						for (int i = children.size() - 2; i >= 0; i--) {
							TreeItem<NodeData> first = children.get(i);
							TreeItem<NodeData> second = children.get(i + 1);
							if (selected.containsKey(first.getValue())
									&& !selected.containsKey(second.getValue())) {
								children.set(i, second);
								children.set(i + 1, first);
							}
						}

					} else {

						// Move Up (start from beginning)
						//
						for (int i = 1; i < children.size(); i++) {
							TreeItem<NodeData> first = children.get(i - 1);
							TreeItem<NodeData> second = children.get(i);
							if (!selected.containsKey(first.getValue())
									&& selected.containsKey(second.getValue())) {
								children.set(i - 1, second);
								children.set(i, first);
							}
						}

					}
				}
				// Cleared after one step, so each moveSelection call moves the selection once.
				pendingMoveDirection = 0;
			}
		}
		// Families are always ordered by name, in both modes; only the order of modules inside a
		// family is preserved.
		secondLayerRootItem.getChildren().sort(NODE_COMPARATOR);

		// Replace all families in one step
		rootItem.getChildren().setAll(secondLayerRootItem.getChildren());

		// restore selection
		int[] selectedIndices = IntStream.range(0, treeView.getExpandedItemCount())
				.filter(i -> selected.containsKey(treeView.getTreeItem(i).getValue()))
				.toArray();
		treeView.getSelectionModel().clearSelection();
		treeView.getSelectionModel().selectIndices(-1, selectedIndices);

		// restore focus
		selectorService.setFocusedModule(focused);

	}

	/**
	 * Searches the current root children by family text and returns null for a new family. It must
	 * run before setAll replaces those children.
	 */
	private TreeItem<NodeData> findExisting(TreeItem<NodeData> item) {
		for (TreeItem<NodeData> existing : rootItem.getChildren()) {
			if (existing.getValue().getText().equals(item.getValue().getText())) {
				return existing;
			}
		}
		return null;
	}

	/**
	 * Compares case-insensitively by text, then by secondary text; for example, "alpha" sorts
	 * before "Beta".
	 */
	private static final Comparator<TreeItem<NodeData>> NODE_COMPARATOR = (t1, t2) -> {
		NodeData n1 = t1.getValue();
		NodeData n2 = t2.getValue();
		int comp = String.CASE_INSENSITIVE_ORDER.compare(n1.getText(), n2.getText());
		if (comp != 0) {
			return comp;
		}
		comp = String.CASE_INSENSITIVE_ORDER.compare(n1.getSecondaryText(),
				n2.getSecondaryText());
		return comp;
	};

}
