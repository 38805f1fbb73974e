/*
 * Builds the knowledge base screen from the layout named by layoutRes, puts a vertical list with a
 * KnowledgeBaseAdapter into it, and clears the action bar subtitle once the view exists.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.adapter.KnowledgeBaseAdapter;
import cz.dalrodor.android.app.certmon.di.GeneralFragment;

/**
 * Start screen of the knowledge base: the list of articles. A tap on a row opens the article in
 * KnowledgeBaseWebFragment.
 */
public class KnowledgeBaseFragment extends GeneralFragment {

    public static final String TAG = KnowledgeBaseFragment.class.getSimpleName();

    /**
     * Bound by id from the inflated layout. It must be set by the time super.onCreateView returns,
     * because onCreateView uses it immediately.
     */
    @BindView(R.id.list)
    RecyclerView recyclerView;

    @Override
    protected int layoutRes() {
        return R.layout.fragment_knowledge_base;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation goes through the parent class, which uses layoutRes(); the list is configured
        // only after it returns.
        View root = super.onCreateView(inflater, container, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // A new adapter is created on every onCreateView, and it receives this fragment, so a
        // recreated view gets a fresh list.
        recyclerView.setAdapter(new KnowledgeBaseAdapter(this));

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The parent's onViewCreated runs first, before the subtitle is touched.
        super.onViewCreated(view, savedInstanceState);

        // coming back from an article, whose title KnowledgeBaseWebFragment put in the subtitle
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setSubtitle(null);
    }
}
