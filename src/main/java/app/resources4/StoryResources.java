/*
 * Holds story resources as static Lazy fields. ResourceEntryFactory here is the imported
 * login.resources class, so indices 24 to 28 follow that class's switch, not the same-named one in
 * this package.
 */
package app.resources4;

import kotlin.Lazy;
import app.lazy.LazyFactory;
import login.resources.ResourceEntryFactory;

public abstract class StoryResources {

  static {
    LazyFactory.create(new ResourceEntryFactory(24));
  }

  public static final Lazy storyResource = LazyFactory.create(new ResourceEntryFactory(25));

  public static final Lazy addStoryDrawable = LazyFactory.create(new ResourceEntryFactory(26));

  static {
    LazyFactory.create(new ResourceEntryFactory(27));
  }

  public static final Lazy createNewStoryString = LazyFactory.create(new ResourceEntryFactory(28));

}
