package com.zenviro.pitstp;

import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * The app's asset crypt. PitStop ships no encrypted scripts, so it holds no asset for any path and
 * the runtime reads the plain assets instead.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	public String readAsset(String path)
	{
		return null;
	}
}
