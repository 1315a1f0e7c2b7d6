/*
 * Keys for InspectionReport fields. The single-name company key is why the JSON reader has only
 * one hash case for it.
 */
package us.galbevio.gui.lib;

final class InspectionReportFields {

  static final FieldKey companyField = FieldKey.of("company");

  static final FieldKey inspectorNameField = FieldKey.of("inspectorName", "inspector_name");

  static final FieldKey workOrderField = FieldKey.of("workOrder", "work_order");

  static final FieldKey assistantNamesField = FieldKey.of("assistantNames", "assistant_names");

}
