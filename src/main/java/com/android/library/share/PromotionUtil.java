/*
 * Builds store links and share captions for an app or publisher, and opens the store. Each open
 * method first tries the market: scheme. When nothing handles it, the method falls back to the
 * matching http store page. If that also finds no handler, the call ends quietly.
 */
package com.android.library.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PromotionUtil {
	public static final String PLAY_APP = "market://details?id=%s";
    public static final String WEB_APP = "http://play.google.com/store/apps/details?id=%s";
    public static final String PLAY_PUB = "market://search?q=pub:%s";
    public static final String WEB_PUB = "http://play.google.com/store/search?q=pub:%s";
    /**
     * Placeholders in order are motto, app name and link; the leading blank lines separate the
     * caption from text placed before it.
     */
    public static final String CAPTION_APP = "\n\n%s\nDownload %s\n%s\n";
    public static final String CAPTION_PUB = "\n\n%s\n\n%s\n%s\n";
	
    /**
     * Example: moto Snap it, appName Cam and appId com.x.cam give two newlines, then Snap it,
     * Download Cam and the web store link, each on its own line.
     */
    public static String getCaptionForApp(String moto, String appName, String appId) {
    	String link = String.format(WEB_APP, appId);
        return String.format(CAPTION_APP, moto, appName, link);
    }

    public static String getCaptionForPublisher(String moto, String pubName) {
        String link = String.format(WEB_PUB, pubName);
        return String.format(CAPTION_PUB, moto, pubName, link);
    }
    
    public static void openGooglePlayForApp(final Context context, final String appId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(String.format(PLAY_APP, appId)));
        try {
            context.startActivity(intent);
        }
        catch(ActivityNotFoundException e) {
            openGooglePlayForAppInWeb(context, appId);
        }
    }
    
    /**
     * Uses the calling app's own package name as the store id.
     */
    public static void openGooglePlayForApp(final Context context) {
        openGooglePlayForApp(context, context.getPackageName());
    }
    
    /**
     * Last step of the app fallback: when no browser handles the link, the call returns without
     * effect.
     */
    public static void openGooglePlayForAppInWeb(final Context context, final String appId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(String.format(WEB_APP, appId)));
        try {
            context.startActivity(intent);
        }
        catch(ActivityNotFoundException e) {

        }
    }
    
    public static void openGooglePlayForPublisher(final Context context, final String pubName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(String.format(PLAY_PUB, pubName)));
        try {
            context.startActivity(intent);
        }
        catch(ActivityNotFoundException e) {
            openGooglePlayForPublisherInWeb(context, pubName);
        }
    }
    
    public static void openGooglePlayForPublisherInWeb(final Context context, final String pubName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(String.format(WEB_PUB, pubName)));
        try {
            context.startActivity(intent);
        }
        catch(ActivityNotFoundException e) {

        }
    }
}
