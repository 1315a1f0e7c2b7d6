/*
 * Collects CSS helpers. addClass and replaceClass edit a node's style classes and return the node
 * for chaining. The Size, Role and Type enums each turn their current value into mutually
 * exclusive pseudo-class states on a node. The matching property interfaces let controls such as
 * HButton expose these enums as bindable properties.
 */
package us.galbevio.gui.controls;

import atlantafx.base.theme.Styles;

import javafx.beans.property.ObjectProperty;
import javafx.css.PseudoClass;
import javafx.scene.Node;

public class Css {

    public static <T extends Node> T addClass(T node, String... clazz) {
        node.getStyleClass().addAll(clazz);
        return node;
    }

    /**
     * Removes every occurrence of staleClass, then appends newClass; if staleClass is absent this
     * only adds newClass, and if newClass is already present it ends up listed twice.
     */
    public static <T extends Node> T replaceClass(T node, String staleClass, String newClass) {
        node.getStyleClass().removeAll(staleClass);
        node.getStyleClass().addAll(newClass);
        return node;
    }

    /**
     * Implemented by controls whose size is held in a bindable property.
     */
    public interface SizeProperty {
        ObjectProperty<Size> sizeProperty();

        void setSize(Size size);

        Size getSize();
    }

    public enum Size {

        /**
         * Small control size.
         */
        Small,

        /**
         * Standard control size.
         */
        Normal,

        /**
         * Large control size.
         */
        Large,

        /**
         * Larger control size.
         */
        Larger;

        /**
         * PseudoClass state for size.
         * Use this to style controls with different visual size.
         */
        public static final PseudoClass PSEUDO_CLASS_SMALL = PseudoClass.getPseudoClass("small");
        public static final PseudoClass PSEUDO_CLASS_LARGE = PseudoClass.getPseudoClass("large");
        public static final PseudoClass PSEUDO_CLASS_LARGER = PseudoClass.getPseudoClass("larger");


        /**
         * Sets the pseudo-class of this constant and clears the others; Normal has none, so it
         * clears all three. For Large: small false, large true, larger false.
         */
        public void applyPseudoState(Node node) {
            node.pseudoClassStateChanged(PSEUDO_CLASS_SMALL, this == Small);
            node.pseudoClassStateChanged(PSEUDO_CLASS_LARGE, this == Large);
            node.pseudoClassStateChanged(PSEUDO_CLASS_LARGER, this == Larger);
        }


    }

    /**
     * Stand-alone state pseudo-classes, not tied to any of the enums here.
     */
    public static final PseudoClass CLASS_WARNING = PseudoClass.getPseudoClass("warning");
    public static final PseudoClass CLASS_ERROR = PseudoClass.getPseudoClass("error");
    public static final PseudoClass CLASS_INVALID = PseudoClass.getPseudoClass("invalid");

    public interface RoleProperty {
        ObjectProperty<Role> roleProperty();

        void setRole(Role role);

        Role getRole();
    }

    public enum Role {

        Basic,

        Neutral,

        Accent,

        Success,

        Warning,

        Danger;

        public static final PseudoClass STATE_BASIC = PseudoClass.getPseudoClass("basic");

        public static final PseudoClass STATE_NEUTRAL = PseudoClass.getPseudoClass("neutral");


        /**
         * Basic and Neutral use pseudo-classes defined here, while the other four reuse the
         * AtlantaFX Styles states; the one matching this constant is turned on and the other five
         * off.
         */
        public void applyPseudoState(Node node) {
            node.pseudoClassStateChanged(STATE_BASIC, this == Basic);
            node.pseudoClassStateChanged(STATE_NEUTRAL, this == Neutral);
            node.pseudoClassStateChanged(Styles.STATE_ACCENT, this == Accent);
            node.pseudoClassStateChanged(Styles.STATE_SUCCESS, this == Success);
            node.pseudoClassStateChanged(Styles.STATE_WARNING, this == Warning);
            node.pseudoClassStateChanged(Styles.STATE_DANGER, this == Danger);
        }

    }

    public interface TypeProperty {
        ObjectProperty<Type> typeProperty();

        void setType(Type type);

        Type getType();
    }

    public enum Type {

        Outline,
        Filled,
        Emphasis;

        public static final PseudoClass PSEUDO_CLASS_OUTLINE = PseudoClass.getPseudoClass("outline");
        public static final PseudoClass PSEUDO_CLASS_FILLED = PseudoClass.getPseudoClass("filled");
        public static final PseudoClass PSEUDO_CLASS_EMPHASIS = PseudoClass.getPseudoClass("emphasis");


        /**
         * Turns on the pseudo-class named after this constant and clears the other two, so a node
         * carries one type at a time.
         */
        public void applyPseudoState(Node node) {
            node.pseudoClassStateChanged(PSEUDO_CLASS_OUTLINE, this == Outline);
            node.pseudoClassStateChanged(PSEUDO_CLASS_FILLED, this == Filled);
            node.pseudoClassStateChanged(PSEUDO_CLASS_EMPHASIS, this == Emphasis);
        }


    }


}
