/*
 * Maps one reflected field to a string name per call.
 */
package us.galbevio.gui.lib;

import java.lang.reflect.Field;

public interface FieldNameMapper {

    String map(Field field);

}
