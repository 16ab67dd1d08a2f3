package ti.googleplus;

import org.appcelerator.titanium.util.TiRHelper;

/**
 * Resource ids of the module's gallery layout, looked up in the app's resources by name.
 */
public class Utility
{
	public static final int resId_galleryLayout = lookup("layout.gallery");
	public static final int resId_gridGallery = lookup("id.gridGallery");

	private static int lookup(String path)
	{
		try {
			return TiRHelper.getApplicationResource(path);
		} catch (TiRHelper.ResourceNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
