/*
 * Maps key combinations to actions on a ScopePresenter: choosing tabs, cycling selectors,
 * expanding or collapsing the tree, moving the tree selection and showing device properties. Each
 * combination comes from the constructor, and handle tests them in a fixed order against every key
 * event.
 */
package us.galbevio.gui.lib;

import java.util.Iterator;

import javafx.event.EventHandler;
import javafx.scene.control.TreeItem;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

import us.galbevio.gui.views.scope.ScopePresenter;

public final class ScopeKeyHandler implements EventHandler<KeyEvent> {

    /**
     * All fifteen references must be non-null; handle calls match on them without checks.
     */
    private ScopePresenter presenter;
    private KeyCombination tab1Key;
    private KeyCombination tab2Key;
    private KeyCombination tab3Key;
    private KeyCombination tab4Key;
    private KeyCombination tab5Key;
    private KeyCombination nextTabKey;
    private KeyCombination previousTabKey;
    private KeyCombination nextSelectorKey;
    private KeyCombination previousSelectorKey;
    private KeyCombination expandAllKey;
    private KeyCombination collapseAllKey;
    private KeyCombination moveUpKey;
    private KeyCombination moveDownKey;
    private KeyCombination showPropertiesKey;

    public ScopeKeyHandler(ScopePresenter presenter, KeyCombination tab1Key, KeyCombination tab2Key, KeyCombination tab3Key, KeyCombination tab4Key, KeyCombination tab5Key, KeyCombination nextTabKey, KeyCombination previousTabKey, KeyCombination nextSelectorKey, KeyCombination previousSelectorKey, KeyCombination expandAllKey, KeyCombination collapseAllKey, KeyCombination moveUpKey, KeyCombination moveDownKey, KeyCombination showPropertiesKey) {
        this.presenter = presenter;
        this.tab1Key = tab1Key;
        this.tab2Key = tab2Key;
        this.tab3Key = tab3Key;
        this.tab4Key = tab4Key;
        this.tab5Key = tab5Key;
        this.nextTabKey = nextTabKey;
        this.previousTabKey = previousTabKey;
        this.nextSelectorKey = nextSelectorKey;
        this.previousSelectorKey = previousSelectorKey;
        this.expandAllKey = expandAllKey;
        this.collapseAllKey = collapseAllKey;
        this.moveUpKey = moveUpKey;
        this.moveDownKey = moveDownKey;
        this.showPropertiesKey = showPropertiesKey;

    }

    @Override
    public final void handle(KeyEvent keyEvent) {

        // Events with neither the shortcut key nor Alt down are ignored before any combination is
        // tested, so a combination without one of those modifiers never fires.
        if (!keyEvent.isShortcutDown() && !keyEvent.isAltDown()) {
            ;
        } else if (this.tab1Key.match(keyEvent)) {
            // Tab keys one to five select zero-based indices 0 to 4.
            this.presenter.selectTab(0);
        } else if (this.tab2Key.match(keyEvent)) {
            this.presenter.selectTab(1);
        } else if (this.tab3Key.match(keyEvent)) {
            this.presenter.selectTab(2);
        } else if (this.tab4Key.match(keyEvent)) {
            this.presenter.selectTab(3);
        } else if (this.tab5Key.match(keyEvent)) {
            this.presenter.selectTab(4);
        } else if (this.nextTabKey.match(keyEvent)) {
            // Relative steps of +1 and -1 go forward and back from the current tab.
            this.presenter.selectRelativeTab(1);
        } else if (this.previousTabKey.match(keyEvent)) {
            this.presenter.selectRelativeTab(-1);
        } else if (this.nextSelectorKey.match(keyEvent)) {
            this.presenter.selectorService.selectNext();
        } else if (this.previousSelectorKey.match(keyEvent)) {
            this.presenter.selectorService.selectPrevious();
        } else if (this.expandAllKey.match(keyEvent)) {
            // Only the root's direct children are expanded; deeper items keep their state.
            Iterator<?> iterator = this.presenter.treeBuilder.rootItem.getChildren().iterator();

            while (iterator.hasNext()) {
                TreeItem<?> it = (TreeItem) iterator.next();
                it.setExpanded(true);
            }
        } else if (this.collapseAllKey.match(keyEvent)) {
            // Collapses only the root's direct children, mirroring the expand branch.
            Iterator<?> iterator = this.presenter.treeBuilder.rootItem.getChildren().iterator();

            while (iterator.hasNext()) {
                TreeItem<?> it = (TreeItem) iterator.next();
                it.setExpanded(false);
            }
        } else if (this.moveUpKey.match(keyEvent)) {
            // Negative steps move the selection up and positive steps move it down.
            this.presenter.treeBuilder.moveSelection(-1);
        } else if (this.moveDownKey.match(keyEvent)) {
            this.presenter.treeBuilder.moveSelection(1);
        } else if (this.showPropertiesKey.match(keyEvent)) {
            // This only ever sets the flag to true; it is cleared elsewhere.
            this.presenter.settings.showDeviceParams.set(true);
        }
    }
}
