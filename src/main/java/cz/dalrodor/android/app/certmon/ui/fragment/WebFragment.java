package cz.dalrodor.android.app.certmon.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.di.GeneralFragment;
import cz.dalrodor.android.app.certmon.ui.view.InfoWebView;
import cz.dalrodor.android.app.certmon.utils.NetworkUtils;

/**
 * Shows the web page whose address is the string argument ARG_URL, with pull to refresh and the
 * no-network and load-error states of KnowledgeBaseWebFragment.
 */
public class WebFragment extends GeneralFragment {

    public static final String TAG = WebFragment.class.getSimpleName();
    public static final String ARG_URL = "url";

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.web_view)
    public InfoWebView webView;

    @BindView(R.id.state_no_network)
    public View stateNoNetworkView;

    @BindView(R.id.state_load_error)
    public View stateLoadErrorView;

    private String url;
    boolean alreadyLoaded = false;

    @Override
    protected int layoutRes() {
        return R.layout.fragment_web;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        url = getArguments().getString(ARG_URL);

        webView.setOnLoadListener(new InfoWebView.OnLoadListener() {
            // set by an error and cleared by the next finish, so a failed load is never shown
            boolean errorDetected = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onLoadFinished(WebView view, String url) {
                // the bound views are null once the view is gone
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);

                    if (!errorDetected) {
                        alreadyLoaded = true;
                        webView.setVisibility(View.VISIBLE);
                    }

                    errorDetected = false;
                }
            }

            @Override
            public void onLoadError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (swipeRefreshLayout != null) {
                    errorDetected = true;
                    alreadyLoaded = false;
                    swipeRefreshLayout.setRefreshing(false);
                    webView.setVisibility(View.GONE);

                    if (!NetworkUtils.isConnected()) {
                        stateNoNetworkView.setVisibility(View.VISIBLE);
                    } else {
                        stateLoadErrorView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        loadWebsite(true);

        swipeRefreshLayout.setOnRefreshListener(() -> loadWebsite(true));

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setSubtitle(null);
    }

    @Override
    public void onDestroyView() {
        webView.stopLoading();
        super.onDestroyView();
    }

    private void loadWebsite(boolean showRefreshing) {
        // after a good load the page stays visible while it reloads
        if (!alreadyLoaded) {
            webView.setVisibility(View.GONE);
        }
        stateNoNetworkView.setVisibility(View.GONE);
        stateLoadErrorView.setVisibility(View.GONE);

        if (showRefreshing) {
            swipeRefreshLayout.setRefreshing(true);
        }
        webView.loadUrl(url);
    }
}
