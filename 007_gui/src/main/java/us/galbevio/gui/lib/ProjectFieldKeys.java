/*
 * Holds the field keys for project info; company has a single name, while the other three also
 * carry an underscore spelling.
 */
package us.galbevio.gui.lib;

final class ProjectFieldKeys {

    static final FieldKey companyKey = FieldKey.forField("company");
    static final FieldKey inspectorNameKey = FieldKey.forField("inspectorName", "inspector_name");
    static final FieldKey workOrderKey = FieldKey.forField("workOrder", "work_order");
    static final FieldKey assistantNamesKey = FieldKey.forField("assistantNames", "assistant_names");

}
