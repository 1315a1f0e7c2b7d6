/*
 * A Button carrying Css role and type properties, defaulting to Basic and Outline. When either
 * property changes, its enum applies the matching pseudo-classes to the button.
 */
package us.galbevio.gui.controls;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;
import javafx.scene.control.Button;

public class HButton extends Button implements Css.RoleProperty, Css.TypeProperty {

    private final BooleanProperty filled = new SimpleBooleanProperty(false);
    private final ObjectProperty<Css.Role> role = new SimpleObjectProperty<>(Css.Role.Basic);
    private final ObjectProperty<Css.Type> type = new SimpleObjectProperty<>(Css.Type.Outline);

    public HButton() {
        initialize();
    }

    public HButton(String text) {
        super(text);
        initialize();
    }

    public HButton(String text, Node graphic) {
        super(text, graphic);
        initialize();
    }

    /**
     * Shared by every constructor so each button gets the hebi-button class and both hooks. Role
     * and type must stay non-null, since the lambdas call applyPseudoState on the current value.
     */
    private void initialize() {
        Css.addClass(this, "hebi-button");
        Observables.runOnChange(() -> getRole().applyPseudoState(this), role);
        Observables.runOnChange(() -> getType().applyPseudoState(this), type);
    }

    public boolean isFilled() {
        return filled.get();
    }

    public BooleanProperty filledProperty() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled.set(filled);
    }

    @Override
    public Css.Role getRole() {
        return role.get();
    }

    @Override
    public ObjectProperty<Css.Role> roleProperty() {
        return role;
    }

    /**
     * A new role fires the hook from initialize, which swaps the role pseudo-classes.
     */
    @Override
    public void setRole(Css.Role role) {
        this.role.set(role);
    }

    @Override
    public Css.Type getType() {
        return type.get();
    }

    @Override
    public ObjectProperty<Css.Type> typeProperty() {
        return type;
    }

    @Override
    public void setType(Css.Type type) {
        this.type.set(type);
    }
}
