package com.android.sharing;

/**
 * Currently supported social network applications that we can share to.
 *
 *
 */
public enum ShareOption {

	Instagram("com.instagram.android"),

	Facebook("com.facebook.katana"),

	Twitter("com.twitter.android"),

	WhatsApp("com.whatsapp"),

	/**
	 * A null package means no fixed target; any app accepting the intent may receive it.
	 */
	Others(null);

	public String pkgName;

	ShareOption(String pkgName) {
		this.pkgName = pkgName;
	}


}
