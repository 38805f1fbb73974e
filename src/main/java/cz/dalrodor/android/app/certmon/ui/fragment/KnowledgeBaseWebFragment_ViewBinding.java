/*
 * Connects the four view fields of a KnowledgeBaseWebFragment to views found by id under a root
 * view, and clears them later. The constructor fills all four fields and keeps the fragment.
 * unbind sets them to null, which the fragment's load listener detects through its
 * swipeRefreshLayout null check.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.ui.view.InfoWebView;

public class KnowledgeBaseWebFragment_ViewBinding implements Unbinder {
  private KnowledgeBaseWebFragment target;

  public KnowledgeBaseWebFragment_ViewBinding(KnowledgeBaseWebFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source, and the typed lookups also throw if
    // the view has the wrong class; the quoted field name appears in the error message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", InfoWebView.class);
    target.stateNoNetworkView = Utils.findRequiredView(source, R.id.state_no_network, "field 'stateNoNetworkView'");
    target.stateLoadErrorView = Utils.findRequiredView(source, R.id.state_load_error, "field 'stateLoadErrorView'");
  }

  @Override
  public void unbind() {
    KnowledgeBaseWebFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.webView = null;
    target.stateNoNetworkView = null;
    target.stateLoadErrorView = null;
  }
}
