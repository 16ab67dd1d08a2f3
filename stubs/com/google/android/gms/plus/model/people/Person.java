// Stand-in for Play services' Person: the profile of the signed-in Google+ user.
package com.google.android.gms.plus.model.people;

/**
 * In Play services Person is an interface with many more fields; this stub is a class holding only
 * these five values.
 */
public class Person
{
	public static class Image
	{
		private final String url;

		public Image(String url)
		{
			this.url = url;
		}

		public String getUrl()
		{
			return url;
		}
	}

	private final String id;
	private final String displayName;
	private final int gender;
	private final Image image;
	private final String url;

	public Person(String id, String displayName, int gender, Image image, String url)
	{
		this.id = id;
		this.displayName = displayName;
		this.gender = gender;
		this.image = image;
		this.url = url;
	}

	public String getId()
	{
		return id;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public int getGender()
	{
		return gender;
	}

	public Image getImage()
	{
		return image;
	}

	public String getUrl()
	{
		return url;
	}
}
