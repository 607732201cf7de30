package unnamed;

import java.lang.reflect.Field;

/**
 * Strategy that turns a reflected Field into the name to use.
 */
public interface FieldNameTranslator {
  /**
   * Translates the field into a name.
   *
   * @param f the field object that we are translating
   * @return the translated field name.
   */
  public String translateName(Field f);
}
