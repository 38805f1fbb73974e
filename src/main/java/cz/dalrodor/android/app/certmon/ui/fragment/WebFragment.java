package cz.dalrodor.android.app.certmon.ui.fragment;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.di.GeneralFragment;

/**
 * A web page screen on the fragment_web layout, registered for injection (ModuleGeneral). The
 * knowledge base's pages are shown by KnowledgeBaseWebFragment.
 */
public class WebFragment extends GeneralFragment {

    public static final String TAG = WebFragment.class.getSimpleName();

    @Override
    protected int layoutRes() {
        return R.layout.fragment_web;
    }
}
