/*
 * Shows a full-screen WebView layered over the app's main layout and passes messages both ways
 * with its page. open builds a RelativeLayout holding a new WebView, adds it to
 * DLXAppActivity.layout and loads the link, so context must be set beforehand. Messages to the
 * page run as calls to a JavaScript evaluateMessage function once the page has finished loading; a
 * message sent earlier waits in pendingMessage. The page answers by navigating to URLs split on
 * "::", which become native events or, for back, close the view.
 */
package com.veltatra;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.veltatra.guaranagame.DLXAppActivity;

/** WebViewActivity opens a WebView to display remote stuff
*/
public class WebViewActivity extends Activity
{

//Create WebView
public static WebView webView = null;

/**
 * Holds only the latest message sent before loading finished, since a second early message
 * overwrites the first.
 */
public static String pendingMessage;

public static String link;
public static View surface;
public static Activity context;

public static RelativeLayout layout;
public static RelativeLayout.LayoutParams params;
public static RelativeLayout.LayoutParams localParams;


/**
 * sendMessage uses this flag to choose between sending now and queuing. onPageFinished sets it,
 * and createWebView and closeWebview clear it.
 */
public static Boolean loaded=false;

//Open the webview
public static void open(String url)
{
 link = url;
 
 // Cleared so that a message left over from an earlier webview is not replayed into the new page.
 pendingMessage = "";
 Log.d("dlx", "WEBVIEW OPEN: "+url);

 params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
 localParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
 layout = new RelativeLayout(context);
         
 //Create WebView
 webView = new WebView(context);
 layout.addView(webView);
 // Each open adds another layer, while closeWebview removes only the layer most recently stored in
 // the static layout.
 DLXAppActivity.layout.addView(layout);

 webView.setLayoutParams(localParams); //WebView

 createWebView(WebViewActivity.context);
   
}

//Close the webview
public static void closeWebview()
{
 loaded = false;
 DLXAppActivity.layout.removeView(layout); 
}

//Send message
public static void sendMessage(String msg)
{
 if(loaded){
  //Escape the message so it stays inside the JavaScript string literal
  String escaped = msg == null ? "null" : msg.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
  // Backslashes are escaped first so the ones added for quotes and line breaks are not doubled.
  // Example: it's becomes evaluateMessage('it\'s').
  webView.loadUrl("javascript:evaluateMessage('"+escaped+"')");
 }else{
  pendingMessage = msg;
 }
}

//Close
public static void close(){

}

//Webview activity
@Override
public void onCreate(Bundle savedInstanceState) { 

  super.onCreate(savedInstanceState);
 
}

//Create webview

public static void createWebView(final Activity activity) 
{

 loaded = false;

 webView.getSettings().setJavaScriptEnabled(true);
 webView.getSettings().setDomStorageEnabled(true);
 webView.clearCache(true);
      
 webView.setWebViewClient(new WebViewClient() {

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    	//handle error
    	Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){
    
        Log.d("dlx", "Request: "+url); 
        //Split data
        String[] parts = url.split("::");
        if(parts.length<2){
         return true;
        }
        String event = parts[1];
        String value="empty";
        
        if(parts.length==3){
         value = parts[2];
        }
        
        Log.d("dlx", "Request e:"+event+" v:"+value); 
        if(event.equals("back")){
         webView.loadUrl("");
         closeWebview();
        }else{
         NativeBridge.webviewDispatchEvent(event,value);
        }
        
        return true;
    }
    
    @Override
    public void onPageFinished (WebView view, String url){
     Log.d("dlx", "onPageFinished "+pendingMessage);
     loaded=true;
     // Because loaded is already true, sendMessage sends the queued message instead of queuing it
     // again, and the queue is then emptied.
     if(!pendingMessage.equals("")){
         sendMessage(pendingMessage);
         pendingMessage = "";
     }   
    }
    
    @Override
    public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
       Log.d("dlx", "SSL ERROR!"); 
       // Cancelling refuses the page on any certificate error, so such a link never loads.
       handler.cancel ();
    }
    
	});
	
 webView.loadUrl(link); 
  
}

}
