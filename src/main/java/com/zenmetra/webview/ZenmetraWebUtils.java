/*
 * Static helpers called from the Unity side: one grows a shared bitmap list, one reports the web
 * view user agent back through UnitySendMessage.
 */
package com.zenmetra.webview;

import android.graphics.Bitmap;

import com.unity3d.player.UnityPlayer;

import java.util.Vector;

public class ZenmetraWebUtils {
    /**
     * This class never removes entries; a size of 100 adds 100*100*4 = 40,000 bytes of pixel data
     * per call.
     */
    public static Vector<Bitmap> memoryFill = new Vector<Bitmap>();

    public static void AllocateBitmapMemory(int size){
        memoryFill.add(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
    }

    public static void RequestUserAgent(final String gameObjectName,final String methodName){
        // WebView must be created on the UI thread, so the lookup is posted there.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                try{
                    UnityPlayer.UnitySendMessage(gameObjectName,methodName,new ZenmetraWebView(UnityPlayer.currentActivity).getSettings().getUserAgentString());
                }
                catch(Exception e){
                    e.getMessage();
                }
            }
        });
    }

    public static String GetConsentString(){
        return "";
    }
}
