/*
 * Declares a one-constant enum, INSTANCE, that implements Mapper from Object to Object.
 */
package us.galbevio.gui.lib;

enum SingletonFunction
  implements Mapper<Object, Object>
{
  INSTANCE
}
