/*
 * A model loader that accepts every File model and wraps it unchanged in a FileResource, ignoring
 * the requested width, height and options.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public class FileModelLoaderFactory implements ModelLoader<File, File> {
  @Override
  public Resource<File> createFetcher(@NonNull File model, int width, int height, @NonNull LoaderOptions options) {
    return new FileResource(model);
  }

  @Override
  public boolean canHandle(@NonNull File model, @NonNull LoaderOptions options) {
    return true;
  }
}
