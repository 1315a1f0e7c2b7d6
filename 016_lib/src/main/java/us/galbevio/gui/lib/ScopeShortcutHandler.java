/*
 * Maps keyboard shortcuts to actions in the scope view. The presenter and fourteen key
 * combinations are supplied once through the constructor. Each key event is then tested against
 * the combinations in a fixed order, and the first match triggers one presenter action. That
 * action may select a tab, step the selector service, expand or collapse the tree, move the tree
 * selection, or show the properties panel. Events without the shortcut or Alt modifier are
 * ignored.
 */
package us.galbevio.gui.lib;

import javafx.event.EventHandler;
import javafx.scene.control.TreeItem;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

import us.galbevio.gui.views.scope.ScopePresenter;

/**
 * Handles shortcuts that are relevant to the Scope View.
 */
public final class ScopeShortcutHandler implements EventHandler<KeyEvent> {

    /**
     * The five direct tab combinations select tabs at indices 0 to 4, in order.
     */
    private KeyCombination tab1Combination;
    private KeyCombination tab2Combination;
    private KeyCombination tab3Combination;
    private KeyCombination tab4Combination;
    private KeyCombination tab5Combination;

    /**
     * Step the tab selection by +1 or -1 relative to the current tab.
     */
    private KeyCombination nextTabCombination;
    private KeyCombination previousTabCombination;

    /**
     * Step the presenter's selectorService to its next or previous entry.
     */
    private KeyCombination nextSelectorCombination;
    private KeyCombination previousSelectorCombination;

    /**
     * Expand and collapse act only on the root's direct children; the two move combinations shift
     * the tree selection by one.
     */
    private KeyCombination expandAllCombination;
    private KeyCombination collapseAllCombination;
    private KeyCombination treeUpCombination;
    private KeyCombination treeDownCombination;

    /**
     * Makes the properties panel visible; nothing here hides it again.
     */
    private KeyCombination propertiesCombination;

    /**
     * Every action goes through this presenter, so it must be set before the first key event
     * arrives.
     */
    private ScopePresenter presenter;

    public ScopeShortcutHandler(ScopePresenter presenter,
                                KeyCombination tab1Combination,
                                KeyCombination tab2Combination,
                                KeyCombination tab3Combination,
                                KeyCombination tab4Combination,
                                KeyCombination tab5Combination,

                                KeyCombination nextTabCombination,
                                KeyCombination previousTabCombination,

                                KeyCombination nextSelectorCombination,
                                KeyCombination previousSelectorCombination,

                                KeyCombination expandAllCombination,
                                KeyCombination collapseAllCombination,
                                KeyCombination treeUpCombination,
                                KeyCombination treeDownCombination,

                                KeyCombination propertiesCombination) {
        this.presenter = presenter;
        this.tab1Combination = tab1Combination;
        this.tab2Combination = tab2Combination;
        this.tab3Combination = tab3Combination;
        this.tab4Combination = tab4Combination;
        this.tab5Combination = tab5Combination;
        this.nextTabCombination = nextTabCombination;
        this.previousTabCombination = previousTabCombination;
        this.nextSelectorCombination = nextSelectorCombination;
        this.previousSelectorCombination = previousSelectorCombination;
        this.expandAllCombination = expandAllCombination;
        this.collapseAllCombination = collapseAllCombination;
        this.treeUpCombination = treeUpCombination;
        this.treeDownCombination = treeDownCombination;
        this.propertiesCombination = propertiesCombination;
    }

    @Override
    public final void handle(final KeyEvent keyEvent) {
        // Only events with the shortcut key (Ctrl or Meta, depending on the platform) or Alt held
        // go on to matching, so plain typing is left alone.
        if (keyEvent.isShortcutDown() || keyEvent.isAltDown()) {
            // The else-if chain stops at the first matching combination; if two combinations match
            // the same keys, the one tested earlier wins, so reordering these branches changes
            // behaviour.
            if (tab1Combination.match(keyEvent)) {
                presenter.selectTab(0);
            } else if (tab2Combination.match(keyEvent)) {
                presenter.selectTab(1);
            } else if (tab3Combination.match(keyEvent)) {
                presenter.selectTab(2);
            } else if (tab4Combination.match(keyEvent)) {
                presenter.selectTab(3);
            } else if (tab5Combination.match(keyEvent)) {
                presenter.selectTab(4);
            } else if (nextTabCombination.match(keyEvent)) {
                // Passes a relative offset instead of an index, leaving wrap-around or bounds
                // handling to the presenter.
                presenter.selectRelativeTab(1);
            } else if (previousTabCombination.match(keyEvent)) {
                presenter.selectRelativeTab(-1);
            } else if (nextSelectorCombination.match(keyEvent)) {
                presenter.selectorService.selectNext();
            } else if (previousSelectorCombination.match(keyEvent)) {
                presenter.selectorService.selectPrevious();
            } else if (expandAllCombination.match(keyEvent)) {
                // Only the first level below the root changes, so the expanded state of deeper
                // nodes is kept.
                for (TreeItem<?> n : presenter.treeBuilder.root.getChildren()) {
                    n.setExpanded(true);
                }
            } else if (collapseAllCombination.match(keyEvent)) {
                for (TreeItem<?> n : presenter.treeBuilder.root.getChildren()) {
                    n.setExpanded(false);
                }
            } else if (treeUpCombination.match(keyEvent)) {
                // Negative one moves the selection up and positive one moves it down.
                presenter.treeBuilder.moveSelection(-1);
            } else if (treeDownCombination.match(keyEvent)) {
                presenter.treeBuilder.moveSelection(1);
            } else if (propertiesCombination.match(keyEvent)) {
                presenter.properties.visible.set(true);
            }
        }
    }

}
