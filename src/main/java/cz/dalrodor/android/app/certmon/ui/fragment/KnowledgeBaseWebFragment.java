/*
 * Shows the web page of one knowledge-base item in an InfoWebView inside a pull-to-refresh layout,
 * with separate views for the no-network and load-error states. onCreateView reads the item from
 * the fragment arguments, installs a load listener and starts the first load; a swipe runs the
 * same loadWebsite path. The listener and loadWebsite share the alreadyLoaded flag, which keeps a
 * page that loaded successfully visible during a reload. onViewCreated puts the item title into
 * the action bar subtitle, so it relies on item having been set in onCreateView.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.bean.KnowledgeBaseItem;
import cz.dalrodor.android.app.certmon.di.GeneralFragment;
import cz.dalrodor.android.app.certmon.ui.view.InfoWebView;
import cz.dalrodor.android.app.certmon.utils.NetworkUtils;

public class KnowledgeBaseWebFragment extends GeneralFragment {

  public static final String TAG = KnowledgeBaseWebFragment.class.getSimpleName();

  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.web_view) public InfoWebView webView;
  @BindView(R.id.state_no_network) public View stateNoNetworkView;
  @BindView(R.id.state_load_error) public View stateLoadErrorView;

  private KnowledgeBaseItem item;
  /**
   * Set to true when a load finishes without error and cleared by any load error; while true,
   * loadWebsite leaves the current page showing instead of hiding it.
   */
  boolean alreadyLoaded = false;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);

    // fromBundle throws if the item argument is missing or null, so item is non-null after this
    // line.
    KnowledgeBaseWebFragmentArgs args = KnowledgeBaseWebFragmentArgs.fromBundle(getArguments());
    item = args.getItem();

    webView.setOnLoadListener(new InfoWebView.OnLoadListener() {
      // onLoadError sets this flag and the end of every onLoadFinished resets it, so an error
      // suppresses only the one finish callback that follows it.
      boolean errorDetected = false;
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
      }

      @Override
      public void onLoadFinished(WebView view, String url) {
        // A null swipeRefreshLayout means unbind has cleared the view fields, so callbacks that
        // arrive after that are ignored.
        if (swipeRefreshLayout != null) {
          swipeRefreshLayout.setRefreshing(false);

          // After an error the web view stays hidden behind the error state, and alreadyLoaded
          // stays false.
          if (!errorDetected) {
            alreadyLoaded = true;
            webView.setVisibility(View.VISIBLE);
          }

          errorDetected = false;
        }
      }

      @Override
      public void onLoadError(WebView view, WebResourceRequest request, WebResourceError error) {
        // we ignore all errors that may come after Fragment being destroyed
        if (swipeRefreshLayout != null) {
          errorDetected = true;
          alreadyLoaded = false;
          swipeRefreshLayout.setRefreshing(false);
          webView.setVisibility(View.GONE);

          // The connection check picks the error view: with no connection the no-network state is
          // shown, otherwise the generic load-error state.
          if (!NetworkUtils.isConnected()) {
            stateNoNetworkView.setVisibility(View.VISIBLE);
          } else {
            stateLoadErrorView.setVisibility(View.VISIBLE);
          }
        }
      }
    });

    loadWebsite(true); // on first load we set the refreshing

    // enable pull to refresh and reload the website on swipe
    swipeRefreshLayout.setOnRefreshListener(() -> loadWebsite(true));

    return v;
  }

  @Override
  public void onDestroyView() {
    // Stops any page that is still loading before the base class runs its own view teardown.
    webView.stopLoading();
    super.onDestroyView();
  }

  @Override
  protected int layoutRes() {
    return R.layout.fragment_web;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // handle toolbar
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    // Every page of this fragment shows its item's title as the toolbar subtitle.
    ActionBar ab = activity.getSupportActionBar();
    ab.setSubtitle(item.title);
  }

  private void loadWebsite(boolean showRefreshing) {
    // On a first load or after an error, the web view is hidden until onLoadFinished shows it
    // again; both error views are cleared on every call.
    if (!alreadyLoaded) {
      webView.setVisibility(View.GONE);
    }
    stateNoNetworkView.setVisibility(View.GONE);
    stateLoadErrorView.setVisibility(View.GONE);

    // Both callers pass true; the spinner is turned off again in onLoadFinished or onLoadError.
    if (showRefreshing) {
      swipeRefreshLayout.setRefreshing(true);
    }
    webView.loadUrl(item.url);
  }
}
