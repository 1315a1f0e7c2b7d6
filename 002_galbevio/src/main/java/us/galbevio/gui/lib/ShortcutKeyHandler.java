/*
 * Routes key presses to a ScopePresenter through a fixed set of configurable key combinations.
 * handle ignores any event without the shortcut or Alt modifier. It then tests the combinations in
 * order and acts on the first match: select a tab by index or offset, move the selector service to
 * the next or previous item, expand or collapse the tree's top-level items, move the tree
 * selection, or show the properties. Because the first match wins, when two actions share a
 * combination only the earlier one runs.
 */
package us.galbevio.gui.lib;

import javafx.event.EventHandler;
import javafx.scene.control.TreeItem;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

import us.galbevio.gui.views.scope.ScopePresenter;

/**
 * Single handler for all known keyboard shortcuts
 */
public final class ShortcutKeyHandler implements EventHandler<KeyEvent> {

    @Override
    public final void handle(KeyEvent event) {
        final KeyEvent keyEvent = (KeyEvent) event;
        // Combinations with neither the shortcut nor the Alt modifier never reach the tests below,
        // even if configured.
        if (!keyEvent.isShortcutDown() && !keyEvent.isAltDown()) return;
        if (selectTab1Key.match(keyEvent)) {
            // Tab indexes are zero-based: the first tab key selects index 0 and the fifth selects
            // index 4.
            presenter.selectTab(0);
            return;
        }
        if (selectTab2Key.match(keyEvent)) {
            presenter.selectTab(1);
            return;
        }
        if (selectTab3Key.match(keyEvent)) {
            presenter.selectTab(2);
            return;
        }
        if (selectTab4Key.match(keyEvent)) {
            presenter.selectTab(3);
            return;
        }
        if (selectTab5Key.match(keyEvent)) {
            presenter.selectTab(4);
            return;
        }
        if(nextTabKey.match(keyEvent)) {
            // The offsets 1 and -1 move one tab forward or back from the current one.
            presenter.selectRelativeTab(1);
            return;
        }
        if(previousTabKey.match(keyEvent)) {
            presenter.selectRelativeTab(-1);
            return;
        }
        if(nextItemKey.match(keyEvent)) {
            presenter.selectorService.selectNext();
            return;
        }
        if(previousItemKey.match(keyEvent)) {
            presenter.selectorService.selectPrevious();
            return;
        }
        if(expandAllKey.match(keyEvent)) {
            // Only the direct children of the root change; deeper items keep their expanded state.
            for (TreeItem<?> treeItem : presenter.treeBuilder.rootItem.getChildren())
                treeItem.setExpanded(true);
            return;
        }
        if(collapseAllKey.match(keyEvent)) {
            for (TreeItem<?> treeItem : presenter.treeBuilder.rootItem.getChildren())
                treeItem.setExpanded(false);
            return;
        }
        if(moveUpKey.match(keyEvent)) {
            // -1 moves the tree selection up and 1 moves it down.
            presenter.treeBuilder.moveSelection(-1);
            return;
        }
        if(moveDownKey.match(keyEvent)) {
            presenter.treeBuilder.moveSelection(1);
            return;
        }
        if(togglePropertiesKey.match(keyEvent)) {
            // This always sets visible to true, so repeated presses leave the properties shown.
            presenter.properties.visible.set(true);
        }
    }

    /**
     * The presenter and each combination are stored as given, with no checks; handle calls match
     * on every combination it reaches, so each must be non-null.
     */
    public ShortcutKeyHandler (
            final ScopePresenter presenter,

            // Tabs
            final KeyCombination selectTab1Key,
            final KeyCombination selectTab2Key,
            final KeyCombination selectTab3Key,
            final KeyCombination selectTab4Key,
            final KeyCombination selectTab5Key,
            final KeyCombination nextTabKey,
            final KeyCombination previousTabKey,

            // Selection
            final KeyCombination nextItemKey,
            final KeyCombination previousItemKey,

            // Tree
            final KeyCombination expandAllKey,
            final KeyCombination collapseAllKey,
            final KeyCombination moveUpKey,
            final KeyCombination moveDownKey,

            // Properties
            final KeyCombination togglePropertiesKey
    )
    {
        this.presenter = presenter;
        this.selectTab1Key = selectTab1Key;
        this.selectTab2Key = selectTab2Key;
        this.selectTab3Key = selectTab3Key;
        this.selectTab4Key = selectTab4Key;
        this.selectTab5Key = selectTab5Key;
        this.nextTabKey = nextTabKey;
        this.previousTabKey = previousTabKey;

        this.nextItemKey = nextItemKey;
        this.previousItemKey = previousItemKey;

        this.expandAllKey = expandAllKey;
        this.collapseAllKey = collapseAllKey;
        this.moveUpKey = moveUpKey;
        this.moveDownKey = moveDownKey;

        this.togglePropertiesKey = togglePropertiesKey;
    }

    private KeyCombination selectTab1Key;
    private KeyCombination selectTab2Key;
    private KeyCombination selectTab3Key;
    private KeyCombination selectTab4Key;
    private KeyCombination selectTab5Key;
    private KeyCombination nextTabKey;
    private KeyCombination previousTabKey;
    private KeyCombination nextItemKey;
    private KeyCombination previousItemKey;
    private KeyCombination expandAllKey;
    private KeyCombination collapseAllKey;
    private KeyCombination moveUpKey;
    private KeyCombination moveDownKey;
    private KeyCombination togglePropertiesKey;
    private ScopePresenter presenter;

}
