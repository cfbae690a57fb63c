/*
 * Turns the values from a ShareInterface into share text and a subject, then sends them through
 * ShareUtils or opens store pages. reloadShareContent must run before shareImage or shareText,
 * since both extras stay null until then. Later changes in the interface are picked up only by
 * another reload.
 */
package com.android.library.share;

public class ShareManager {
	private ShareInterface shareInterface;
	private String extraText, extraSubject;
	
	public ShareManager(ShareInterface shareInterface){
		this.shareInterface = shareInterface;
	}
	
	public void openGooglePlayForApp(){
		PromotionUtil.openGooglePlayForApp(shareInterface.getContext());
	}
	
	public void openGooglePlayForPublisher(){
		PromotionUtil.openGooglePlayForPublisher(shareInterface.getContext(), shareInterface.getPublisherTitle());
	}
	
	public void reloadShareContent() {
		String appMoto = shareInterface.getApplicationMoto();
		String appName = shareInterface.getApplicationTitle();
		String appPackage = shareInterface.getPackageName();
		String pubMoto = shareInterface.getPublisherMoto();
		String pubName = shareInterface.getPublisherTitle();
		
		// The text is the user message followed by the app caption and then the publisher caption;
		// the subject is the app motto.
		extraText = shareInterface.getUserMessage() + PromotionUtil.getCaptionForApp(appMoto, appName, appPackage)
						+ PromotionUtil.getCaptionForPublisher(pubMoto, pubName);
		extraSubject = appMoto;
	}
	
	public void shareImage() {
		ShareUtils.shareImage(shareInterface.getContext(), shareInterface.getFilePathName(), extraText, extraSubject, ShareUtils.CHOOSER_TEXT);
	}
	
	public void shareText() {
		ShareUtils.shareText(shareInterface.getContext(), extraText, extraSubject, ShareUtils.CHOOSER_TEXT);
	}
}
