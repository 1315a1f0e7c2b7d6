/*
 * Translates key presses into scope view navigation: five fixed tab shortcuts, next and previous
 * tab, next and previous selector, and expanding or collapsing the tree's top level. The caller
 * supplies all key combinations. Each action is delegated to the ScopePresenter, its selector
 * service or its tree builder.
 */
package us.galbevio.gui.lib;

import javafx.event.EventHandler;
import javafx.scene.control.TreeItem;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

import us.galbevio.gui.views.scope.ScopePresenter;

public final class ShortcutHandler implements EventHandler<KeyEvent> {

    public ShortcutHandler(ScopePresenter presenter,
                           KeyCombination tab1Shortcut, KeyCombination tab2Shortcut, KeyCombination tab3Shortcut,
                           KeyCombination tab4Shortcut, KeyCombination tab5Shortcut,
                           KeyCombination nextTabShortcut, KeyCombination previousTabShortcut,
                           KeyCombination nextSelectorShortcut, KeyCombination previousSelectorShortcut,
                           KeyCombination expandAllShortcut, KeyCombination collapseAllShortcut) {
        this.presenter = presenter;

        this.tab1Shortcut = tab1Shortcut;
        this.tab2Shortcut = tab2Shortcut;
        this.tab3Shortcut = tab3Shortcut;
        this.tab4Shortcut = tab4Shortcut;
        this.tab5Shortcut = tab5Shortcut;
        this.nextTabShortcut = nextTabShortcut;
        this.previousTabShortcut = previousTabShortcut;
        this.nextSelectorShortcut = nextSelectorShortcut;
        this.previousSelectorShortcut = previousSelectorShortcut;
        this.expandAllShortcut = expandAllShortcut;
        this.collapseAllShortcut = collapseAllShortcut;
    }

    @Override
    public final void handle(KeyEvent keyEvent) {
        // Events without the platform shortcut modifier are dropped before any matching, so
        // combinations lacking that modifier never trigger anything here.
        if (!keyEvent.isShortcutDown()) return;
        // The checks run in order and only the first matching combination acts, so if two
        // shortcuts overlap the earlier one wins.
        if (tab1Shortcut.match(keyEvent)) {
            // Tab shortcuts one to five select the zero-based tab indexes 0 to 4.
            presenter.selectTab(0);
        } else if (tab2Shortcut.match(keyEvent)) {
            presenter.selectTab(1);
        } else if (tab3Shortcut.match(keyEvent)) {
            presenter.selectTab(2);
        } else if (tab4Shortcut.match(keyEvent)) {
            presenter.selectTab(3);
        } else if (tab5Shortcut.match(keyEvent)) {
            presenter.selectTab(4);
        } else if (nextTabShortcut.match(keyEvent)) {
            // Next and previous pass an offset of 1 or -1 instead of an absolute index.
            presenter.selectRelativeTab(1);
        } else if (previousTabShortcut.match(keyEvent)) {
            presenter.selectRelativeTab(-1);
        } else if (nextSelectorShortcut.match(keyEvent)) {
            presenter.selectorService.selectNext();
        } else if (previousSelectorShortcut.match(keyEvent)) {
            presenter.selectorService.selectPrevious();
        } else if (expandAllShortcut.match(keyEvent)) {
            // Only the root's direct children change their expanded state; deeper items keep
            // theirs.
            for (TreeItem<?> child : presenter.treeBuilder.rootItem.getChildren()) {
                child.setExpanded(true);
            }
        } else if (collapseAllShortcut.match(keyEvent)) {
            for (TreeItem<?> child : presenter.treeBuilder.rootItem.getChildren()) {
                child.setExpanded(false);
            }
        }
    }

    private ScopePresenter presenter;

    private KeyCombination tab1Shortcut;
    private KeyCombination tab2Shortcut;
    private KeyCombination tab3Shortcut;
    private KeyCombination tab4Shortcut;
    private KeyCombination tab5Shortcut;
    private KeyCombination nextTabShortcut;
    private KeyCombination previousTabShortcut;
    private KeyCombination nextSelectorShortcut;
    private KeyCombination previousSelectorShortcut;
    private KeyCombination expandAllShortcut;
    private KeyCombination collapseAllShortcut;

}
