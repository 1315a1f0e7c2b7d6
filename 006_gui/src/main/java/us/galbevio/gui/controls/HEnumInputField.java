/*
 * Stacks a title text, an enum combo box and a read-only feedback text vertically, and exposes the
 * children's own properties as this control's properties, so each getter and setter forwards
 * straight to a child. initValues must run before use. It fills the combo with every constant of
 * emptyValue's enum and mirrors the feedback property into the lower text. It also disables the
 * whole control, hiding that text, while the feedback equals emptyValue.
 */
package us.galbevio.gui.controls;

import com.jfoenix.controls.JFXComboBox;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

import lombok.Getter;

public class HEnumInputField<E extends Enum<E>> extends VBox {

    public HEnumInputField() {
        setFillWidth(true);
        setSpacing(5);
        // Field initializers run before this constructor body, so the three children already exist
        // here; their order in this call is their top-to-bottom order on screen.
        getChildren().addAll(name, choiceBox, valueField);

        // Css classes
        Css.addClass(name, "sw-Block_SubTitle");
        Css.addClass(choiceBox, "sw-ComboBox");
        Css.addClass(valueField, "sw-Block_Value");
    }

    public void initValues(final ReadOnlyObjectProperty<E> fbkProperty,
                           final E emptyValue) {

        // Store for later
        this.fbkProperty = fbkProperty;
        this.emptyValue = emptyValue;

        // Value label
        setPromptText(""); // Placeholder
        // emptyValue must not be null, since its enum class supplies the items; the empty constant
        // itself is listed as a choice too.
        choiceBox.getItems().setAll(emptyValue.getDeclaringClass().getEnumConstants());
        // After this binding setValueText throws, because JavaFX refuses to set a bound property;
        // the feedback text follows the toString form of fbkProperty's value.
        valueText.bind(this.fbkProperty.asString());
        valueField.visibleProperty().bind(disableProperty().not());
        // Disabled state and feedback visibility are chained: when fbkProperty equals emptyValue
        // the control disables and the feedback text hides. Once disabled is bound, calling
        // setDisable on this control throws.
        disableProperty().bind(this.fbkProperty.isEqualTo(emptyValue));

    }

    /* ----------------------- Title ----------------------- */

    public Tooltip getTooltip() {
        return tooltip.get();
    }

    public ObjectProperty<Tooltip> tooltipProperty() {
        return tooltip;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip.set(tooltip);
    }

    public String getTitle() {
        return title.get();
    }

    public StringProperty titleProperty() {
        return title;
    }

    public void setTitle(String title) {
        this.title.set(title);
    }

    /* ----------------------- Combo Box ----------------------- */

    public String getPromptText() {
        return promptText.get();
    }

    public StringProperty promptTextProperty() {
        return promptText;
    }

    public void setPromptText(String promptText) {
        this.promptText.set(promptText);
    }

    public E getValue() {
        return value.get();
    }

    public ObjectProperty<E> valueProperty() {
        return value;
    }

    public void setValue(E value) {
        this.value.set(value);
    }

    /* ----------------------- Value Text ----------------------- */

    public String getValueText() {
        return valueText.get();
    }

    public StringProperty valueTextProperty() {
        return valueText;
    }

    public void setValueText(String valueText) {
        this.valueText.set(valueText);
    }

    /* ----------------------- Items ----------------------- */

    public ObservableList<E> getItems() {
        return items.get();
    }

    public ObjectProperty<ObservableList<E>> itemsProperty() {
        return items;
    }

    public void setItems(ObservableList<E> items) {
        this.items.set(items);
    }

    /* ----------------------- Clear ----------------------- */

    public void clear() {
        // Only the combo's selection is cleared; fbkProperty and the feedback text are left as
        // they are.
        choiceBox.getSelectionModel().clearSelection();
    }

    public ReadOnlyObjectProperty<E> fbkProperty() {
        return fbkProperty;
    }

    public E getEmptyValue() {
        return emptyValue;
    }

    /* ----------------------- Fields ----------------------- */

    private final Text name = new Text();
    /**
     * Lombok generates getChoiceBox() for direct access to the combo.
     */
    @Getter private final JFXComboBox<E> choiceBox = new JFXComboBox<>();
    private final Text valueField = new Text();

    /* ----------------------- Properties ----------------------- */

    private final ObjectProperty<Tooltip> tooltip = choiceBox.tooltipProperty();
    private final StringProperty title = name.textProperty();
    private final StringProperty promptText = choiceBox.promptTextProperty();
    private final StringProperty valueText = valueField.textProperty();
    private final ObjectProperty<E> value = choiceBox.valueProperty();
    private final ObjectProperty<ObservableList<E>> items = choiceBox.itemsProperty();

    /**
     * Both stay null until initValues runs, so fbkProperty() and getEmptyValue() return null
     * before then.
     */
    private ReadOnlyObjectProperty<E> fbkProperty;
    private E emptyValue;

}
