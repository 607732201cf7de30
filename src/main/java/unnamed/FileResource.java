/*
 * Holds a File in the shared resource base and adds no behavior of its own.
 */
package unnamed;

import java.io.File;

public class FileResource extends ResourceBase<File> {
  public FileResource(File object) {
    super(object);
  }
}
