package cz.dalrodor.android.app.certmon.ui.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.ui.view.InfoWebView;

/**
 * Binds the four views by id. A missing view, or one of the wrong type, throws when binding.
 */
public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  public WebFragment_ViewBinding(WebFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", InfoWebView.class);
    target.stateNoNetworkView = Utils.findRequiredView(source, R.id.state_no_network, "field 'stateNoNetworkView'");
    target.stateLoadErrorView = Utils.findRequiredView(source, R.id.state_load_error, "field 'stateLoadErrorView'");
  }

  @Override
  public void unbind() {
    WebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.webView = null;
    target.stateNoNetworkView = null;
    target.stateLoadErrorView = null;
  }
}
