/*
 * Shows Brarano_Const.PRIVACY_POLICY in a WebView built in code and set as the whole content view,
 * so no layout resource is involved. The WebView is therefore the only child of
 * android.R.id.content.
 */
package brarano.family.photoframe;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy page, Brarano_Const.PRIVACY_POLICY.
 */
public class Privacy_Policy_activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(Brarano_Const.PRIVACY_POLICY);
    }
}
