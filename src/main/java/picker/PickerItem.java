package picker;

/** One choice in a picker list: its name and number, with optional subtitle, description and category. */
public interface PickerItem {
    String getName();

    String getNumber();

    String getSubtitle();

    boolean isSelected();

    String getDescription();

    boolean isDisabled();

    String getCategory();
}
